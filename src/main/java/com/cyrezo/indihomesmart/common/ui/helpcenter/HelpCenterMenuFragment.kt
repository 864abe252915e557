/*
 * Shows a help-center screen with a toolbar and a list of menu entries, and routes each tap either
 * to a navigation action or, for WhatsApp, to an analytics event plus an external link. Remote
 * config is set up in onCreate, before the view exists, so it can be read later when an entry is
 * tapped. The toolbar's up button is routed through this fragment's own back handling before
 * reaching the activity.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.ktx.get
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentHelpCenterMenuBinding
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.OnBackPressedCallback
import com.cyrezo.indihomesmart.common.utils.RemoteConfigUtil
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import org.koin.android.ext.android.inject

class HelpCenterMenuFragment : Fragment(), OnBackPressedCallback {
    /**
     * Inflated on first access, which happens in onCreateView, from the fragment's layoutInflater.
     */
    private val binding by lazy { FragmentHelpCenterMenuBinding.inflate(layoutInflater) }
    /**
     * The order of this list sets the order of the rows: WhatsApp first, then FAQ.
     */
    private val helpCenterItems by lazy { listOf(HelpCenterMenuItem.Whatsapp, HelpCenterMenuItem.FAQ) }
    private val adapter by lazy { HelpCenterMenuAdapter(helpCenterItems, ::onItemClick) }
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val remoteConfigUtil = RemoteConfigUtil()

    /* Start time used for analytics durations */
    private var analyticsStartTime: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remoteConfigUtil.setupFirebaseRemoteConfig(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.also {
            (activity as AppCompatActivity).setSupportActionBar(it)
            // Without this call, onOptionsItemSelected would not receive the toolbar's home item.
            setHasOptionsMenu(true)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Because onBackPressed here returns true, a tap on the up button always runs the
            // activity's back handling.
            android.R.id.home -> if (onBackPressed()) activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onItemClick(data: HelpCenterMenuItem) {
        if (data == HelpCenterMenuItem.FAQ) {
            findNavController().navigate(R.id.action_helpCenterMenuFragment_to_helpFragment)
        } else if (data == HelpCenterMenuItem.LiveChat) {
            findNavController().navigate(R.id.action_helpCenterMenuFragment_to_liveChatFragment)
        } else if (data == HelpCenterMenuItem.Whatsapp) {
            // The event is logged before the URL is read, so it is recorded even when no link
            // opens.
            analyticsHelper.trackEventAnalytics(
                eventName = "open_wa",
                properties = EventProperties(
                    success = 1,
                    duration = analyticsDurationInSeconds(analyticsStartTime),
                    message = "OK"
                )
            )

            val firebaseRemoteConfig = remoteConfigUtil.remoteConfig
            // If remote config is null, the chain yields null and no activity is started.
            val whatsappUrl = firebaseRemoteConfig?.get("WHATSAPP_URL")?.asString()

            whatsappUrl?.let {
                // ACTION_VIEW with the parsed URL lets the system choose an app that can handle
                // that link.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(intent)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true lets the back action go ahead.
        return true
    }
}
