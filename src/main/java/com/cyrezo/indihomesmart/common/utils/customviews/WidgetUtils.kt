/*
 * Builds Android alert dialogs and returns them without showing them, so callers must call show().
 * Every builder removes the title bar, sets the content view from a view binding, makes the window
 * background transparent, fills the texts and wires each visible button to dismiss the dialog and
 * then run its callback. The one-action overloads pass an empty first label to the two-action
 * builders, which hides the first button. setAlertType colours the title and sets its leading icon
 * from an AlertType, and setupSpannable turns "**"-separated text into bulleted or numbered lines.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.DialogAlertBinding
import com.cyrezo.indihomesmart.common.databinding.DialogAlertNumberingBinding
import com.cyrezo.indihomesmart.common.databinding.DialogAlertRevampBinding
import com.cyrezo.indihomesmart.common.databinding.DialogAlertWifiBinding
import com.cyrezo.indihomesmart.common.utils.NumberIndentSpan
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.onTouchDarkerEffect

object WidgetUtils {

    /**
     * Fixes the type to WARNING, so a non-null title gets the warning colour and icon.
     */
    fun showAlert1Action(
        context: Context,
        title: String?,
        msg: String,
        txBtn: String,
        action: () -> Unit
    ) = showAlert1Action(context, AlertType.WARNING, title, msg, txBtn, action)

    /** show custom alert */
    fun showAlert1Action(
        context: Context,
        type: AlertType?,
        title: String?,
        msg: String,
        txBtn: String,
        action: () -> Unit
    ) = showAlert2Action(context, type, title, msg, "", txBtn, {}, action)

    /**
     * Hands cancelable to showAlert2ActionCancelable; the empty first label hides btn1, so the
     * empty first callback can never run.
     */
    fun showAlert1Action(
        context: Context,
        type: AlertType?,
        title: String?,
        msg: String,
        txBtn: String,
        cancelable: Boolean,
        action: () -> Unit
    ) = showAlert2ActionCancelable(context, type, title, msg, "", txBtn, cancelable, {}, action)

    /**
     * btn1 is hidden only when its label is exactly empty; btn2 is always shown. The type is used
     * only when title is non-null.
     */
    fun showAlert2Action(
        context: Context,
        type: AlertType?,
        title: String?,
        msg: String,
        txBtn1: String,
        txBtn2: String,
        action1: () -> Unit,
        action2: () -> Unit
    ): Dialog {
        val dialog = Dialog(context)
        val binding = DialogAlertBinding.inflate(dialog.layoutInflater)
        // Android requires the window feature to be requested before setContentView, otherwise it
        // throws, so these two calls must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // A transparent window background keeps the default dialog frame from drawing behind the
        // inflated layout.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.title.text = title
        binding.msg.text = msg

        if (txBtn1 == "") binding.btn1.gone() else {
            binding.btn1.text = txBtn1
            binding.btn1.onTouchDarkerEffect()
            // The dialog is dismissed first and the caller's action runs afterwards.
            binding.btn1.setOnClickListener { dialog.dismiss();action1() }
        }
        binding.btn2.text = txBtn2
        binding.btn2.onTouchDarkerEffect()
        binding.btn2.setOnClickListener { dialog.dismiss();action2() }

        // When title is null the title view is hidden and setAlertType is skipped, so type has no
        // effect.
        if (title == null) binding.title.gone()
        else setAlertType(context,binding, type)
        return dialog
    }

    /** show custom alert need to fill with information icon image, title and content */
    fun showAlertRevamp(
        context: Context,
        icon: Int,
        title: String,
        desc: String,
        textGravity : Int = Gravity.CENTER,
        btnTopText: String?,
        btnBottomText: String?,
        onTapBtnTop: (() -> Unit)?,
        onTapBtnBottom: (() -> Unit)?
    ): Dialog {
        val dialog = Dialog(context)
        val binding = DialogAlertRevampBinding.inflate(dialog.layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.ivIcon.setImageResource(icon)
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        binding.tvTitle.gravity = textGravity
        binding.tvDesc.gravity = textGravity

        // A null or empty label hides the button. A non-empty label with a null callback still
        // shows a button that only dismisses the dialog.
        if (!btnTopText.isNullOrEmpty()) {
            binding.btnActionTop.apply {
                text = btnTopText
                onTouchDarkerEffect()
                setOnClickListener {
                    dialog.dismiss()
                    onTapBtnTop?.invoke()
                }
            }
        } else binding.btnActionTop.gone()

        if (!btnBottomText.isNullOrEmpty()) {
            binding.btnActionBottom.apply {
                text = btnBottomText
                onTouchDarkerEffect()
                setOnClickListener {
                    dialog.dismiss()
                    onTapBtnBottom?.invoke()
                }
            }
        } else binding.btnActionBottom.gone()

        return dialog
    }

    /** show custom alert need to fill with information icon image, title and content with a bullet or numbered list */
    fun showAlertWithBulletList(
        context: Context,
        icon: Int,
        title: String,
        desc: String,
        btnTopText: String?,
        btnBottomText: String?,
        onTapBtnTop: (() -> Unit)?,
        onTapBtnBottom: (() -> Unit)?,
        type: FormatListType = FormatListType.BULLETS
    ): Dialog {
        // type defaults to BULLETS, so desc is shown as a bulleted list unless numbering is
        // requested.
        val dialog = Dialog(context)
        val binding = DialogAlertNumberingBinding.inflate(dialog.layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.ivIcon.setImageResource(icon)
        binding.tvTitle.text = title
        // The description is built by setupSpannable, so its list items must be separated by "**".
        binding.tvDesc.text = setupSpannable(context, desc, type)

        if (!btnTopText.isNullOrEmpty()) {
            binding.btnActionTop.apply {
                text = btnTopText
                onTouchDarkerEffect()
                setOnClickListener {
                    dialog.dismiss()
                    onTapBtnTop?.invoke()
                }
            }
        } else binding.btnActionTop.gone()

        if (!btnBottomText.isNullOrEmpty()) {
            binding.btnActionBottom.apply {
                text = btnBottomText
                onTouchDarkerEffect()
                setOnClickListener {
                    dialog.dismiss()
                    onTapBtnBottom?.invoke()
                }
            }
        } else binding.btnActionBottom.gone()

        return dialog
    }

    /** Splits [desc] on "**" and formats each part as a bulleted or numbered line. */
    private fun setupSpannable(context: Context, desc: String, type: FormatListType): SpannableStringBuilder {
        // For example, "a**b**c" gives ["a", "b", "c"]. Text without "**" gives one item, and a
        // leading "**" gives an empty first item that still gets a bullet or the number 1.
        val list = desc.split("**")
        val density = context.resources.displayMetrics.density
        // The bullet radius is 14 dp converted to pixels and truncated; at density 2.0 it is 28
        // px.
        val bulletRadius = (14 * density).toInt()

        val builder = SpannableStringBuilder()
        list.forEachIndexed { index, item ->
            val wrap = SpannableString(item)
            if (type == FormatListType.BULLETS) {
                wrap.setSpan(BulletSpan(bulletRadius), 0, wrap.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // Numbers are one-based from the item's position, so "a**b" is numbered 1 and 2.
                wrap.setSpan(NumberIndentSpan(15, 15, index+1), 0, wrap.length, 0)
            }
            builder.append(wrap)
            // Adds a newline only between items, so three items get two newlines and no trailing
            // blank line.
            if (index < list.size - 1) {
                builder.append("\n")
            }
        }
        return builder
    }

    /**
     * Same as showAlert2Action except for setCancelable. When it is false, the back button and
     * touches outside the dialog do not close it, so only the buttons can dismiss it.
     */
    fun showAlert2ActionCancelable(
        context: Context,
        type: AlertType?,
        title: String?,
        msg: String,
        txBtn1: String,
        txBtn2: String,
        cancelable: Boolean,
        action1: () -> Unit,
        action2: () -> Unit
    ): Dialog {
        val dialog = Dialog(context)
        val binding = DialogAlertBinding.inflate(dialog.layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(cancelable)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.title.text = title
        binding.msg.text = msg

        if (txBtn1 == "") binding.btn1.gone() else {
            binding.btn1.text = txBtn1
            binding.btn1.onTouchDarkerEffect()
            binding.btn1.setOnClickListener { dialog.dismiss();action1() }
        }
        binding.btn2.text = txBtn2
        binding.btn2.onTouchDarkerEffect()
        binding.btn2.setOnClickListener { dialog.dismiss();action2() }

        if (title == null) binding.title.gone()
        else setAlertType(context,binding, type)

        return dialog
    }

    /**
     * Maps the type to a pair of text colour resource and start drawable. A drawable id of 0 makes
     * setCompoundDrawablesWithIntrinsicBounds show no icon, so DEFAULT and null give a plain
     * coloured title.
     */
    private fun setAlertType(
        context: Context,
        binding: DialogAlertBinding,
        type: AlertType?
    ) {
        val alertType = when (type) {
            AlertType.SUCCESS -> R.color.alert_success to R.drawable.ic_alert_success
            AlertType.WARNING -> R.color.alert_warning to R.drawable.ic_alert_warning
            AlertType.ERROR -> R.color.alert_error to R.drawable.ic_alert_error
            AlertType.DEFAULT -> R.color.text_25282B to 0
            null -> R.color.text_light to 0
            else -> 0 to 0
        }

        // Context.getColor(int) exists only from API 23. Older devices use ContextCompat, which
        // resolves the same colour resource.
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getColor(alertType.first)
        } else ContextCompat.getColor(context, alertType.first)

        binding.title.setTextColor(color)
        binding.title.setCompoundDrawablesWithIntrinsicBounds(alertType.second, 0, 0, 0)
    }

    /**
     * The dialog has only an OK button, which dismisses it. It is inflated with the caller's
     * context rather than the dialog's own inflater, and it still requests no title before setting
     * the content.
     */
    fun showWifiAlert(
        context: Context
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogAlertWifiBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.btnOk.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }
}
