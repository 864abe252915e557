/*
 * Builds a titleless dialog with one button and returns it without showing it, so the caller must
 * call show(). The icon comes from the DevicePopUpIcon value, and the message and button text come
 * from the arguments. The button is the only control on the dialog, and it dismisses it.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.DialogFirmwareBinding

object DeviceInformationAlert {

    fun showAlert(
        context: Context,
        iconType: DevicePopUpIcon,
        message: String,
        btnText: String,
    ): Dialog {

        val dialog = Dialog(context)
        val binding = DialogFirmwareBinding.inflate(dialog.layoutInflater)
        with(dialog) {
            // Android requires window features to be requested before any content is set, so this
            // must come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            // Removes the default window background, so only the inflated layout is drawn.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        when (iconType) {
            DevicePopUpIcon.GREEN_CHECK -> binding.ivIcon.setImageResource(
                R.drawable.ic_update_firmware_success
            )
            DevicePopUpIcon.ERROR -> binding.ivIcon.setImageResource(
                R.drawable.ic_update_firmware_failed
            )

            else -> {}
        }

        binding.tvMessage.text = message
        binding.btnOk.text = btnText
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
        }

        // Window.setLayout takes pixels, so the dialog is a fixed size in pixels and does not
        // scale with screen density.
        dialog.window!!.setLayout(800, 900)
        // Taps outside do not close the dialog, but the dialog stays cancelable, so the back key
        // can still close it.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }
}
