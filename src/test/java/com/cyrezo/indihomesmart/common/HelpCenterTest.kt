/*
 * Opens the help center screen through Robolectric and checks its two menu rows. FAQ loads the
 * configured FAQ address into the screen's web view, and WhatsApp starts a view intent to an https
 * link that comes from remote config.
 */
package com.cyrezo.indihomesmart.common

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.ui.helpcenter.HelpCenterActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpCenterTest : CommonAppTest() {

    /** Profile's help center: its menu, and FAQ opening the backend's FAQ page in the web view. */
    @Test
    fun menuListsWhatsappAndFaqAndFaqLoadsTheFaqPage() {
        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java, Intent(app, HelpCenterActivity::class.java))
            .setup().get()
        idle()
        val menu = screen.requireViewById<RecyclerView>(R.id.recycler_view)
        // WhatsApp comes first and FAQ second; the taps below use these positions.
        assertEquals(listOf(screen.getString(R.string.help_center_whatsapp), screen.getString(R.string.help_center_faq)), texts(menu))

        menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The web view is looked up only after the tap and may appear later, so the test waits for
        // it.
        waitFor("FAQ page") { screen.findViewById<WebView>(R.id.web_view) != null }
        assertEquals(koin<DataEnvironment>().faqUrl, shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** WhatsApp opens the helpdesk link that remote config holds, its default until a fetch brings another. */
    @Test
    fun whatsappOpensTheHelpdeskLink() {
        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java, Intent(app, HelpCenterActivity::class.java))
            .setup().get()
        // Waits until remote config returns a non-empty WhatsApp link, so the tap has a link to
        // open.
        waitFor("remote config defaults") { FirebaseRemoteConfig.getInstance().getString("WHATSAPP_URL").isNotEmpty() }
        screen.requireViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Only the scheme is checked, so any https link remote config holds passes.
        assertEquals("https", started.data?.scheme)
    }
}
