package com.cyrezo.tuya.camera

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.R
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.CloudServiceFragment
import com.cyrezo.tuya.presentation.cloudservice.packagestatus.PackageStatusFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.BenefitCloudServiceFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.DetailPackageFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.DetailTransactionFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.LastPaymentFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.MailOtpFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.UpdateEmailFragment
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.DetailInvoiceFragment
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.TransactionHistoryFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.OtpPostpaidFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.PaymentMethodFragment
import com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment.PaymentMethodPostpaidFragment
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.cyrezo.indihomesmart.common.R as CommonR

/** Issue 9 job 7, the cloud video service, and issue 6 job 3, the shared OTP screen it uses. */
@RunWith(RobolectricTestRunner::class)
class CloudServiceTest : CameraTest() {

    /** The cloud service page as the live view opens it: its cloud service dialog, "Beli paket cloud", Lanjut. */
    private fun openCloudService(): CloudActivationActivity {
        // The live view is built from the same intent as the Home camera tile, so it carries the
        // same extras.
        val live = open(NewTuyaSmartCameraActivity::class.java, cameraPanelIntent()).get()
        val status = NewTuyaSmartCameraActivity::class.java.getDeclaredField("dataStatus").apply { isAccessible = true }
        // The live view must have loaded the camera's cloud status before its cloud service action
        // is used.
        settle("cloud status") { status.get(live) != null }
        // With the service active, the banner must be added and laid out with a nonzero height
        // before going on.
        if (cloudStatus()["status"] == "enable") { // an active service shows its banner under the tools
            settle("cloud banner") { (live.view(R.id.container_banner) as ViewGroup).childCount > 0 }
            assertTrue((live.view(R.id.container_banner) as ViewGroup).getChildAt(0).height > 0)
        }
        // Called directly instead of tapping, so the flow does not depend on where the banner sits
        // or whether it is shown.
        live.onCloudServiceClicked() // what a tap on the live view's cloud banner runs
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains(live.getString(CommonR.string.beli_paket_cloud)))
        // The positive button of the dialog starts the cloud service activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The controller is kept so a test can re-create the activity later; each call replaces
        // the one kept before.
        return open(CloudActivationActivity::class.java, shadowOf(live).nextStartedActivity).also { cloudController = it }.get()
    }

    /**
     * Set by each `openCloudService` call; the re-creation test reads the current activity through
     * it, because re-creating swaps the instance.
     */
    private lateinit var cloudController: ActivityController<CloudActivationActivity>

    /** Waits for [done], then lets the screen settle. */
    private fun settle(what: String, done: () -> Boolean) {
        waitFor(what, done)
        idle()
    }

    /**
     * The shown page is the primary navigation fragment of the nav host's child manager, not a
     * fragment of the activity itself.
     */
    private fun Activity.page(): Fragment = (this as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_cloud_service)!!.childFragmentManager.primaryNavigationFragment!!

    private inline fun <reified T : Fragment> Activity.waitPage(): T {
        // Waits until the page is of type T and has its view, using the class name as the label in
        // the timeout message.
        settle(T::class.java.simpleName) { page() is T && page().view != null }
        return page() as T
    }

    /**
     * Fails with a null error if the page's view lacks the id, which makes a wrong page show up at
     * once.
     */
    private fun Fragment.v(id: Int): View = requireView().findViewById(id)!!

    /** The user's home line (IndiHome number) verified from home, as the profile does it. */
    private fun verifyHomeLine(ndmain: String) = runBlocking {
        val users = koin<UserUseCase>()
        // Verifying the home line needs the client's IP as the app reads it, so that is fetched
        // first.
        val ip = users.getIpAddress().first { it !is Resource.Loading }.data!!.ip_addr
        check(users.verifyNDMain(ndmain, msisdn, ip).first { it !is Resource.Loading } is Resource.Success)
    }

    /** Another account, whose referral code this user enters. */
    private fun friendReferralCode(): String = synchronized(backend.state) {
        // The friend number reuses the user's last eight digits behind "0813", so it never matches
        // the user's own "0812" number.
        val friend = "0813" + msisdn.takeLast(8)
        backend.state.requestRegisterWithPassword("Teman", friend, "Rahasia123", "Rahasia123")
        // The friend's registration is verified with the last OTP the backend issued for that
        // number, and the user token it returns opens the friend's session.
        val token = backend.state.verifyRegisterWithPassword("Teman", friend, "Rahasia123", "Rahasia123",
            backend.state.lastOtps[friend]!!)["userToken"] as String
        backend.state.session(token)!!.user.referralCode
    }

    /**
     * Reads the camera's cloud status from the backend directly; the inner "cloud_status" map
     * holds "status" and "postpaid".
     */
    private fun cloudStatus() = synchronized(backend.state) {
        backend.state.cloudStatusOf(backend.state.session(userData.authToken!!)!!, devId)["cloud_status"] as Map<*, *>
    }

    @Test
    fun postpaidSubscriptionWithReferralCodeAndOtpActivatesTheCloud() {
        // A verified home line is required before postpaid packages are offered.
        verifyHomeLine("1221234567")
        val referral = friendReferralCode()
        val cloud = openCloudService()

        cloud.waitPage<BenefitCloudServiceFragment>().v(R.id.btn_activate_now).tap()
        // The postpaid list has loaded once its adapter holds both packages.
        settle("postpaid packages") { cloud.findViewById<RecyclerView>(R.id.rv_postpaid)?.adapter?.itemCount == 2 }
        // The toolbar's back arrow leads to the benefit page, whose button opens the packages again.
        (cloud.page().v(R.id.toolbar) as Toolbar).find<ImageButton>().single().tap()
        val nav = (cloud.supportFragmentManager.findFragmentById(R.id.nav_host_cloud_service) as NavHostFragment).navController
        // The destination id is turned into its resource entry name, so the check reads as the
        // destination's name.
        assertEquals("benefitCloudServiceFragment", nav.currentDestination?.id?.let(cloud.resources::getResourceEntryName))
        // Back on the benefit page, its button must lead to the packages again.
        cloud.waitPage<BenefitCloudServiceFragment>().v(R.id.btn_activate_now).tap()
        settle("postpaid packages again") { cloud.findViewById<RecyclerView>(R.id.rv_postpaid)?.adapter?.itemCount == 2 }
        idle()
        cloud.tap("Cloud 30 Hari - Tagihan Bulanan")
        cloud.view(R.id.btn_buy).tap()

        val pay = cloud.waitPage<PaymentMethodPostpaidFragment>()
        // The price is accepted with or without a space after "Rp", since either number format may
        // be produced.
        assertTrue(cloud.shows("Rp66.600") || cloud.shows("Rp 66.600"))
        pay.v(R.id.cb_tnc).performClick()
        (pay.v(R.id.et_referral_code) as EditText).apply { requestFocus(); setText(referral) }
        pay.v(R.id.btn_redeem_referral).tap()
        settle("referral accepted") { cloud.shows(cloud.getString(R.string.success_redeem_alert)) }
        // The accepted code, edited and typed back, stays accepted.
        (pay.v(R.id.et_referral_code) as EditText).apply { requestFocus(); setText(referral.dropLast(1)); idle(); setText(referral); idle() }
        // Subscribing stays possible once the accepted code is typed back in.
        assertTrue(pay.v(R.id.btn_subscribe).isEnabled)
        pay.v(R.id.btn_subscribe).tap()

        val otp = cloud.waitPage<OtpPostpaidFragment>()
        val boxes = listOf(CommonR.id.et_otp_1, CommonR.id.et_otp_2, CommonR.id.et_otp_3, CommonR.id.et_otp_4,
            CommonR.id.et_otp_5, CommonR.id.et_otp_6).map { otp.v(it) as EditText }
        // An SMS-retriever broadcast from a sender without Play services' send permission is not heard.
        cloud.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(0))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "111111"))
        idle()
        // Boxes still empty prove the broadcast, sent without the sender permission, was not taken
        // as an OTP.
        assertTrue(boxes.all { it.text.isEmpty() })
        val code = backend.lastOtp(msisdn)!!
        // Each digit is raised by one modulo ten, so every box is wrong: for example, the code
        // 904512 becomes 015623.
        code.map { '0' + (it - '0' + 1) % 10 }.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        otp.v(CommonR.id.btn_verifikasi).tap()
        settle("wrong code refused") { cloud.shows("Kode OTP salah") }
        // A refused code keeps the user on the OTP page.
        assertTrue(cloud.page() is OtpPostpaidFragment)
        code.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        otp.v(CommonR.id.btn_verifikasi).tap()

        // The correct code returns to the postpaid payment page, where the success dialog then
        // appears.
        cloud.waitPage<PaymentMethodPostpaidFragment>()
        settle("subscribed") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.lt_success)?.isShown == true }
        assertEquals("enable", cloudStatus()["status"])
        assertEquals(true, cloudStatus()["postpaid"])
        // One paid use of the friend's code is recorded; the value is turned into text first so
        // any number type compares as 1.
        assertEquals(1, synchronized(backend.state) { backend.state.validateReferral(referral)["used_paid"] }.toString().toInt())

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertTrue(cloud.isFinishing)
        // The flag tells the live view to reload its banner; it is reset so it does not carry into
        // later openings or tests.
        assertTrue(NewTuyaSmartCameraActivity.refreshBanner)
        NewTuyaSmartCameraActivity.refreshBanner = false

        // Stopping the subscription asks for a reason first.
        val again = openCloudService()
        val detail = again.waitPage<DetailTransactionFragment>()
        settle("postpaid detail") { (detail.v(R.id.btn_buy_prepaid) as TextView).text == again.getString(R.string.stop_subscribe) }
        assertEquals("Pascabayar", (detail.v(R.id.tv_payment_method_value) as TextView).text.toString())
        detail.v(R.id.btn_buy_prepaid).tap()
        val sheet = ShadowDialog.getLatestDialog()
        val stop = sheet.findViewById<View>(R.id.btn_unsubscribe)!!
        // Stopping stays disabled until a reason is chosen.
        assertFalse(stop.isEnabled)
        sheet.findViewById<View>(R.id.rb_reason_other)!!.performClick()
        sheet.findViewById<EditText>(R.id.et_reason)!!.apply { requestFocus(); setText("Pindah rumah") }
        sheet.findViewById<View>(R.id.rb_reason_price)!!.performClick()
        assertTrue(stop.isEnabled)
        // Going back to the other reason brings back the text typed for it, and that text is what
        // the stop message must carry.
        sheet.findViewById<View>(R.id.rb_reason_other)!!.performClick() // the typed reason again
        stop.performClick()
        // The result is a new dialog, distinct from the reason sheet, that shows the success view.
        settle("stop result") { ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById<View>(R.id.lt_success)?.isShown == true }
        assertEquals("disable", cloudStatus()["status"])
        // The backend's message list for the user must hold exactly one stop message with the
        // package name and the typed reason.
        val notes = synchronized(backend.state) { backend.state.messages(backend.state.session(userData.authToken!!)!!, mapOf()) }["list"] as List<*>
        assertEquals("Langganan Cloud 30 Hari - Tagihan Bulanan dihentikan: Pindah rumah",
            notes.map { (it as Map<*, *>)["message"].toString() }.single { "dihentikan" in it })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.tap()
        assertTrue(again.isFinishing)

        // The paid invoice in the history shows the service as it is now: stopped.
        val history = openCloudService()
        // With no active service the page opens on benefits, and its history icon leads to the
        // transactions.
        history.waitPage<BenefitCloudServiceFragment>().v(R.id.iv_trx_history).tap()
        // The done tab of the history lists the paid invoice.
        history.waitPage<TransactionHistoryFragment>().v(R.id.tv_done).tap()
        settle("history") { history.shows("Pembelian Layanan Cloud Cloud 30 Hari - Tagihan Bulanan telah berhasil") }
        history.tap("Pembelian Layanan Cloud Cloud 30 Hari - Tagihan Bulanan telah berhasil")
        history.waitPage<DetailInvoiceFragment>()
        settle("invoice detail") { history.shows("Transaksi Berhasil") }
        assertEquals("-", (history.page().v(R.id.tv_cloud_status) as TextView).text.toString())
    }

    @Test
    fun cloudServiceTabsComeBackWhenTheActivityIsRecreated() {
        // The package-status test needs the tabbed page, which is reached by navigating to it
        // directly from the benefit page.
        val cloud = openCloudService()
        cloud.waitPage<BenefitCloudServiceFragment>()
        (cloud.supportFragmentManager.findFragmentById(R.id.nav_host_cloud_service) as NavHostFragment).navController
            .navigate(R.id.cloudServiceFragment) // the tabbed page of the cloud service
        // Reads through `cloudController` each time, since every re-creation replaces the activity
        // and its fragments.
        fun tabs() = cloudController.get().waitPage<CloudServiceFragment>()
        // Tab 2 is selected and the activity re-created, then the same with tab 1, so both pages
        // are rebuilt by the system.
        for (tab in listOf(2, 1)) { // the cloud video page, then the package status page, is made again by the system
            (tabs().v(R.id.tab_cloud_service) as TabLayout).getTabAt(tab)!!.select()
            idle()
            cloudController.recreate()
            idle()
        }
        (tabs().v(R.id.tab_cloud_service) as TabLayout).getTabAt(1)!!.select()
        // After both re-creations there must be exactly one package status page among the tab
        // fragments.
        val status = tabs().childFragmentManager.fragments.filterIsInstance<PackageStatusFragment>().single()
        settle("no package yet") { status.view?.findViewById<View>(R.id.btn_buy_package)?.isShown == true }
        status.v(R.id.btn_buy_package).tap()
        // Buying a package from the status tab switches the tabs to the first one.
        assertEquals(0, (tabs().v(R.id.tab_cloud_service) as TabLayout).selectedTabPosition)
    }

    @Test
    fun changingThePackageWithoutAnEmailProvesOneByCodeFirst() {
        // An active prepaid package makes the cloud page open on the transaction detail, where a
        // change of package starts.
        activateCloudPackage()
        val cloud = openCloudService()
        val detail = cloud.waitPage<DetailTransactionFragment>()
        // The page refuses a purchase until it has read the camera's online state, so that is
        // waited for first.
        settle("camera online") { detail.knowsOnline() }
        detail.v(R.id.btn_buy_prepaid).tap()
        settle("postpaid packages") { cloud.findViewById<RecyclerView>(R.id.rv_postpaid)?.adapter?.itemCount == 2 }
        cloud.tap("Cloud 30 Hari - Tagihan Bulanan")
        val packagePage = cloud.waitPage<DetailPackageFragment>()
        settle("camera online") { packagePage.knowsOnline() }
        cloud.view(R.id.btn_buy).tap()
        settle("change of package") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cb_confirm)?.isShown == true }
        // The change-of-package dialog needs its confirmation box ticked before its next button
        // goes on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cb_confirm)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_next)!!.tap() // then the e-mail prompt
        // The second tap is on the e-mail prompt that replaces the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_next)!!.tap()

        // The address takes the last six digits of the number, so each test run uses its own
        // address.
        val email = "rina.${msisdn.takeLast(6)}@mail.example"
        val update = cloud.waitPage<UpdateEmailFragment>()
        (update.v(R.id.et_email) as EditText).apply { requestFocus(); setText(email) }
        update.v(R.id.btn_verify_email).tap()
        val otp = cloud.waitPage<MailOtpFragment>()
        listOf(CommonR.id.et_otp_1, CommonR.id.et_otp_2, CommonR.id.et_otp_3, CommonR.id.et_otp_4, CommonR.id.et_otp_5,
            CommonR.id.et_otp_6).zip(backend.lastOtp(email)!!.toList()).forEach { (id, c) -> (otp.v(id) as EditText).setText(c.toString()) }
        otp.v(CommonR.id.btn_verifikasi).performClick()

        // The e-mail screen gets the verification and opens payment. That page asks for its channels
        // as it is made and listens once started, later in the same message; no network answers in
        // between, but the stand-in can, so it is held from the e-mail's update (seen between two
        // messages, before the app has its reply) until the page has started.
        val looper = shadowOf(Looper.getMainLooper())
        // Sixty seconds, in nanoseconds, as the deadline for the backend to store the e-mail.
        val until = System.nanoTime() + 60_000_000_000L
        while (synchronized(backend.state) { backend.state.session(userData.authToken!!)!!.user.email } != email) {
            check(System.nanoTime() < until) { "timed out waiting for the e-mail's update" }
            // The main looper runs one message at a time, so the e-mail check falls between two
            // messages; when nothing is queued the loop sleeps briefly.
            if (looper.isIdle) Thread.sleep(1) else looper.runOneTask()
        }
        // Any thread that synchronizes on the backend state waits until the payment page has been
        // created and started.
        synchronized(backend.state) { cloud.waitPage<PaymentMethodFragment>() }
        settle("channels with their fees") { cloud.shows("BRI Virtual Account") }
        // The channel list shows each channel with its administration fee of Rp4.000.
        assertTrue(cloud.shows("Biaya Administrasi Rp4.000"))
    }

    /** Whether the page has read the camera's online state (it refuses a purchase until then). */
    private fun Fragment.knowsOnline() = javaClass.getDeclaredField("isOnline").apply { isAccessible = true }.getBoolean(this)

    @Test
    fun unpaidInvoiceFromTheHistoryIsPaidByTransferAndActivatesTheCloud() {
        // The invoice is created through the app's use case for the prepaid package with BRI, so
        // it waits unpaid in the history.
        val invoice = runBlocking { // bought earlier: a prepaid package by BRI virtual account, not paid yet
            koin<CloudServiceUseCase>().createInvoice(msisdn, devId, 1, "BRI", null, null).first { it !is Resource.Loading }
        }.data!!.data.invoiceNumber!!
        val cloud = openCloudService()

        cloud.waitPage<BenefitCloudServiceFragment>().v(R.id.iv_trx_history).tap()
        cloud.waitPage<TransactionHistoryFragment>()
        settle("history") { cloud.shows("Pembelian Layanan Cloud Cloud 7 Hari - 1 Bulan perlu segera diselesaikan") }
        cloud.tap("Pembelian Layanan Cloud Cloud 7 Hari - 1 Bulan perlu segera diselesaikan")

        val detail = cloud.waitPage<DetailInvoiceFragment>()
        settle("invoice detail") { cloud.shows("Menunggu Pembayaran") }
        // The detail page shows the invoice number the backend returned.
        assertTrue(cloud.shows(invoice))
        detail.v(R.id.btn_buy_package).tap()

        val payment = cloud.waitPage<LastPaymentFragment>()
        settle("payment detail") { cloud.shows("BRI Virtual Account") }
        // The virtual account number shown must match the payment number the backend keeps for the
        // invoice.
        val va = synchronized(backend.state) { backend.state.invoiceDetail(backend.state.session(userData.authToken!!)!!, msisdn, invoice)["paymentNumber"] }
        assertEquals(va, (payment.v(R.id.tv_payment_code) as TextView).text.toString())
        assertTrue(cloud.shows("Rp35.080") || cloud.shows("Rp 35.080"))
        // Until the transfer is confirmed, the cloud service stays disabled.
        assertEquals("disable", cloudStatus()["status"])

        backend.markInvoicePaid(invoice) // the payment gateway confirms the transfer
        (payment.v(R.id.toolbar_payment) as Toolbar).find<ImageButton>().single().tap()
        cloud.waitPage<DetailInvoiceFragment>()
        settle("paid invoice") { cloud.shows("Transaksi Berhasil") }
        // The detail now reports the service as "Aktif", and the backend status agrees.
        assertEquals("Aktif", (cloud.page().v(R.id.tv_cloud_status) as TextView).text.toString())
        assertEquals("enable", cloudStatus()["status"])
    }
}
