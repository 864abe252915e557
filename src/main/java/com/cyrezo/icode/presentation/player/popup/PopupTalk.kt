/*
 * Shows a non-focusable push-to-talk popup. Pressing the talk button starts a speaking animation,
 * changes the label and calls onTalk with true. Release or cancel stops the animation, restores
 * the idle visuals and calls onTalk with false. The touch listener consumes every event, so only
 * these press states matter, and close dismisses the window and then notifies closePopup.
 */
package com.cyrezo.icode.presentation.player.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.cyrezo.icode.R

@SuppressLint("ClickableViewAccessibility")
class PopupTalk(
    activity: Activity,
    height: Int
) : PopupWindow(activity.layoutInflater.inflate(R.layout.popup_talk, null, false), ViewGroup.LayoutParams.MATCH_PARENT, height, false) {
    var closePopup: (() -> Unit)? = null
    /**
     * Receives true when the talk button goes down and false when it is released or the gesture is
     * cancelled.
     */
    var onTalk: ((Boolean) -> Unit)? = null

    init {
        val contentView = contentView
        val mImage = contentView.findViewById<ImageView>(R.id.talkback_animation)
        val labelTextView = contentView.findViewById<TextView>(R.id.tv_talkback)


        contentView.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { close() }
        contentView.findViewById<ImageButton>(R.id.btn_talk).setOnTouchListener { button, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    button.setBackgroundResource(R.drawable.ic_speak_active)
                    mImage.setBackgroundResource(R.drawable.anim_speak)
                    // The cast works because anim_speak was set as the background on the previous
                    // line.
                    val speakAnimation = mImage.background as AnimationDrawable
                    speakAnimation.start()
                    labelTextView.setText(activity.getString(R.string.silahkan_bicara))
                    onTalk?.invoke(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    button.setBackgroundResource(R.drawable.ic_speak_big)
                    // Reads the animation that ACTION_DOWN set, so it has to be stopped before the
                    // background is replaced below.
                    val speakAnimation = mImage.background as AnimationDrawable
                    speakAnimation.stop()
                    mImage.setBackgroundResource(R.drawable.ic_speak_ready)
                    labelTextView.setText(activity.getString(R.string.tekan_untuk_bicara))
                    onTalk?.invoke(false)
                }
            }; true
        }

        // Outside taps do not dismiss the popup.
        isOutsideTouchable = false
    }

    fun showDismissButton(show: Boolean) {
        contentView.findViewById<ImageButton>(R.id.btn_close).setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun show(view: View) {
        showAsDropDown(view)
        update()
    }

    fun close() {
        dismiss()
        closePopup?.invoke()
    }
}
