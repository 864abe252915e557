/*
 * Builds a title-less, fixed-size dialog that shows a success or failure icon, a message and one
 * button that closes it. The dialog is returned without being shown, so the caller must call
 * show() on it.
 */
package com.cyrezo.icode.presentation.player.properties.info

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.DialogIcodeFirmwareBinding

object DeviceInformationAlert {
    fun showAlert(
        context: Context, iconType: DevicePopUpIcon, message: String, btnText: String
    ): Dialog {
        val dialog = Dialog(context)
        val binding = DialogIcodeFirmwareBinding.inflate(dialog.layoutInflater)
        dialog.apply {
            // This must run before setContentView, because Android rejects window feature requests
            // once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            // A transparent window background leaves only the inflated layout visible, without the
            // default dialog frame.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            when (iconType) {
                DevicePopUpIcon.GREEN_CHECK -> binding.ivIcon.setImageResource(R.drawable.ic_update_firmware_success)
                DevicePopUpIcon.ERROR -> binding.ivIcon.setImageResource(R.drawable.ic_update_firmware_failed)
            }
            binding.tvMessage.text = message
            binding.btnOk.text = btnText
            binding.btnOk.setOnClickListener {
                dismiss()
            }
            // The sizes are raw pixels, so the dialog's size on screen changes with screen
            // density.
            window!!.setLayout(800, 900)
            // Taps outside no longer close it, but Back still can, since cancelable keeps its
            // default.
            setCanceledOnTouchOutside(false)
        }
        return dialog
    }
}
