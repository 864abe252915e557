/*
 * Mirrors the web view's load progress onto the fragment's progress bar, and does nothing once the
 * binding is cleared.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter.fragment

import android.webkit.WebChromeClient
import android.webkit.WebView

class HelpChromeClient(private val fragment: HelpFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        fragment.binding?.progressBar?.progress = newProgress
    }
}
