/*
 * Shows the fragment's progress bar when a page starts loading and hides it when loading finishes.
 * Both calls go through the nullable binding, so they do nothing once the view is torn down.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter.fragment

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible

class HelpWebViewClient(private val fragment: HelpFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.binding?.progressBar?.visible()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding?.progressBar?.gone()
    }
}
