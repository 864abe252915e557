/*
 * Shows the terms and conditions page in a WebView, with a toolbar back arrow and pull-to-refresh.
 * onCreate reads paymentType from the fragment arguments. onViewCreated loads the URL from
 * DataEnvironment only when that value is "postpaid"; for any other value nothing is loaded. The
 * inner WebViewClient turns the refresh spinner on when a page starts loading and off when it
 * finishes.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTermConditionBinding
import org.koin.android.ext.android.inject

class TermConditionFragment : Fragment() {

    /**
     * Assigned in onCreateView; TncWebClient and onDetach read it, so reading it before the view
     * is inflated throws.
     */
    private lateinit var binding: FragmentTermConditionBinding

    private val dataEnvironment: DataEnvironment by inject()

    private var paymentType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields "" through the default, which matches no branch in
            // onViewCreated, so the WebView stays blank.
            paymentType = it.getString("paymentType", "")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermConditionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbarTnc.apply {
                title = getString(R.string.tnc)
                navigationIcon = ContextCompat.getDrawable(
                    requireContext(),
                    com.cyrezo.indihomesmart.common.R.drawable.ic_arrow_back
                )
                // Pops this fragment off the navigation back stack rather than finishing the
                // activity.
                setNavigationOnClickListener {
                    findNavController().popBackStack()
                }
            }

            if (paymentType == "postpaid") {
                wvTnc.loadUrl(dataEnvironment.getTncPostpaid())
            }

            // Pulling down reloads whatever URL the WebView currently holds; the spinner is then
            // cleared by TncWebClient.onPageFinished.
            swTnc.setOnRefreshListener {
                wvTnc.reload()
            }

            wvTnc.apply {
                settings.javaScriptEnabled = true
                webViewClient = TncWebClient()
            }
        }
    }

    /**
     * Declared inner so the callbacks can reach the fragment's binding and drive the
     * SwipeRefreshLayout.
     */
    inner class TncWebClient: WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.swTnc.isRefreshing = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.swTnc.isRefreshing = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        binding.wvTnc.destroy()
    }
}
