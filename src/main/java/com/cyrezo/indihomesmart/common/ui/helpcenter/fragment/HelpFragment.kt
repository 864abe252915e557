/*
 * Shows a configured help page in a web view whose layout is inflated asynchronously into an empty
 * frame. When inflation completes, the binding is set and the web view is configured and starts
 * loading; both client classes read that binding to drive the progress bar. Back and toolbar home
 * step through web history first. Teardown sends one analytics event, then destroys the web view.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentHelpBinding
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.OnBackPressedCallback
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import org.koin.android.ext.android.inject

class HelpFragment : Fragment(), OnBackPressedCallback {

    /**
     * Null until async inflation completes and again after onDestroyView, so every user, including
     * the client classes, must use safe calls.
     */
    var binding: FragmentHelpBinding? = null
    /**
     * Zero means inflation never completed, and onDestroyView then falls back to
     * analyticsStartTime.
     */
    private var startTime = 0L
    private val analyticsHelper: AnalyticsHelper by inject()
    private val dataEnvironment: DataEnvironment by inject()
    private var analyticsStartTime = System.currentTimeMillis()
    private var analyticsErrorMessage = "OK"

    private val webViewClient by lazy {
        HelpWebViewClient(this)
    }

    private val chromeClient by lazy {
        HelpChromeClient(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Placeholder container; the async inflater adds the real layout into it later.
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AsyncLayoutInflater(view.context).inflate(
            R.layout.fragment_help,
            view as ViewGroup
        ) { inflatedView, _, parent ->
            if (this.view !== view) return@inflate
            // Past the check above, the result belongs to the current view; a late result for a
            // destroyed or replaced view is dropped.
            parent?.addView(inflatedView)
            binding = FragmentHelpBinding.bind(inflatedView)
            setupView()
            startTime = System.currentTimeMillis()
        }
        analyticsStartTime = System.currentTimeMillis()
    }

    private fun setupView() {
        binding?.toolbar?.let {
            (activity as AppCompatActivity).setSupportActionBar(it)
            setHasOptionsMenu(true)
        }
        // Matches the 0 to 100 values that HelpChromeClient writes.
        binding?.progressBar?.max = 100
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.webViewClient = webViewClient
        binding?.webView?.webChromeClient = chromeClient
        binding?.webView?.loadUrl(dataEnvironment.faqUrl)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // True means the web view had no history, so the activity handles the back press;
            // false means the web view already went back a page.
            if (onBackPressed()) {
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Returns true only when the web view has no page to go back to.
    override fun onBackPressed(): Boolean {
        return if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
            false
        } else {
            true
        }
    }

    override fun onDestroyView() {
        // The success flag is 1 while the message is still OK. Duration runs from inflation
        // completion, or from view creation if inflation never completed.
        analyticsHelper.trackEventAnalytics(
            "open_faq_page",
            EventProperties(
                if (analyticsErrorMessage == "OK") 1 else 0,
                analyticsDurationInSeconds(
                    if (startTime == 0L) analyticsStartTime else startTime
                ),
                analyticsErrorMessage
            )
        )
        binding?.webView?.destroy()
        // Cleared after destroy so client callbacks and later calls become no-ops.
        binding = null
        super.onDestroyView()
    }
}
