/*
 * Adds a device by its serial number. checkDeviceSerial looks the serial up through IcodeApi and
 * may fetch device details to set device.verify. It then posts checkDeviceOnline, and addDevice
 * later registers the device with that verify value. Every failure goes through onFailed, which
 * stores errorApi, errorMessage and a filled live chat template, sends a failure analytics event
 * and posts goToFailed. Network calls run in viewModelScope on Dispatchers.IO, so results reach
 * the UI through postValue. serial, device and analyticsStartTime are shared across calls, so
 * checkDeviceSerial must run before addDevice for device to hold the looked-up data.
 */
package com.cyrezo.icode.presentation.add

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.icode.data.IcodeApi
import com.cyrezo.icode.data.model.DeviceSerialResponse
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.ErrorUtils
import com.cyrezo.indihomesmart.common.utils.Event
import com.cyrezo.indihomesmart.common.utils.EventProperties
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * The Context is kept for the Toast in changeDeviceName; apiService and user are internal so code
 * in the same module can read them.
 */
class AddViewModel(
    private val context: Context,
    internal val apiService: IcodeApi,
    internal val user: UserData,
    private val userUseCase: UserUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * SERIAL_INVALID_* are user-facing messages passed to onFailed as message; the live chat
     * templates hold {serial} and {reason} placeholders that onFailed fills.
     */
    companion object {
        private const val HUBUNGI_CALL_CENTER = "hubungi Call Center melalui live chat sekarang juga."
        const val SERIAL_INVALID_1 = "Serial yang anda masukkan tidak valid, silahkan coba kembali atau $HUBUNGI_CALL_CENTER"
        const val SERIAL_INVALID_2 = "Maaf, perangkat ini telah terdaftar di akun lain. Mohon periksa kembali perangkat Anda atau $HUBUNGI_CALL_CENTER"
        const val SERIAL_INVALID_3 = "Maaf, perangkat ini tidak terdafar. Mohon periksa kembali perangkat Anda atau $HUBUNGI_CALL_CENTER"
        const val SERIAL_INVALID_4 = "Gateway belum terinstall, silahkan anda menginstall gateway terlebih dahulu atau $HUBUNGI_CALL_CENTER"
        const val SERIAL_INVALID_5 = "Anda belum berlangganan paket\nsensor IndiHome Eazy, $HUBUNGI_CALL_CENTER"

        /**
         * onFailed picks the template by case: 1 takes the camera template, 2 the server template,
         * and any other value this default.
         */
        const val LIVE_CHAT_DEFAULT_TEMPLATE = "Halo, mohon dicek gagal menambahkan kamera dengan serial {serial} karena {reason}"
        const val LIVE_CHAT_CAMERA_TEMPLATE = "Halo, mohon dicek status kamera {reason} dengan Serial Number: {serial}"
        const val LIVE_CHAT_SERVER_TEMPLATE = "Halo, mohon dicek status server apakah sedang dalam gangguan?"
    }

    val title: MutableLiveData<String> = MutableLiveData("Tambah Perangkat")
    var serial: String = ""
        set(value) {
            // postValue works from the IO coroutines that assign serial, but deviceName changes
            // only after the main thread runs, not at once.
            deviceName.postValue(value)
            field = value
        }
    /**
     * "IPC_AB12" gives "AB12"; a serial without that prefix is returned unchanged.
     */
    val serialNumber get() = serial.removePrefix("IPC_")
    /**
     * Holds a default DeviceSerial until checkDeviceSerial replaces it with the lookup result;
     * getCameraPassword then writes verify into it.
     */
    internal var device: DeviceSerialResponse.DeviceSerial = DeviceSerialResponse.DeviceSerial()
    val verifyCode get() = device.verify
    var isFromChangedWifiPass = false
    var errorApi: String = ""
    var errorMessage: String = ""
    var liveChatTemplate: String = ""
    val deviceName = MutableLiveData("")
    val isLoading = MutableLiveData(false)
    val pairingProgress = MutableLiveData(0)
    val timeZone = MutableLiveData("UTC +07:00")
    /**
     * Reads 0 while pairingProgress holds null.
     */
    val progress: Int get() = pairingProgress.value ?: 0

    /**
     * Each private MutableLiveData below is written only inside this class and exposed read-only
     * through its LiveData getter.
     */
    private val _checkDeviceOnline = MutableLiveData<Event<Unit>>()
    val checkDeviceOnline: LiveData<Event<Unit>> get() = _checkDeviceOnline

    private val _goToFailed = MutableLiveData<Event<Unit>>()
    val goToFailed: LiveData<Event<Unit>> get() = _goToFailed

    private val _goToPairing = MutableLiveData<Event<Unit>>()
    val goToPairing: LiveData<Event<Unit>> get() = _goToPairing

    private val _goToSuccess = MutableLiveData<Event<Boolean>>()
    val goToSuccess: LiveData<Event<Boolean>> get() = _goToSuccess

    private val _goToTimeZone = MutableLiveData<Event<Unit>>()
    val goToTimeZone: LiveData<Event<Unit>> get() = _goToTimeZone

    private val _retryAdd = MutableLiveData<Event<Unit>>()
    val retryAdd: LiveData<Event<Unit>> get() = _retryAdd

    private val _finish = MutableLiveData<Event<Unit>>()
    val finish: LiveData<Event<Unit>> get() = _finish

    /**
     * Start point of the duration, in seconds, that onFailed and goToSuccess report.
     */
    var analyticsStartTime: Long = System.currentTimeMillis()

    //region checkDeviceSerial
    fun checkDeviceSerial() {
        // Reset here so the reported duration covers this check and whatever follows it.
        analyticsStartTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = apiService.checkDeviceBySerial(
                    serial,
                    user.icodeAccountId,
                    user.icodeAccountPass,
                    user.msisdn
                )

                Timber.tag("RESULT_CHECK_SERIAL").i(result.toString())
                // Serial not found.
                if (result.code != HttpURLConnection.HTTP_OK) {
                    // Case 1 picks the camera live chat template, and the server's icodeDetail
                    // message becomes the reason.
                    onFailed("SHIM_CHECK_SERIAL", SERIAL_INVALID_1, result.data.icodeDetail.message, 1)
                    return@launch
                }

                device = result.data

                // An icodeDetail.code of 400 gives SERIAL_INVALID_2, any other code
                // SERIAL_INVALID_3; the message is used only when the device is unavailable.
                val serialInvalid = if (device.icodeDetail.code == 400) SERIAL_INVALID_2 else SERIAL_INVALID_3

                if (!device.available) {
                    onFailed("SHIM_CHECK_SERIAL", serialInvalid, device.icodeDetail.message, 1)
                    return@launch
                }

                // An icode device with icodeAccountId 0 goes to checkIcodeGwStatus, which
                // continues only for type "camera"; with a non-zero id control falls through to
                // the checks below.
                if(device.isIcode()){
                    if((user.icodeAccountId == 0)){
                        checkIcodeGwStatus()
                        return@launch
                    }
                }

                // Icode cameras get device.verify filled before the online check is signalled.
                if (device.isIcode() && device.isCamera()) {
                    getCameraPassword()
                    return@launch
                }
                // Every other available device goes straight to the online check with verify left
                // as returned by the lookup.
                _checkDeviceOnline.postValue(Event(Unit))
            } catch (e: Throwable) {
                // Non-HTTP errors have no status code, so the throwable's message serves as both
                // message and reason.
                if (e !is HttpException) {
                    onFailed("SHIM_CHECK_SERIAL", ErrorUtils.getErrorThrowableMsg(e).orEmpty())
                    return@launch
                }

                if (e.code() == 400) {
                    onFailed("SHIM_CHECK_SERIAL", SERIAL_INVALID_1, ErrorUtils.getShimErrorResponse(e))
                    return@launch
                }

                if (e.code() == 500) {
                    // No reason is given, so onFailed uses the message as the reason in the server
                    // template.
                    onFailed("SHIM_CHECK_SERIAL", SERIAL_INVALID_1, case = 2)
                    return@launch
                }
                onFailed("SHIM_CHECK_SERIAL", ErrorUtils.getErrorThrowableMsg(e).orEmpty())
            }
        }
    }
    //endregion

    //region checkIcodeGwStatus
    private suspend fun checkIcodeGwStatus() {
        withContext(Dispatchers.IO) {
            // A device of any type other than "camera" is reported as missing its gateway.
            if (device.type == "camera") {
                getCameraPassword()
                return@withContext
            }
            onFailed("SHIM_GET_GATEWAY", SERIAL_INVALID_4, "gateway belum terinstall")
        }
    }
    //endregion

    //region getCameraPassword
    private suspend fun getCameraPassword() {
        withContext(Dispatchers.IO) {
            try {
                val deviceDetail = apiService.checkIcodeDevice(
                    device.deviceSerial,
                    user.icodeAccountId,
                    user.icodeAccountPass,
                    user.msisdn,
                    "device"
                )
                // A new_template_dev_db_id of 340 gives "123" and any other value "123456";
                // addDevice later sends this as config_file3.
                device.verify = if(deviceDetail.data.new_template_dev_db_id == 340){
                    "123"
                }
                else{
                    "123456"
                }
                _checkDeviceOnline.postValue(Event(Unit))
            } catch (e: Throwable) {
                // Only HTTP 500 gets the server template; other errors fall back to the
                // throwable's message.
                if (e is retrofit2.HttpException) {
                    if (e.code() == 500) {
                        onFailed("SHIM_CHECK_SERIAL", SERIAL_INVALID_1, case = 2)
                        return@withContext
                    }
                }
                onFailed("SHIM_CHECK_SERIAL", ErrorUtils.getErrorThrowableMsg(e).orEmpty())
            }
        }
    }
    //endregion

    //region addDevice
    fun addDevice(detail: JSONObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This writes into the caller's JSONObject, so the caller's object also gains
                // config_file3.
                detail.put("config_file3", device.verify)
                val result = apiService.addIcodeDevice(user.msisdn, user.id, serial, detail.toString())
                // A successful add reports success with isIcodeCamera true, which also sets
                // pairingProgress to 100.
                if (result.success) {
                    goToSuccess(true)
                    return@launch
                }
                onFailed("SHIM_ADD_ICODE", result.message)
            } catch(e: Throwable) {
                if (e is retrofit2.HttpException && e.code() == 500) {
                    // A 500 here is logged under SHIM_CHECK_SERIAL rather than SHIM_ADD_ICODE,
                    // with the server template.
                    onFailed("SHIM_CHECK_SERIAL", SERIAL_INVALID_1, case = 2)
                    return@launch
                }
                onFailed("SHIM_ADD_ICODE", ErrorUtils.getShimErrorResponse(e))
            }
        }
    }
    //endregion

    //region changeDeviceName
    fun changeDeviceName() {
        // setValue must run on the main thread, so this method must be called from it.
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deviceName = this@AddViewModel.deviceName.value ?: ""

                try {
                    val cameras = apiService.getCameras(user.msisdn).data
                    // Takes the first camera whose camera_serial matches serial; no match, a null
                    // detail or from_db equal to true all give dbId 0.
                    var dbId = cameras.firstOrNull { it.camera_serial == serial }
                        ?.detailIcode
                        ?.takeIf { it.from_db != true }
                        ?.device_db_id ?: 0

                    apiService.updateIcodeDevice(user.msisdn, serial, dbId, deviceName)

                    // update serial
                    serial = deviceName
                    finish()
                } catch (e: Throwable) {
                    Timber.e(e)
                    // The name is not saved: say so, and let the next finish close the screen
                    // (AddActivity.finish closes once serial equals deviceName).
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, ErrorUtils.getShimErrorResponse(e), Toast.LENGTH_SHORT).show()
                        // Restores the name field to the current serial; this runs on Main, so
                        // setting the value directly is allowed.
                        this@AddViewModel.deviceName.value = serial
                    }
                }
            } finally {
                // Runs after both success and failure; postValue is needed because this is still
                // on the IO dispatcher.
                isLoading.postValue(false)
            }
        }
    }
    //endregion

    private fun onFailed(fromApi: String, message: String, reason: String = message, case: Int = 0) {
        // For example, with case 1, reason "R" and serial "S", the template becomes "Halo, mohon
        // dicek status kamera R dengan Serial Number: S". {reason} is replaced first, so a reason
        // containing "{serial}" gets the serial filled in too.
        Timber.tag("FAILED_PAIRING").i("Message = $message, FromApi = $fromApi, Reason = $reason, Case = $case")
        errorApi = fromApi
        errorMessage = message
        liveChatTemplate = when(case) {
            1 -> LIVE_CHAT_CAMERA_TEMPLATE
            2 -> LIVE_CHAT_SERVER_TEMPLATE
            else -> LIVE_CHAT_DEFAULT_TEMPLATE
        }.replace("{reason}", reason).replace("{serial}", serial)
        analyticsHelper.trackEventAnalytics(
            "install_icode_cam",
            EventProperties(
                success = 0,
                duration = (System.currentTimeMillis() - analyticsStartTime) / 1000,
                message = errorMessage,
                id_param = this.device.deviceSerial,
                details = this.device.getDeviceName(),
                child = "CAM",
                parent = "icode"
            )
        )
        _goToFailed.postValue(Event(Unit))
    }

    /**
     * isIcodeCamera defaults to false; addDevice passes true.
     */
    fun goToSuccess(isIcodeCamera: Boolean = false) {
        analyticsHelper.trackEventAnalytics(
            "install_icode_cam",
            EventProperties(
                success = 1,
                duration = (System.currentTimeMillis() - analyticsStartTime) / 1000,
                message = "OK",
                id_param = this.device.deviceSerial,
                details = this.device.getDeviceName(),
                child = "CAM",
                parent = "icode"
            )
        )
        // Progress is set to 100 before the success event is posted.
        pairingProgress.postValue(100)
        _goToSuccess.postValue(Event(isIcodeCamera))
    }

    fun goToTimeZone() {
        _goToTimeZone.postValue(Event(Unit))
    }

    fun goToPairing() {
        _goToPairing.postValue(Event(Unit))
    }

    fun finish() {
        _finish.postValue(Event(Unit))
    }

    /**
     * For a serial of "IPC_AB12", the PAIR activity is sent with "ab12". collect() runs the
     * returned flow to completion and ignores its values.
     */
    fun onSuccessPair() {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCase.sendUserActivity(UserActivityType.PAIR, this@AddViewModel.serialNumber.lowercase(), false, true).collect()
        }
    }
}
