/*
 * Shows the Google Assistant voice-control instructions: the screen starts as an empty frame, the
 * real layout is inflated off the main thread, and only then are the binding, observer, click
 * handlers and token fetch set up. A successful UI state reveals the username and password rows,
 * each with a copy-to-clipboard button, and a span in the description opens an external link. The
 * view's lifetime is reported to analytics when the view is destroyed.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol.googleassistant

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentGoogleAssistantInstructionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoogleAssistantInstructionFragment : Fragment() {

    /**
     * Null until asynchronous inflation finishes, so every use goes through safe calls.
     */
    internal var binding: FragmentGoogleAssistantInstructionBinding? = null
    internal val viewModel: GoogleAssistantInstructionViewModel by viewModel()
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Taken when the fragment object is built, not when its view is created, so the reported
     * duration counts from construction.
     */
    private var analyticsStartTime = System.currentTimeMillis()

    /**
     * Resolved on first copy, when the fragment is certainly attached to a context.
     */
    private val clipboardManager by lazy {
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Empty placeholder that the asynchronously inflated layout is added to in onViewCreated.
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AsyncLayoutInflater(view.context).inflate(
            R.layout.fragment_google_assistant_instruction, view as ViewGroup
        ) { inflateView, _, parent ->
            if (this.view !== view) return@inflate
            parent?.addView(inflateView)
            binding = FragmentGoogleAssistantInstructionBinding.bind(inflateView)

            initObserver()
            setupView()
            // Runs after the observer is registered so the fetch result reaches a collector.
            viewModel.fetchUserDeviceToken()
        }
    }

    private fun initObserver() {
        // Collection is tied to the view lifecycle and pauses below STARTED, so binding updates
        // stop when the view is off screen.
        with(viewLifecycleOwner) {
            lifecycleScope.launchWhenStarted {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collect { state ->
                        when (state) {
                            is GoogleAssistantInstructionUIState.Success -> {
                                binding?.llUsername?.visible()
                                // The text comes from the view model's username property rather
                                // than from the state object.
                                binding?.tvUsername?.text = getString(R.string.google_assistant_instruction_username, viewModel.username)
                                binding?.llPassword?.visible()
                                binding?.tvPassword?.text = getString(R.string.google_assistant_instruction_password, viewModel.password)
                            }
                            else -> { /* do nothing */ }
                        }
                    }
                }
            }
        }
    }

    private fun setupView() {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            tvDescription.apply {
                val methodClick = {
                    onClinkGoogleLink()
                }
                // Characters 47..60 of the description form the clickable link
                text = setTextLink(
                    getString(R.string.google_assistant_instruction_description),
                    47,
                    60,
                    methodClick
                )
                // Without this movement method, taps on the ClickableSpan are not delivered.
                movementMethod = LinkMovementMethod.getInstance()
            }

            ivCopyUsername.setOnClickListener {
                copyToClipboard(viewModel.username)
            }

            ivCopyPassword.setOnClickListener {
                copyToClipboard(viewModel.password)
            }
        }
    }

    private fun copyToClipboard(text: String) {
        // Replaces whatever was on the clipboard before, using the label "text".
        val clipData = ClipData.newPlainText("text", text)
        clipboardManager.setPrimaryClip(clipData)

        val toastMessage = "Copied to clipboard"
        Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show()
    }

    private fun setTextLink(
        text: String,
        linkStart: Int,
        linkEnd: Int,
        onClickLink: () -> Unit
    ): SpannableString {
        val spannableString = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                onClickLink()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour that super applies but removes the underline.
                ds.isUnderlineText = false
            }
        }
        // Exclusive flags mean text inserted at either edge of the span is not pulled into the
        // link.
        spannableString.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun onClinkGoogleLink() {
        val googleUri = Uri.parse(GOOGLE_LINK)
        val googleIntent = Intent(Intent.ACTION_VIEW, googleUri)
        startActivity(googleIntent)
    }

    /**
     * Tracked on every view destruction, including a back-stack replacement, before super tears
     * the view down.
     */
    override fun onDestroyView() {
        analyticsHelper.trackEventAnalytics(
            "open_voice_command",
            EventProperties(
                1,
                analyticsDurationInSeconds(analyticsStartTime),
                "OK"
            )
        )
        super.onDestroyView()
    }

    companion object {
        const val GOOGLE_LINK = "https://madeby.google.com/home-app/?deeplink"
    }


}
