/*
 * Shows an error dialog that can't be cancelled and has two ways out: OK simply closes it, while
 * the register link runs the caller's onRegisterClick and then closes it.
 */
package com.cyrezo.indihomesmart.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.cyrezo.indihomesmart.databinding.DialogLoginGoogleErrorBinding

class LoginGoogleErrorDialog(
    context: Context, private val onRegisterClick: () -> Unit) : Dialog(context) {
    private lateinit var binding: DialogLoginGoogleErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLoginGoogleErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside touches no longer close the dialog, so only the two buttons can
        // dismiss it.
        setCancelable(false)

        binding.apply {
            btnOk.setOnClickListener {
                dismiss()
            }
            tvDaftar.setOnClickListener {
                onRegisterClick()
                dismiss()
            }
        }
    }
}
