/*
 * Checks how the device and cloud-service repositories turn backend errors into results, taking
 * the repository and use case from Koin and calling the running backend. The first test changes
 * the token and the camera sharing on the backend between calls, to see what the cached camera
 * list becomes each time. The second runs on a fresh backend of its own, because its voucher can
 * be used only once.
 */
package com.cyrezo.indihomesmart.common

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the repositories turn backend errors into results. */
@RunWith(RobolectricTestRunner::class)
class RepositoryErrorsTest : CommonAppTest() {

    /**
     * Keeps every emission up to and including the first Success, so the errors emitted before the
     * final data stay in the list; a flow that ends with no Success yields everything it emitted.
     */
    private fun <T> Flow<Resource<T>>.untilSuccess(): List<Resource<T>> =
        runBlocking { transformWhile { emit(it); it !is Resource.Success }.toList() }

    /** A list call answered 404 wipes the cached list; any other error keeps it. */
    @Test
    fun notFoundWipesCachedCamerasOtherErrorsKeepThem() {
        val msisdn = loggedInUser()
        val owner = appSession()
        onBackend {
            addTuyaDevice(owner, msisdn, "cam-ruang", "Smart Camera", "Kamera Ruang Tamu", "sp", "tuya", null)
            createSharing(owner, "keluarga", "sandi123", """[{"device_serial":"cam-ruang"}]""", "Anak")
        }
        // The family account's camera list, as the app asks for it while that account is the one in use.
        userData.username = "keluarga"
        val repository = koin<IDeviceRepository>()
        // The first read fills the cache with the one shared camera.
        assertEquals(listOf("cam-ruang"), repository.getCameras(true).untilSuccess().last().data!!.map { it.serialNumber })

        val token = userData.authToken
        // A token the backend does not know, so the list call is answered 401.
        userData.authToken = "token-lama"
        val refused = repository.getCameras(true).untilSuccess()
        assertEquals(401, refused.first { it is Resource.Error }.errorCode)
        // After the 401 the final data still holds cam-ruang: the cache was kept.
        assertEquals(listOf("cam-ruang"), refused.last().data!!.map { it.serialNumber })

        userData.authToken = token
        // With the sharing removed, the list call is answered 404, and the final data is then an
        // empty list.
        onBackend { deleteSharing(owner, "keluarga") }
        val gone = repository.getCameras(true).untilSuccess()
        assertEquals(404, gone.first { it is Resource.Error }.errorCode)
        assertEquals(emptyList<DeviceData>(), gone.last().data)
    }

    /** The voucher call's 409 (another package still active) is a success that carries both packages. */
    @Test
    fun voucherConflictIsSuccessWithFailedVoucherData() = withOwnBackend {
        val msisdn = loggedInUser()
        val current = onBackend {
            val s = appSession()
            addTuyaDevice(s, msisdn, "cam-teras", "Smart Camera", "Kamera Teras", "sp", "tuya", null)
            // A paid invoice for cloud product 3 gives the camera an active package, which the
            // voucher below then runs into.
            markPaid(createInvoice(s, msisdn, "cam-teras", 3, "BRI", null)["invoiceNumber"] as String)
            catalogue.cloudProduct(3)!!.name
        }
        val useCase = koin<CloudServiceUseCase>()

        // The voucher is redeemed through the same use case the app uses.
        val conflict = useCase.createInvoiceByVoucher(msisdn, "cam-teras", "CLOUD7GRATIS").result()

        assertTrue(conflict.errorMessage, conflict is Resource.Success)
        // The 409 travels inside the Success as the response's code, next to the current package
        // and the voucher's package.
        assertEquals(409, conflict.data!!.code)
        val failed = conflict.data!!.data.failedVoucherData!!.data
        assertEquals(current, failed.current!!.name)
        assertEquals(onBackend { catalogue.cloudProduct(1)!!.name }, failed.voucher!!.name)
        // Other refusals stay errors with the backend's message.
        val unknown = useCase.createInvoiceByVoucher(msisdn, "cam-teras", "SALAH").result()
        // An unknown voucher stays an Error that carries the backend's status code and message.
        assertEquals(404, unknown.errorCode)
        assertEquals("Voucher tidak ditemukan", unknown.errorMessage)
    }
}
