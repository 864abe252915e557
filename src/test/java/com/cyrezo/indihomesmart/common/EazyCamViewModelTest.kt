/*
 * Drives the shared EazyCam view model against orders that are created directly in the backend's
 * state. Each test logs in a fresh user, seeds the backend, then subscribes to a UI-state flow,
 * calls the matching view model method and waits for the first state that is not loading.
 * Subscribing before the call matters: the list only holds states emitted after collection
 * started. The backend is then read again to confirm what the app changed there.
 */
package com.cyrezo.indihomesmart.common

import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.eazycam.HistoryTransactionUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.OrderEazyCamUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.UnActiveCloudUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.UpdateShippingUiState
import com.cyrezo.indihomesmart.common.ui.ipc.ActivationCloudEazyCamUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The EazyCam rental flows of the shared view model, against orders the web shop placed on the backend. */
@RunWith(RobolectricTestRunner::class)
class EazyCamViewModelTest : CommonAppTest() {

    /** Collects [flow] as a screen does, from before the call that fills it. */
    private fun <T> EazyCamViewModel.states(flow: Flow<T>) =
        mutableListOf<T>().also { list -> flow.onEach { list += it }.launchIn(viewModelScope) }

    /**
     * The latest state's class is matched by its simple name, so one helper fits every UI-state
     * type. The cast then fails the test if the state that settled is another subtype, such as an
     * error.
     */
    private inline fun <reified T> settled(states: List<Any?>, what: String): T {
        waitFor(what) { states.lastOrNull().let { it != null && it::class.simpleName != "ShowLoading" } }
        return states.last() as T
    }

    /** A paid rental order: listed, then its receipt confirmed once the courier delivered it. */
    @Test
    fun rentalOrderIsListedAndItsDeliveryConfirmed() {
        val msisdn = loggedInUser()
        // Only the invoice number is kept here; the second test passes 1 instead of null and also
        // takes a cloud package's invoice.
        val (order) = onBackend { createRentalOrder(msisdn, 103, 1, "", null) }
        onBackend { markPaid(order) }
        val vm = koin<EazyCamViewModel>()

        val orders = vm.states(vm.orderEazyCamUiState)
        // userData.id is the id of the user logged in on the line above.
        vm.getOrderEazyCam(userData.id)
        assertEquals(listOf(order), settled<OrderEazyCamUiState.OnSuccess>(orders, "orders").data!!.map { it.invoiceNumber })

        // The order is marked delivered by the same courier name that the receipt confirmation
        // below sends.
        onBackend { ship(order, "delivered", "JNE") }
        val shipping = vm.states(vm.updateShippingUiState)
        vm.updateShippingStatus("JNE", order)
        settled<UpdateShippingUiState.OnSuccess>(shipping, "receipt")
        val history = vm.states(vm.historyTransactionUiState)
        // Once receipt is confirmed, the order is listed in the user's complete history.
        vm.getEazyCamHistoryTransaction("complete", null, msisdn)
        assertEquals(listOf(order), settled<HistoryTransactionUiState.ShowData>(history, "history").data!!.map { it.invoiceNumber })
    }

    /** The cloud package bought with the order waits unactivated until the user puts it on a camera. */
    @Test
    fun unactivatedCloudPackageIsActivatedOnACamera() {
        val msisdn = loggedInUser()
        val (order, cloud) = onBackend { createRentalOrder(msisdn, 103, 1, "", 1) }
        onBackend {
            markPaid(order)
            // Adds the camera that the package is activated on, in the same user's session.
            addTuyaDevice(appSession(), msisdn, "cam-sewa", "Smart Camera", "Kamera Sewa", "sp", "tuya", null)
        }
        val vm = koin<EazyCamViewModel>()
        val waiting = vm.states(vm.unActiveCloudUiState)
        vm.getUnActiveCloud(userData.id, msisdn)
        assertEquals(listOf(cloud), settled<UnActiveCloudUiState.ShowData>(waiting, "packages").data!!.map { it.invoiceNumber })

        val activation = vm.states(vm.activationCloudEazyCamUiState)
        vm.activateCloudEazyCam(userData.id, cloud, "cam-sewa")
        assertEquals(true, settled<ActivationCloudEazyCamUiState.OnSuccess>(activation, "activation").success)
        // Reads the backend itself: the camera's cloud status must now be enabled.
        assertEquals("enable", onBackend { (cloudStatusOf(appSession(), "cam-sewa")["cloud_status"] as Map<*, *>)["status"] })

        // Activates the same package a second time; the list reaching four states marks the end of
        // this call, which must end in an error with this message.
        vm.activateCloudEazyCam(userData.id, cloud, "cam-sewa")
        waitFor("second activation") { activation.size == 4 }
        assertEquals("Paket tidak dapat diaktifkan", (activation.last() as ActivationCloudEazyCamUiState.OnError).message)
    }
}
