/*
 * Drives the notification screen, the push service and MainActivity's deep links. Alarms and
 * messages are created directly on the state, and the notification screen is opened from home's
 * bell. The device and message pages of its ViewPager are read through page, list, row and titles,
 * and alarmsRead and messagesRead read back the read flags stored on the backend. Pushes go to a
 * NotificationService set up by Robolectric, and the notifications it posts are read from the
 * shadow NotificationManager. Their content intents are then replayed into MainActivity to check
 * where each tap leads.
 */
package com.cyrezo.indihomesmart.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.services.NotifHelper
import com.cyrezo.indihomesmart.services.NotificationService
import com.cyrezo.indihomesmart.ui.notification.DeviceNotificationDetailFragment
import com.cyrezo.indihomesmart.ui.notification.MessageDateRangeListener
import com.cyrezo.indihomesmart.ui.notification.NotificationDetailFragment
import com.cyrezo.indihomesmart.ui.notification.NotificationFragment
import com.cyrezo.indihomesmart.ui.notification.view.DeviceNotificationList
import com.cyrezo.indihomesmart.ui.notification.view.MessageNotificationList
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

/** Notifications: device alarms and messages in tabs, their details, the pushes that lead there, and deep links. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest : UiTest() {

    @After
    fun resetNotifHelper() {
        // fromNotif and listDevices are static state on NotifHelper, so without this reset they
        // would carry over into the next test.
        NotifHelper.fromNotif = false
        NotifHelper.listDevices = arrayListOf()
    }

    @Test
    fun deviceAlarmsOpenTheirDetailAndAreMarkedReadAndDeleted() {
        signIn()
        val door = addTuyaDevice("door-1", "Sensor Pintu", "mcs")
        // Two alarms on the same door sensor that differ only in channel, which becomes each row's
        // title.
        val (front, back) = listOf("Pintu Depan", "Pintu Belakang").map { alarm(door, it) }
        val main = openNotifications()
        val alarms = main.page<DeviceNotificationList>()
        waitFor("alarms") { alarms.list().adapter?.itemCount == 2 }
        // The titles are sorted because the order of the rows is not checked.
        assertEquals(listOf("Pintu Belakang", "Pintu Depan"), alarms.titles().sorted())
        assertTrue(main.badge(0).isShown)

        // A tap marks it read and opens its detail, drawn by the common child fragment.
        alarms.row("Pintu Depan").performClick()
        waitFor("alarm detail") { main.screen() is DeviceNotificationDetailFragment && main.shows("Pintu Depan: magnetic") }
        // Only the tapped alarm is marked read on the backend; the other stays unread.
        waitFor("read") { alarmsRead() == mapOf(back to false, front to true) }
        // Deleting from the detail asks first: its delete button shows the confirm and cancel ones.
        val detail = main.screen()!!.requireView()
        // Until delete is requested only deleteMessageButton is offered; cancel returns to that
        // state.
        assertFalse(detail.child<View>(R.id.deleteButton).isShown)
        detail.child<View>(R.id.deleteMessageButton).performClick()
        assertTrue(detail.child<View>(R.id.deleteButton).isShown && detail.child<View>(R.id.cancelButton).isShown)
        detail.child<View>(R.id.cancelButton).performClick()
        assertFalse(detail.child<View>(R.id.deleteButton).isShown)
        detail.child<View>(R.id.backButton).performClick()
        waitFor("list again") { main.screen() is NotificationFragment && alarms.list().adapter?.itemCount == 2 }

        // Mark all read, then delete the checked one.
        alarms.child<View>(R.id.readMessageButton).performClick()
        // readMessageButton starts selecting for marking read; select-all plus actionButton then
        // marks every alarm read.
        alarms.child<View>(R.id.selectAllCheckBox).performClick()
        alarms.child<View>(R.id.actionButton).performClick()
        waitFor("all read") { alarmsRead() == mapOf(back to true, front to true) }
        waitFor("badge off") { !main.badge(0).isShown }
        alarms.child<View>(R.id.cancelButton).performClick()
        // deleteMessageButton starts a delete selection; tapping a row checks it, and actionButton
        // deletes it.
        alarms.child<View>(R.id.deleteMessageButton).performClick()
        alarms.row("Pintu Belakang").performClick()
        alarms.child<View>(R.id.actionButton).performClick()
        waitFor("deleted") { alarms.titles() == listOf("Pintu Depan") }
        // Only the read alarm is left on the backend, so the deletion reached the server too.
        assertEquals(mapOf(front to true), alarmsRead())
    }

    @Test
    fun messagesFilterByDateAndAnInvoiceMessageShowsItsPaymentStatus() {
        signIn()
        val cam = addTuyaDevice("cam-1", "Kamera Teras", "sp")
        // Two days in milliseconds: 2 × 86 400 000 = 172 800 000.
        val twoDays = 2 * 86_400_000L
        backend.advanceClock(twoDays)
        // The invoice is created with the clock two days ahead, so its message is dated later;
        // finally sets the clock back even if creation throws.
        val invoice = try {
            synchronized(state) { state.createInvoice(session, msisdn, cam, 1, "BRI", null) }
        } finally { backend.advanceClock(-twoDays) }
        val main = openNotifications()
        main.view<ViewPager>(R.id.view_pager_content).currentItem = 1
        val messages = main.page<MessageNotificationList>()
        waitFor("messages") { messages.list().adapter?.itemCount == 2 }
        // The later-dated invoice message is listed before the welcome message.
        assertEquals(listOf("Menunggu pembayaran", "Selamat datang"), messages.titles())
        assertTrue(main.badge(1).isShown)

        // The filter button opens the range picker; the picked range (here the invoice's day) reaches the list.
        messages.child<View>(R.id.filterDateButton).performClick()
        idle()
        // The picker opens to show the button works, then is dismissed; the range is applied below
        // through the listener the picker would call.
        val picker = main.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        picker.dismiss()
        // Today in the default zone's standard offset (rawOffset 25 200 000 ms gives +7 h), plus
        // two days, as UTC midnight in epoch milliseconds.
        val day = LocalDate.now(ZoneOffset.ofHours(TimeZone.getDefault().rawOffset / 3_600_000)).plusDays(2)
            .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // Passing the same day as start and end limits the list to that single day.
        MessageDateRangeListener(main.screen() as NotificationFragment)(day, day)
        waitFor("filtered") { messages.titles() == listOf("Menunggu pembayaran") }
        assertTrue(messages.child<View>(R.id.llFilterDate).isShown)
        // A refresh makes the pager ask for a new source, which keeps that pager's dates.
        val adapter = messages.list().adapter as PagingDataAdapter<*, *>
        val refreshStates = mutableListOf<LoadState>()
        adapter.addLoadStateListener { refreshStates += it.refresh }
        adapter.refresh()
        // The wait needs a Loading refresh followed by NotLoading, so the check that follows sees
        // the reloaded list and not the old one.
        waitFor("refreshed") { LoadState.Loading in refreshStates && refreshStates.last() is LoadState.NotLoading }
        idle()
        assertEquals(listOf("Menunggu pembayaran"), messages.titles())
        messages.child<View>(R.id.filterDateCancel).performClick()
        waitFor("unfiltered") { messages.titles().size == 2 }

        // The invoice message: the unpaid bill, then its payment status, unpaid until the gateway confirms it.
        messages.list().rows().first().performClick()
        waitFor("invoice") { main.screen() is NotificationDetailFragment && main.shows("Segera Bayar") }
        val detail = main.screen()!!.requireView()
        assertEquals(invoice["paymentNumber"], detail.child<TextView>(R.id.tv_payment_code).text.toString())
        assertEquals("Cloud 7 Hari - 1 Bulan", detail.child<TextView>(R.id.tv_package_type_value2).text.toString())
        assertEquals("Cek Status Pembayaran", detail.child<TextView>(R.id.btn_check_history).text.toString())
        // messagesRead keys invoice messages by their invoice number.
        waitFor("read") { messagesRead()[invoice["invoiceNumber"]] == true }
        assertEquals("Bayar Sekarang", paymentStatus(detail))
        backend.markInvoicePaid(invoice["invoiceNumber"] as String)
        // paymentStatus opens a fresh sheet on each call, so paying between the two calls changes
        // the title.
        assertEquals("Selamat, pembayaran berhasil", paymentStatus(detail))
    }

    @Test
    fun pushesBecomeNotificationsAndTheirTapsOpenTheMessage() {
        signIn()
        val door = addTuyaDevice("door-2", "Sensor Pintu", "mcs")
        startMain().also { main -> waitFor("devices") { main.get().shows("Sensor Pintu") } }
        // setupService creates and starts the service as the system would.
        val service = Robolectric.setupService(NotificationService::class.java)
        val manager = shadowOf(app().getSystemService(NotificationManager::class.java))

        // A device alarm is fetched first and notified only when it comes from one of the user's devices.
        service.onMessageReceived(push("alarmId" to alarm("not-on-home", "Lain"), "message" to "Lain"))
        waitFor("alarm fetched") { service.settled() }
        assertTrue(manager.allNotifications.isEmpty())
        service.onMessageReceived(push("alarmId" to alarm(door, "Pintu Depan"), "message" to "Pintu Depan terbuka"))
        waitFor("alarm notification") { manager.allNotifications.any { it.title() == "Open-Close Detector Alarm" } }

        // The welcome message is the user's only message so far, and its key is used as the push's
        // messageId.
        val welcome = messagesRead().keys.single()
        service.onMessageReceived(push("type" to "transaction", "title" to "Selamat datang", "message" to "Akun Anda berhasil dibuat.",
            "messageId" to welcome, "timestamp" to System.currentTimeMillis().toString()))
        service.onMessageReceived(push("type" to "login-verification", "message" to "Kode Anda 123456"))
        // Campaign pushes use gcm_* keys, and the web URL becomes the tap intent's data.
        service.onMessageReceived(push("push_from" to "moengage", "gcm_title" to "Promo", "gcm_alert" to "Diskon kamera",
            "gcm_webUrl" to "https://example.org/promo"))
        // A campaign push with no content must not post a notification titled "Title".
        service.onMessageReceived(push("push_from" to "moengage"))
        // Login verification is posted under id 11112 and message pushes under 11113.
        assertEquals("Verifikasi Login", manager.getNotification(11112).title())
        assertEquals("Selamat datang", manager.getNotification(11113).title())
        val promo = manager.allNotifications.single { it.title() == "Promo" }
        assertTrue(manager.allNotifications.none { it.title() == "Title" })
        assertEquals("https://example.org/promo", promo.tap().dataString)

        // A tap reaches the running app (single task): the alarm opens its detail, the message opens and is marked read.
        val alarmTap = manager.allNotifications.first { it.title() == "Open-Close Detector Alarm" }.tap()
        // newIntent delivers the tap to the activity that is already running.
        val onAlarm = startMain().apply { newIntent(alarmTap) }.get()
        waitFor("alarm detail") { onAlarm.screen() is DeviceNotificationDetailFragment && onAlarm.shows("Pintu Depan terbuka") }
        val onMessage = startMain().apply { newIntent(manager.getNotification(11113).tap()) }.get()
        waitFor("message detail") { onMessage.screen() is NotificationDetailFragment && onMessage.shows("Akun Anda berhasil dibuat.") }
        waitFor("read") { messagesRead()[welcome] == true }
        // A tap while the app is closed starts it on the alarm's detail.
        val cold = startMain(alarmTap).get()
        waitFor("alarm detail on a cold start") { cold.screen() is DeviceNotificationDetailFragment && cold.shows("Pintu Depan terbuka") }

        // Campaign pushes without a web link and a message push without a time still become notifications.
        service.onMessageReceived(push("push_from" to "moengage", "gcm_title" to "Info", "gcm_alert" to "Tanpa tautan",
            "gcm_notificationType" to "campaign"))
        assertTrue(manager.allNotifications.any { it.title() == "Info" })
        service.onMessageReceived(push("push_from" to "moengage", "gcm_title" to "Info app", "gcm_alert" to "Tanpa tautan",
            "gcm_notificationType" to "normal notification", "gcm_activityName" to "com.moe.pushlibrary.activities.MoEActivity"))
        assertTrue(manager.allNotifications.any { it.title() == "Info app" })
        service.onMessageReceived(push("type" to "information", "title" to "Tanpa waktu", "message" to "Isi"))
        // Reusing id 11113 replaces the welcome notification with this push.
        assertEquals("Tanpa waktu", manager.getNotification(11113).title())
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        signIn()
        // Each link starts a fresh MainActivity with a VIEW intent.
        fun open(link: String) = startMain(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        assertEquals("com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity",
            shadowOf(open("https://camlink.example/eazycam")).nextStartedActivity.component?.className)
        assertEquals("com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity",
            shadowOf(open("https://applink.example/add-device")).nextStartedActivity.component?.className)
        val store = open("https://applink.example/store?id=101")
        // The store page opens, and from it the product that the link names.
        waitFor("store") { runCatching { store.navHost().navController.getBackStackEntry(R.id.deviceFragment) }.isSuccess }
        assertEquals(101, store.navHost().navController.getBackStackEntry(R.id.deviceFragment).arguments?.getInt("id"))
        // Any other link that reaches the running app goes on to whatever handles it.
        val running = startMain()
        // A link the app does not handle, sent to the running activity, is passed on as a new
        // intent with the same URI.
        running.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/x")))
        assertEquals(Uri.parse("https://example.org/x"), shadowOf(running.get()).nextStartedActivity.data)

        val out = open("https://applink.example/logout")
        assertEquals("com.cyrezo.indihomesmart.ui.onboard.OnboardActivity", shadowOf(out).nextStartedActivity.component?.className)
        // The logout link starts onboarding, finishes main and clears the saved token.
        assertTrue(out.isFinishing)
        assertEquals(null, userData.authToken)
    }

    @Test
    fun aNewTokenIsSentToTheBackend() {
        signIn()
        Robolectric.setupService(NotificationService::class.java).onNewToken("token-$msisdn")
        // The token is uploaded in the background, so the test waits until the session's user
        // holds it.
        waitFor("token") { session.user.fcmToken == "token-$msisdn" }
    }

    /** The service's background work (alarm fetches, token upload) has finished. */
    private fun NotificationService.settled() = (NotificationService::class.java.getDeclaredField("serviceJob")
        .apply { isAccessible = true }.get(this) as Job).children.none()

    private fun app(): Context = RuntimeEnvironment.getApplication()

    /**
     * Builds the RemoteMessage from a Bundle of string extras, the form from which the service
     * reads its data.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    /**
     * The intent saved in the notification's content PendingIntent, which is what a tap sends.
     */
    private fun android.app.Notification.tap(): Intent = shadowOf(contentIntent).savedIntent

    private fun android.app.Notification.title() = extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString()

    /**
     * Creates an alarm on the state under its lock and returns its alarmId; the "magnetic" value
     * shows up in the detail's "Pintu Depan: magnetic".
     */
    private fun alarm(serial: String, channel: String) =
        synchronized(state) { state.createAlarm(session, "tuya", serial, serial, channel, "", null, "magnetic")["alarmId"] as String }

    @Suppress("UNCHECKED_CAST")
    private fun alarmsRead() = synchronized(state) { state.alarms(session, emptyMap())["list"] as List<Map<String, Any?>> }
        .associate { it["alarmId"] as String to (it["isread"] == 1) }

    @Suppress("UNCHECKED_CAST")
    private fun messagesRead() = synchronized(state) { state.messages(session, emptyMap())["list"] as List<Map<String, Any?>> }
        .associate { (it["invoiceNumber"] ?: it["messageId"]) as String to (it["isread"] == 1) }

    /** Home's bell, as the user opens the notification screen. */
    private fun openNotifications(): MainActivity {
        val main = startMain().get()
        main.view<View>(R.id.btn_notification).performClick()
        waitFor("notifications") { main.screen() is NotificationFragment }
        return main
    }

    private inline fun <reified P : View> MainActivity.page(): View =
        view<ViewPager>(R.id.view_pager_content).let { pager -> (0 until pager.childCount).map(pager::getChildAt).single { it is P } }

    private fun MainActivity.badge(index: Int): View =
        view<TabLayout>(R.id.notification_tab).getTabAt(index)!!.customView!!.child(R.id.notificationBadge)

    private fun View.list() = child<RecyclerView>(R.id.messageList)

    private fun View.row(title: String) = list().rows().single { it.child<TextView>(R.id.title).text == title }

    /**
     * A hidden list reads as no titles, so an emptied page is not mistaken for its last rows.
     */
    private fun View.titles() = if (!list().isShown) emptyList() else list().rows().map { it.child<TextView>(R.id.title).text.toString() }

    /** Taps "check payment status" and reads the title of the status sheet it opens. */
    private fun paymentStatus(detail: View): String {
        val before = ShadowDialog.getLatestDialog()
        detail.child<View>(R.id.btn_check_history).performClick()
        // The wait needs a dialog other than the one open before the tap and one that has a status
        // title, so an earlier sheet is not read again; the sheet is dismissed before returning.
        waitFor("status sheet") { ShadowDialog.getLatestDialog().let { it != before && it?.findViewById<View>(R.id.tv_status_title) != null } }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_status_title)!!.text.toString()
            .also { ShadowDialog.getLatestDialog().dismiss() }
    }
}
