/*
 * Supports the camera properties screen. It runs rename and delete requests against IcodeApi on
 * the IO dispatcher and reports results through LiveData. Each request posts loading true, then
 * false, then either the new name, a navigate-home flag or the response message. A thrown error
 * also ends loading and posts the message from getShimErrorResponse. postValue is used because the
 * work runs off the main thread.
 */
package com.cyrezo.icode.presentation.player.properties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.p2p.core.P2PHandler
import com.cyrezo.icode.data.IcodeApi
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.getShimErrorResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IcodeCameraPropertiesViewModel(
    private val user: UserData,
    private val icodeAPI: IcodeApi,
    private val analyticsHelper: AnalyticsHelper
) :
    ViewModel() {

    private val _navigateToHome = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String>()
    private val _loading = MutableLiveData<Boolean>()
    private val _rename = MutableLiveData<String>()

    val navigateToHome: LiveData<Boolean>
        get() = _navigateToHome
    val error: LiveData<String>
        get() = _error
    val loading: LiveData<Boolean>
        get() = _loading
    val rename: LiveData<String>
        get() = _rename

    // Stored without the "IPC_" prefix
    var cameraSerial: String? = null
        set(serial) {
            // For example "IPC_123" is stored as "123", and null stays null.
            field = serial?.removePrefix("IPC_")
        }

    var lastNetType: Int = 0
    var cameraPass: String = "123"
        set(password) {
            // The field holds whatever P2PHandler.EntryPassword returns for the given text, not
            // the text itself. The initial "123" is stored unconverted, because a Kotlin property
            // initializer does not go through the setter.
            field = P2PHandler.getInstance().EntryPassword(password)
        }

    var deviceCurrentVersion: String = "-"

    fun renameDevice(cameraSerial: String, deviceDbId: Int, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            try {
                // Adds the prefix only when it is missing: "123" becomes "IPC_123" and "IPC_123"
                // is sent unchanged. Since contains is used, a serial with IPC_ anywhere in it is
                // also left unchanged.
                val cam = if (!cameraSerial.contains("IPC_")) "IPC_$cameraSerial" else cameraSerial
                val response = icodeAPI.updateIcodeDevice(user.msisdn, cam, deviceDbId, newName)
                _loading.postValue(false)
                if (response.success) {
                    _rename.postValue(newName)
                } else {
                    _error.postValue(response.message)
                }
            } catch (ex: Throwable) {
                _loading.postValue(false)
                _error.postValue(ex.getShimErrorResponse().second)
            }
        }
    }

    fun deleteDevice(cameraSerial: String, deviceDbId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            try {
                val cam = if (!cameraSerial.contains("IPC_")) "IPC_$cameraSerial" else cameraSerial
                val result = icodeAPI.deleteIcodeCamera(user.msisdn, cam, deviceDbId)

                _loading.postValue(false)
                if (result.success) {
                    _navigateToHome.postValue(true)
                } else {
                    _error.postValue(result.message)
                }
                // Runs whether the delete succeeded or failed, but is skipped when the API call
                // throws. The serial logged is the one passed in, not the prefixed form sent to
                // the API.
                trackEvents(result,cameraSerial)
            } catch (ex: Throwable) {
                _loading.postValue(false)
                _error.postValue(ex.getShimErrorResponse().second)
            }
        }
    }

    private fun trackEvents(result: CommonResponse, cameraSerial: String){
        // success is 1 or 0; message is "OK" on success, otherwise the response message.
        analyticsHelper.trackEventAnalytics("icode_cam_action", EventProperties(
            success = if(result.success) 1 else 0,
            parent = "icode",
            id_param = cameraSerial,
            child = "CAM",
            action = "delete",
            message = if(result.success) "OK" else result.message
        ))
    }
}
