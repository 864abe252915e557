/*
 * Builds a fixed-layout confirm dialog. Its texts, title visibility and button callbacks are
 * stored by setters and copied into the views once, when the dialog is first created. So setters
 * must run before the first show, and later calls change only the fields. The dialog cannot be
 * cancelled and neither button dismisses it, so each listener must close it itself.
 */
package com.cyrezo.indihomesmart.common.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.cyrezo.indihomesmart.common.databinding.DialogConfirmationBinding
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible

class ConfirmationDialog(context: Context) : Dialog(context) {

    private lateinit var binding: DialogConfirmationBinding

    private var title: String = ""
    private var showTitle: Boolean = true
    private var message: String = ""
    private var positiveButton: String = ""
    private var negativeButton: String = ""

    private var onClickPositiveButtonListener: () -> Unit = {}
    private var onClickNegativeButtonListener: () -> Unit = {}

    /**
     * This overload takes a String. It only stores the text for tvTitle and does not call Dialog's
     * own title setter.
     */
    fun setTitle(title: String) { this.title = title }
    fun setShowTitle(showTitle: Boolean) { this.showTitle = showTitle }
    fun setMessage(message: String) { this.message = message }
    fun setPositiveButton(positiveButton: String) { this.positiveButton = positiveButton }
    fun setNegativeButton(negativeButton: String) { this.negativeButton = negativeButton }
    fun setOnClickPositiveButtonListener(listener: () -> Unit) { onClickPositiveButtonListener = listener }
    fun setOnClickNegativeButtonListener(listener: () -> Unit) { onClickNegativeButtonListener = listener }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCancelable(false)
        binding = DialogConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = title

        // showTitle
        if (showTitle) {
            binding.tvTitle.visible()
        } else {
            binding.tvTitle.gone()
        }

        binding.tvMessage.text = message
        binding.btnPositive.text = positiveButton
        binding.btnNegative.text = negativeButton

        // The listener is read at click time, so one set after creation still takes effect, unlike
        // the texts.
        binding.btnPositive.setOnClickListener {
            this.onClickPositiveButtonListener()
        }

        binding.btnNegative.setOnClickListener {
            this.onClickNegativeButtonListener()
        }
    }
}
