/*
 * A compound view that shows one step of a stepper: an icon, a title and a progress bar on each
 * side. The constructor inflates the layout and looks up the child views. It then applies any XML
 * attributes, which set the icon, the text, the enabled state and which progress bars are visible.
 * Callers can change the same things later through the setters.
 */
package com.cyrezo.tuya.presentation.adddevice.installation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R

class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val rightProgress: ProgressBar
    private val leftProgress: ProgressBar

    /**
     * Inflating has to come before the findViewById calls, and getAttribute has to run last,
     * because it writes to the views assigned here.
     */
    init {
        inflate(context, R.layout.view_stepper, this)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        rightProgress = findViewById(R.id.rightProgress)
        leftProgress = findViewById(R.id.leftProgress)

        getAttribute(attrs)
    }

    fun setIcon(drawable: Int) {
        ivIcon.setImageResource(drawable)
    }

    fun setText(text: String) {
        tvTitle.text = text
    }

    /**
     * Besides enabling the icon, this moves rightProgress to 100 when enabled and to 0 when
     * disabled.
     */
    fun setEnable(enable: Boolean) {
        ivIcon.isEnabled = enable
        if (enable) {
            rightProgress.setProgress(100)
        } else {
            rightProgress.setProgress(0)
        }
    }

    fun setEnableLeftProgress(enable: Boolean) {
        if (enable) {
            leftProgress.setProgress(100)
        } else {
            leftProgress.setProgress(0)
        }
    }

    /**
     * This only runs when the view is built from XML. A view built in code keeps the layout's own
     * defaults. A missing sv_enable is read as false, so the icon starts disabled and
     * rightProgress starts at 0.
     */
    private fun getAttribute(attrs: AttributeSet?) {
        attrs?.let {
            val attribute = context.obtainStyledAttributes(it, R.styleable.StepperView, 0, 0)
            //ImageView sv_icon
            val drawableIcon = attribute.getDrawable(R.styleable.StepperView_sv_icon)
            ivIcon.setImageDrawable(drawableIcon)

            //add String for TextView
            val getText = attribute.getString(R.styleable.StepperView_sv_text)
            tvTitle.text = getText
            setEnable(attribute.getBoolean(R.styleable.StepperView_sv_enable, false))
            //show or hide progress
            val rightProgress = attribute.getBoolean(R.styleable.StepperView_sv_show_left_progress, false)
            if (rightProgress) {
                leftProgress.visible()
            } else {
                leftProgress.gone()
            }
            val leftProg = attribute.getBoolean(R.styleable.StepperView_sv_show_right_progress, false)
            if (leftProg) {
                this.rightProgress.visible()
            } else {
                this.rightProgress.gone()
            }
            // The TypedArray must be recycled after the last read. Reading from it after this call
            // is not allowed.
            attribute.recycle()
        }
    }
}
