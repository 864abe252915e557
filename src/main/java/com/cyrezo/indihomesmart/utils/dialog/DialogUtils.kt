/*
 * Builds, but does not show, a dialog telling the user that no camera is paired yet. Its one
 * button opens AddDeviceActivity and dismisses the dialog, so the caller must call show() on the
 * returned AlertDialog.
 */
package com.cyrezo.indihomesmart.utils.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.databinding.DialogCloudActivationResultBinding
import com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity

class DialogUtils {

    fun showDialogNoCamera(context: Context): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogBinding = DialogCloudActivationResultBinding.inflate(LayoutInflater.from(context))
        dialogBuilder.setView(dialogBinding.root)

        // The dialog is created before the views are filled in so that the button's click listener
        // can capture alertDialog and dismiss it.
        val alertDialog = dialogBuilder.create()

        // A transparent background inset by 50 pixels on each side replaces the default dialog
        // frame and leaves a margin around the custom layout.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        alertDialog.window?.setBackgroundDrawable(insetDrawable)

        dialogBinding.apply {
            ivStatus.setImageResource(R.drawable.no_paired_camera)
            tvActivationStatusTitle.text = "Kamera Belum Terpasang"
            tvActivationStatusDesc.text = "Untuk menikmati layanan cloud recording, Anda harus melakukan pairing kamera terlebih dahulu."
            btnConfirm.text = "Pairing Kamera"

            btnConfirm.setOnClickListener {
                context.startActivity(Intent(context, AddDeviceActivity::class.java))
                alertDialog.dismiss()
            }
        }

        return alertDialog
    }

}
