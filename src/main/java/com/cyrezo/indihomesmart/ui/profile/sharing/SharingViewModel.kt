/*
 * Backs the screen for shared accounts. It loads the list of shared accounts and the devices
 * through the use cases and relays each Resource into flows that the UI collects. Create, edit and
 * delete turn each Resource they receive into a SharingAccountUIState on uiState. Passwords are
 * MD5-hashed before they are sent: always on create, and on edit only when passChanged is set.
 * When the ViewModel is cleared, it reports an analytics event with the time since it was built.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.CustomDeviceModel
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DevicePrivilege
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.security.MessageDigest

class SharingViewModel(
    private val deviceUseCase: DeviceUseCase,
    private val user: UserData,
    private val userUseCase: UserUseCase,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so a state emitted while nothing collects is dropped,
     * and emit suspends until every active collector has taken the value.
     */
    private val _uiState = MutableSharedFlow<SharingAccountUIState>()
    val uiState: SharedFlow<SharingAccountUIState> = _uiState

    private val _sharingData = MutableSharedFlow<Resource<List<SharingDataModel>>>()
    val sharingData: Flow<Resource<List<SharingDataModel>>> = _sharingData

    private val _devices = MutableSharedFlow<Resource<List<DeviceData>>>()
    val devices: Flow<Resource<List<DeviceData>>> = _devices

    /**
     * Starts true and is not read or changed in this class.
     */
    var isGridLayout = MutableStateFlow(true)

    private val _deviceList = MutableLiveData<List<CustomDeviceModel>>()

    val deviceList: LiveData<List<CustomDeviceModel>>
        get() = _deviceList

    private var _error: MutableSharedFlow<String> = MutableSharedFlow()
    val error = _error.asSharedFlow()

    /**
     * Each call starts a new collection, so repeated calls run side by side and all of them emit
     * into sharingData.
     */
    fun getListAccountSharing() {
        viewModelScope.launch {
            userUseCase.getAccountSharing(true).collect {
                _sharingData.emit(it)
            }
        }
    }

    /**
     * Passes true to getDevices and relays every Resource unchanged to devices.
     */
    fun getDevices() {
        viewModelScope.launch {
            deviceUseCase.getDevices(true).collect {
                _devices.emit(it)
            }
        }
    }

    // MD5 hex digest, left-padded with zeros to 32 characters
    private fun convertPassMd5(mPass: String?): String? {
        // The digest is read as a positive BigInteger, so its hex string drops leading zeros. A
        // digest whose first byte is 0x0a gives 31 characters, and the loop below adds one "0" to
        // reach 32.
        var password: String?
        val mdEnc: MessageDigest = MessageDigest.getInstance("MD5")
        // A null argument throws here, before any hashing.
        mdEnc.update(mPass!!.toByteArray(), 0, mPass.length)
        password = BigInteger(1, mdEnc.digest()).toString(16)
        while (password!!.length < 32) {
            password = "0$password"
        }

        return password
    }

    fun createAccountSharing(
        username: String,
        password: String,
        device_privilege: List<DevicePrivilege>,
        relationName: String
    ) {
        viewModelScope.launch {
            // The privileges reach the use case as one JSON string, not as a list.
            val devicePrivilegeJson = Gson().toJson(device_privilege)
            val passEnc = convertPassMd5(password)
            // Only surrounding whitespace is removed, so " user1 " becomes "user1". The name is
            // not encoded.
            val userNameENC = username.trim().toString()

            userUseCase.createAccountSharing(
                userNameENC,
                passEnc!!,
                devicePrivilegeJson,
                relationName
            ).collect {
                // Loading, Success and Error map one-to-one to ShowLoading, CreateSuccess and
                // CommonError. A null error message becomes an empty string.
                val uiState = when (it) {
                    is Resource.Loading -> SharingAccountUIState.ShowLoading
                    is Resource.Success -> SharingAccountUIState.CreateSuccess
                    is Resource.Error -> SharingAccountUIState.CommonError(
                        it.errorCode,
                        it.errorMessage ?: ""
                    )
                }
                _uiState.emit(uiState)
            }
        }
    }

    fun editAccountSharing(
        passChanged: Boolean,
        username: String,
        password: String,
        device_privilege: List<DevicePrivilege>,
        relationName: String
    ) {
        viewModelScope.launch {
            val devicePrivilegeJson = Gson().toJson(device_privilege)
            // When passChanged is false, the password is forwarded exactly as given, with no
            // hashing.
            var password: String? = if (passChanged) {
                convertPassMd5(password).toString()
            } else {
                password
            }

            userUseCase.editAccountSharing(
                username, password!!, devicePrivilegeJson, relationName
            ).collect {
                // Same mapping as on create, except that success reports UpdateSuccess.
                val uiState = when (it) {
                    is Resource.Loading -> SharingAccountUIState.ShowLoading
                    is Resource.Success -> SharingAccountUIState.UpdateSuccess
                    is Resource.Error -> SharingAccountUIState.CommonError(
                        it.errorCode,
                        it.errorMessage ?: ""
                    )

                }
                _uiState.emit(uiState)
            }
        }
    }

    /**
     * The account is identified only by its username, and the outcome arrives on uiState as
     * DeleteSuccess or CommonError.
     */
    fun deleteSharingAccount(username: String) {
        viewModelScope.launch {
            userUseCase.deleteSharingAccount(username).collect {
                val uiState = when (it) {
                    is Resource.Loading -> SharingAccountUIState.ShowLoading
                    is Resource.Success -> SharingAccountUIState.DeleteSuccess
                    is Resource.Error -> SharingAccountUIState.CommonError(
                        it.errorCode,
                        it.errorMessage ?: ""
                    )

                }
                _uiState.emit(uiState)
            }
        }
    }

    /**
     * Set when the instance is constructed. It is public and mutable, so callers can reset the
     * start of the measured span.
     */
    var analyticsStartTime = System.currentTimeMillis()

    override fun onCleared() {
        // The event is always sent with success 1 and message "OK", whatever happened on the
        // screen.
        analyticsHelper.trackEventAnalytics(
            "open_shared_account_page", EventProperties(
                message = "OK",
                duration = analyticsDurationInSeconds(analyticsStartTime),
                success = 1
            )
        )
        super.onCleared()
    }


}
