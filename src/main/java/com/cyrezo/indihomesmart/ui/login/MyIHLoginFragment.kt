/*
 * Hosts a full-screen web view for a third-party sign-in and turns its redirect into an app login.
 * onCreateView builds the web view and its client. onViewCreated starts the state collector and
 * then loads the first page, and every URL the page tries to open passes through onRedirect. The
 * view model's login state then shows a loading dialog, switches to MainActivity on success, or
 * shows a snackbar and steps back on error.
 */
package com.cyrezo.indihomesmart.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.ui.MainActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Log in with an OAuth code: the provider's sign-in page opens in a web view, and the code it
 * hands back on the redirect is exchanged through [LoginViewModel.loginWithMyIndihome]. The sign-in
 * page is the string resource myih_oauth_url, overridden by the system property myih.oauth.url.
 */
class MyIHLoginFragment : Fragment() {

    private val viewModel: LoginViewModel by viewModel()
    /**
     * Built on first use, because requireContext needs the fragment to be attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Both overloads are needed: the request form is called on API 24 and up, the string
            // form on older versions.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onRedirect(request.url)

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                onRedirect(Uri.parse(url))
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        // A non-null myih.oauth.url property wins over the string resource; otherwise the bundled
        // URL is loaded.
        webView.loadUrl(System.getProperty("myih.oauth.url") ?: getString(R.string.myih_oauth_url))
    }

    /**
     * A page that carries a code query parameter is the end of the sign-in; it is not loaded.
     */
    private fun onRedirect(uri: Uri): Boolean {
        // Returning false lets the web view load a URL without a code itself. With a code,
        // returning true stops the load and the code goes to the view model: a redirect ending in
        // ?code=abc passes abc.
        val code = uri.getQueryParameter("code") ?: return false
        viewModel.loginWithMyIndihome(requireContext(), code)
        return true
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginUIState.collect {
                    when (it) {
                        is LoginUIState.ShowLoading -> loadingDialog.show()
                        is LoginUIState.NavigateToHome -> {
                            loadingDialog.dismiss()
                            startActivity(Intent(requireActivity(), MainActivity::class.java))
                            // finishAffinity closes this activity and those below it in the task,
                            // so back from MainActivity does not return to login.
                            requireActivity().finishAffinity()
                        }
                        is LoginUIState.CommonError -> {
                            loadingDialog.dismiss()
                            Snackbar.make(requireView(), it.errorMessage, Snackbar.LENGTH_LONG)
                                .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError))
                                .show()
                            // After an error the web view screen is left, so another attempt
                            // starts from the previous screen.
                            findNavController().popBackStack()
                        }
                        else -> loadingDialog.dismiss()
                    }
                }
            }
        }
    }
}
