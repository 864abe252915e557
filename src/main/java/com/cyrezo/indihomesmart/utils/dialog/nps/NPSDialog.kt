/*
 * Shows a rating dialog with eleven tappable circles and an optional feedback field, and passes
 * the chosen rating and text to the caller's callback. Tapping a circle clears the highlight on
 * every circle in both flows, highlights the tapped one and stores its label as the rating. The
 * send button unlocks once a rating exists. Sending only invokes the callback and does not close
 * the dialog.
 */
package com.cyrezo.indihomesmart.utils.dialog.nps

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.DialogNpsBinding

class NPSDialog(context: Context, private val onSubmitNPS: (Dialog, Int, String?) -> Unit) :
    Dialog(context), View.OnClickListener {
    /**
     * Minus one means no rating has been picked yet, and the send button stays disabled while it
     * holds.
     */
    private var currentValue: Int = -1
    private lateinit var binding: DialogNpsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogNpsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            tvRating0.setOnClickListener(this@NPSDialog)
            tvRating1.setOnClickListener(this@NPSDialog)
            tvRating2.setOnClickListener(this@NPSDialog)
            tvRating3.setOnClickListener(this@NPSDialog)
            tvRating4.setOnClickListener(this@NPSDialog)
            tvRating5.setOnClickListener(this@NPSDialog)
            tvRating6.setOnClickListener(this@NPSDialog)
            tvRating7.setOnClickListener(this@NPSDialog)
            tvRating8.setOnClickListener(this@NPSDialog)
            tvRating9.setOnClickListener(this@NPSDialog)
            tvRating10.setOnClickListener(this@NPSDialog)
            // Nothing is picked at creation, so send always starts disabled.
            btnSend.isEnabled = currentValue > -1
            btnClose.setOnClickListener {
                dismiss()
            }
            btnSend.setOnClickListener {
                // Blank feedback is submitted as null
                etFeedback.text.toString().let {
                    // The callback gets the dialog itself, so closing after a submit is up to the
                    // caller.
                    onSubmitNPS.invoke(this@NPSDialog, currentValue, it.ifBlank { null })
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Every circle in both flows is reset first, so at most one circle stays highlighted after
        // each tap.
        for (rating in binding.flow1.referencedIds) {
            findViewById<TextView>(rating).background =
                ContextCompat.getDrawable(context, R.drawable.bg_oval_red_unselected)
        }
        for (rating in binding.flow2.referencedIds) {
            findViewById<TextView>(rating).background =
                ContextCompat.getDrawable(context, R.drawable.bg_oval_red_unselected)
        }
        view?.let { nonNullView ->
            findViewById<TextView>(nonNullView.id).also { rating ->
                rating.background = ContextCompat.getDrawable(
                    rating.context, R.drawable.bg_oval_red_selected
                )
                // The rating is parsed from the circle's label, so tapping the circle labelled 7
                // stores 7.
                currentValue = rating.text.toString().toInt()
            }
        }
        binding.btnSend.isEnabled = currentValue > -1
    }
}
