/*
 * Builds three SD card dialogs: a no-card notice with an image, a status alert with a chosen icon,
 * message and button label, and a loading dialog. Each function inflates its binding into a new
 * Dialog, drops the title bar and clears the window background so the layout's own background
 * shows. The functions return the dialog without showing it, so the caller must call show(). The
 * status and loading dialogs share one layout and differ in which child of vaIcon is displayed.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.DialogNoSdCardBinding
import com.cyrezo.indihomesmart.common.databinding.DialogSdCardBinding

object SDCardAlert {

    fun showNoSDCardAlert(
        context: Context,
        image: Int = R.drawable.ic_no_sdcard,
        onClick: () -> Unit
    ): Dialog {

        val dialog = Dialog(context)
        val binding = DialogNoSdCardBinding.inflate(dialog.layoutInflater)

        // Must precede setContentView, since window features cannot be requested once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.apply {
            ivImage.setImageResource(image)
            btnOk.setOnClickListener {
                // The callback runs before dismissal, so it can still read dialog state.
                onClick()
                dialog.dismiss()
            }
        }

        // Only outside taps are blocked; the back key can still cancel, without calling onClick.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun showSDCardAlert(
        context: Context,
        iconType: SDCardIcon,
        message: String,
        btnText: String,
        onClick: () -> Unit,
    ): Dialog {

        val dialog = Dialog(context)
        val binding = DialogSdCardBinding.inflate(dialog.layoutInflater)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.apply {

            // Child 0 shows the static ivIcon image; showLoading picks child 1 instead.
            vaIcon.displayedChild = 0
            // A new SDCardIcon constant needs a branch here to get its own image.
            when (iconType) {
                SDCardIcon.GREEN_CHECK -> {
                    ivIcon.setImageResource(R.drawable.ic_sd_card_greencheck)
                }
                SDCardIcon.ERROR -> {
                    ivIcon.setImageResource(R.drawable.ic_sd_card_error)
                }
                SDCardIcon.WARNING -> {
                    ivIcon.setImageResource(R.drawable.ic_sd_card_warning)
                }
            }
            tvMessage.text = message
            btnOk.text = btnText
            btnOk.setOnClickListener {
                onClick()
                dialog.dismiss()
            }
        }

        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun showLoading(context: Context, message: String, btnText: String): Dialog {

        val dialog = Dialog(context)
        val binding = DialogSdCardBinding.inflate(dialog.layoutInflater)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.apply {
            vaIcon.displayedChild = 1
            tvMessage.text = message
            btnOk.text = btnText
            // No callback here, so pressing the button only closes the dialog.
            btnOk.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Outside taps are left at the Dialog default here.
        return dialog
    }
}
