/*
 * Runs a page inside a WebView held by FragmentHelpBinding. onCreateView inflates the layout and
 * keeps the binding. onViewCreated installs the toolbar, configures the web view and starts the
 * load. The web view client and chrome client drive the progress bar: it is shown when a page
 * starts, filled by progress reports, and hidden when the page finishes. onDestroyView records an
 * analytics event with the seconds since the load began, then drops the binding; the toolbar's
 * home item consults onBackPressed before leaving.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentHelpBinding
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.FA_OPEN_LIVECHAT_PAGE
import com.cyrezo.indihomesmart.common.utils.OnBackPressedCallback
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import org.koin.android.ext.android.inject

/**
 * The help center's live chat: the chat page of the backend (help/live-chat under its base URL)
 * in a web view, with the same toolbar and progress bar as the FAQ page. Back steps through the
 * chat's web history before leaving.
 */
class LiveChatFragment : Fragment(), OnBackPressedCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView. The web callbacks read it with ?., so a
     * callback arriving after the view is gone does nothing.
     */
    private var binding: FragmentHelpBinding? = null
    private val analyticsHelper: AnalyticsHelper by inject()
    private val dataEnvironment: DataEnvironment by inject()
    private var startTime = 0L

    companion object {
        const val LIVE_CHAT_PATH = "help/live-chat"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewBinding = FragmentHelpBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        viewBinding.toolbar.title = getString(R.string.help_center_live_chat)
        (activity as AppCompatActivity).setSupportActionBar(viewBinding.toolbar)
        setHasOptionsMenu(true)

        // WebChromeClient reports progress from 0 to 100, so with this max newProgress can be
        // written to the bar unchanged.
        viewBinding.progressBar.max = 100
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.domStorageEnabled = true
        viewBinding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding?.progressBar?.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding?.progressBar?.gone()
            }
        }
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding?.progressBar?.progress = newProgress
            }
        }
        // baseUrl and the path are joined with no separator, so baseUrl must end with a slash for
        // help/live-chat to land under it.
        viewBinding.webView.loadUrl(dataEnvironment.baseUrl + LIVE_CHAT_PATH)
        // Taken when the load starts; onDestroyView reports the seconds since then as the page
        // duration.
        startTime = System.currentTimeMillis()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Because of the &&, onBackPressed runs only for the home item. When the page can go back,
        // it steps back and the activity stays open.
        if (item.itemId == android.R.id.home && onBackPressed()) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // Returns true only when the chat page has no history to go back to.
    override fun onBackPressed(): Boolean {
        return if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
            false
        } else {
            true
        }
    }

    override fun onDestroyView() {
        analyticsHelper.trackEventAnalytics(
            FA_OPEN_LIVECHAT_PAGE,
            EventProperties(1, analyticsDurationInSeconds(startTime), "OK")
        )
        binding = null
        super.onDestroyView()
    }
}
