/*
 * Shows a bottom sheet saying Google registration failed for the given email, with one button that
 * runs the login callback and one that only closes the sheet. Both buttons dismiss it, and any
 * dismissal of the dialog runs the onDismiss callback, so the login button fires the login
 * callback first and onDismiss after.
 */
package com.cyrezo.indihomesmart.ui.register

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentRegisterGoogleFailedBinding

class RegisterGoogleFailedFragment(
    val email: String = "",
    val onClickGoToLogin: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Inflated once per instance on first use and kept, so onCreateView always returns the same
     * root.
     */
    private val viewBinding: FragmentRegisterGoogleFailedBinding by lazy {
        FragmentRegisterGoogleFailedBinding.inflate(layoutInflater)
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created sheet has lost its email and callbacks, so it is closed.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email is formatted into the string resource, which is then parsed as HTML so its
        // markup shows as styled text.
        viewBinding.tvSubtitle.text = HtmlCompat.fromHtml(
            getString(R.string.register_google_failed_subtitle, email),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        viewBinding.bMasuk.setOnClickListener {
            onClickGoToLogin?.invoke()
            dismiss()
        }
        viewBinding.bTryAgain.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
