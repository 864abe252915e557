/*
 * Shows a titleless dialog with a transparent window background that displays message and
 * dismisses itself when the tvOke view is tapped.
 */
package com.cyrezo.indihomesmart.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.cyrezo.indihomesmart.common.databinding.DialogInfoBinding

class InfoDialog(context: Context) : Dialog(context) {

    /**
     * Read only once, in onCreate, so set it before the dialog is first shown; later changes are
     * not displayed.
     */
    var message : String? = null
    private lateinit var binding: DialogInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding =
            DialogInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvMessage.text = message
        binding.tvOke.setOnClickListener {
            this.dismiss()
        }
    }
}
