/*
 * Drives the camera-rental screens end to end. Orders are created and moved forward through the
 * backend, then the rental list, the rental detail and the main screen's transaction tab are
 * started and inspected. paidOrder uses the signed-in msisdn, so each test calls signIn before it.
 * The first test follows one order from the list to its detail, confirms receipt there, and checks
 * both the stored shipping status and the bundled cloud package. The second test checks how the
 * transaction tab's status filter separates prepared, shipped and cancelled orders.
 */
package com.cyrezo.indihomesmart.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamRentAndServiceActivity
import com.cyrezo.indihomesmart.ui.eazycam.transaction.DetailRentalEazyCamActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Camera rental: orders placed on the web shop, followed in the app up to their receipt. */
@RunWith(RobolectricTestRunner::class)
class EazyCamTest : UiTest() {

    /** A paid rental order (with a cloud package when [cloudProductId] is given) the courier has moved to [shipping]; returns its invoice number. */
    private fun paidOrder(shipping: String? = null, cloudProductId: Int? = null): String {
        // Destructuring keeps only the first component of the result, the invoice number.
        val (order) = backend.createRentalOrder(msisdn, 103, cloudProductId = cloudProductId)
        backend.markInvoicePaid(order)
        // With no shipping status the order stays paid but unshipped, which the transaction tab
        // lists as "Pesanan Disiapkan".
        shipping?.let { backend.setShippingStatus(order, it, "JNE") }
        return order
    }

    @Test
    fun rentalIsTrackedAndItsReceiptConfirmed() {
        signIn()
        val order = paidOrder("delivered", cloudProductId = 1)
        val rentals = start<EazyCamRentAndServiceActivity>(Intent(RuntimeEnvironment.getApplication(), EazyCamRentAndServiceActivity::class.java))
        val list = rentals.view<RecyclerView>(R.id.rv_rental_device)
        // The list fills asynchronously, so the test waits for exactly one row, the order just
        // placed; single() on the next line would throw on any other count.
        waitFor("rentals") { list.adapter?.itemCount == 1 }
        val row = list.rows().single()
        assertTrue(order in texts(row))
        row.child<View>(R.id.btn_see_detail).performClick()

        val detail = follow<DetailRentalEazyCamActivity>(rentals)
        // The tracking number is filled in only once the detail has loaded, so its "TRK" prefix
        // marks the point where the text checks can start.
        waitFor("tracking") { detail.view<TextView>(R.id.tv_no_resi).text.startsWith("TRK") }
        assertTrue(detail.shows("Pesanan dikirim oleh Kurir JNE"))
        // Expected form: a two-digit day, a month written in letters (\p{L}+ accepts letters of
        // any script), a four-digit year, a comma, hh:mm and the WIB suffix.
        val shownDate = Regex("\\d{2} \\p{L}+ \\d{4}, \\d{2}:\\d{2} WIB")
        // The first argument is the assertion message, so a failure prints the text actually
        // shown.
        assertTrue(detail.view<TextView>(R.id.tv_date_process).text.toString(), detail.view<TextView>(R.id.tv_date_process).text.matches(shownDate))
        detail.view<View>(R.id.btn_track).performClick()
        // The track button starts an intent whose data must end with the help tracking path
        // followed by the number the screen shows in tv_no_resi.
        assertTrue(shadowOf(detail).nextStartedActivity.dataString!!.endsWith("/help/tracking/" + detail.view<TextView>(R.id.tv_no_resi).text))

        val received = detail.view<View>(R.id.btn_received)
        // The button must be enabled before receipt is confirmed; afterwards it turns disabled,
        // which the wait below uses as the sign that confirmation has finished.
        assertTrue(received.isEnabled)
        // A delivered order shows its delivery step, and not yet the completed one.
        assertTrue(detail.view<View>(R.id.tv_delivered_date).isShown)
        assertFalse(detail.view<View>(R.id.tv_complete_date).isShown)
        received.performClick()
        // Confirming goes through a dialog; getLatestDialog returns the one the click just opened,
        // and !! fails the test if it has no btn_confirm.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
        waitFor("receipt") { !received.isEnabled }
        assertTrue(detail.view<View>(R.id.tv_complete_date).isShown)
        // The stored order is read directly under the state's lock, as with every direct state
        // call here; confirming receipt must have moved its shipping status from delivered to
        // complete.
        val tracking = synchronized(state) { state.rentalOrderDetail(session, session.user.id, "device", order)["tracking"] as Map<*, *> }
        assertEquals("complete", tracking["shippingStatus"])

        // The cloud package that came with the order opens from the services tab (as a notification opens it).
        val services = start<EazyCamRentAndServiceActivity>(Intent(RuntimeEnvironment.getApplication(), EazyCamRentAndServiceActivity::class.java)
            .putExtra("toCloud", true))
        // findViewById with ?. is used because the services list may not exist yet while the
        // screen switches to the cloud tab requested by the toCloud extra.
        waitFor("cloud packages") { services.findViewById<RecyclerView>(R.id.rv_cloud_invoice)?.adapter?.itemCount == 1 }
        services.view<RecyclerView>(R.id.rv_cloud_invoice).rows().single().child<View>(R.id.btn_see_detail).performClick()
        val cloud = follow<DetailRentalEazyCamActivity>(services)
        // This name belongs to the cloud package ordered with cloudProductId 1; its row opens the
        // same detail activity as the device rental.
        waitFor("cloud package") { cloud.view<TextView>(R.id.tv_name).text == "Cloud 7 Hari - 1 Bulan" }
        // A package waiting for its camera is being activated: not shown as active, with no receipt button.
        assertTrue(cloud.view<View>(R.id.tv_cloud_on_process_desc).isShown)
        assertFalse(cloud.view<View>(R.id.tv_cloud_activated_desc).isShown)
        assertFalse(cloud.view<View>(R.id.btn_received).isShown)
    }

    @Test
    fun transactionTabFiltersOrdersByStatus() {
        signIn()
        paidOrder()
        val sent = paidOrder("ondelivery")
        val main = startMain().get()
        // Setting selectedItemId switches to the transaction tab as a tap would. The list is
        // created only then, which is why the wait uses findViewById with ?.
        main.view<BottomNavigationView>(R.id.nav_bottom).selectedItemId = R.id.menu_transaction
        waitFor("history") { main.findViewById<RecyclerView>(R.id.rv_transaction)?.adapter?.itemCount == 2 }
        val list = main.view<RecyclerView>(R.id.rv_transaction)
        // The unshipped order shows "Pesanan Disiapkan" and the ondelivery one shows "Sedang
        // Dikirim"; comparing as a set ignores row order.
        assertEquals(setOf("Sedang Dikirim", "Pesanan Disiapkan"), list.rows().map { it.child<TextView>(R.id.tv_status).text.toString() }.toSet())

        main.view<View>(R.id.card_filter).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_status)!!
        // The filter labels differ from the row statuses: picking "Pesanan Dikirim" keeps only
        // rows that show "Sedang Dikirim".
        sheet.rows().first { "Pesanan Dikirim" in texts(it) }.performClick()
        waitFor("filtered history") { list.adapter?.itemCount == 1 }
        assertEquals("Pesanan Dikirim", main.view<TextView>(R.id.tv_selected_status).text)
        assertEquals(listOf("Sedang Dikirim"), list.rows().map { it.child<TextView>(R.id.tv_status).text.toString() })
        list.rows().single().performClick()
        val next = shadowOf(main).nextStartedActivity
        // A row tap starts the detail with the invoice number in the "invoiceNumber" extra; the
        // test then starts that same intent itself.
        assertEquals(sent, next.getStringExtra("invoiceNumber"))
        val detail = start<DetailRentalEazyCamActivity>(next)
        waitFor("order status") { detail.view<TextView>(R.id.tv_status).text == "Sedang Dikirim" }

        // A cancelled (never shipped) order is found only under its own filter.
        val (cancelled) = backend.createRentalOrder(msisdn, 103)
        // The order is cancelled directly on the state, under its lock, so it is never paid or
        // shipped.
        synchronized(state) { state.cancelInvoice(session, msisdn, cancelled) }
        main.view<View>(R.id.card_filter).performClick()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_status)!!.rows().first { "Pesanan Dibatalkan" in texts(it) }.performClick()
        // The wait compares the row statuses rather than the row count, because the earlier
        // filtered list also held exactly one row.
        waitFor("cancelled orders") { list.rows().map { it.child<TextView>(R.id.tv_status).text.toString() } == listOf("Pesanan Dibatalkan") }
        list.rows().single().performClick()
        assertEquals(cancelled, shadowOf(main).nextStartedActivity.getStringExtra("invoiceNumber"))
    }
}
