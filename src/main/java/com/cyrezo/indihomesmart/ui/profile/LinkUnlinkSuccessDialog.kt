/*
 * Shows a title-less dialog with a caller-chosen image resource and message, inflated from its
 * view binding and dismissible by the user.
 */
package com.cyrezo.indihomesmart.ui.profile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.cyrezo.indihomesmart.databinding.DialogLinkUnlinkGoogleBinding

class LinkUnlinkSuccessDialog(
    context: Context,
    private val icon: Int,
    private val message: String
) : Dialog(context) {

    private lateinit var binding: DialogLinkUnlinkGoogleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLinkUnlinkGoogleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent window background lets only the inflated layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)

        binding.ivLinkUnlink.setImageResource(icon)
        binding.tvMessage.text = message

    }

}
