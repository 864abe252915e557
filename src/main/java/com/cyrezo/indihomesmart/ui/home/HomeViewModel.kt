/*
 * Backs the home screen by loading banners, devices and the empty-device state from use cases.
 * Each loader starts a coroutine in viewModelScope that collects a use-case flow and re-emits
 * every item through a private MutableSharedFlow, exposed read-only to the UI. These shared flows
 * have no replay, so anything emitted while no collector is active is dropped. The device list is
 * also cached in NotifHelper, and logout clears local stores before running the remaining cleanup
 * steps one after another.
 */
package com.cyrezo.indihomesmart.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.home.TuyaHomeUseCase
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.user.TuyaUserUseCase
import com.cyrezo.indihomesmart.services.NotifHelper
import com.cyrezo.indihomesmart.ui.profile.UserProfileUiState

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import timber.log.Timber

class HomeViewModel(
    private val deviceUseCase: DeviceUseCase,
    private val userUseCase: UserUseCase,
    private val tuyaUserUseCase: TuyaUserUseCase,
    private val tuyaHomeUseCase: TuyaHomeUseCase,
    private val userData: UserData,
    private val icodeData: ICodeData,
    private val googleClient: GoogleSignInClient,
    private val analyticsHelper: AnalyticsHelper,
): ViewModel() {
    /**
     * Holds the layout choice for the device list and starts as grid.
     */
    var isGridLayout: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * With no replay, the UI has to be collecting before getDevices is called, or the result is
     * lost.
     */
    private val _devices = MutableSharedFlow<Resource<List<DeviceData>>>()
    val devices: Flow<Resource<List<DeviceData>>> = _devices

    /**
     * The first value is the result of isHomeInitialized and the second is the device that was
     * tapped.
     */
    private val _navigateToCameraPanel = MutableSharedFlow<Pair<Boolean, DeviceData>>()
    val navigateToCameraPanel: SharedFlow<Pair<Boolean, DeviceData>> = _navigateToCameraPanel

    private val _deviceEmptyState = MutableSharedFlow<DeviceEmptyStatAttributesDomain>()
    val deviceEmptyState: SharedFlow<DeviceEmptyStatAttributesDomain> = _deviceEmptyState

    private val _banner = MutableSharedFlow<Resource<List<AttributesHomeBannerDomain>>>()
    var banner : Flow<Resource<List<AttributesHomeBannerDomain>>> = _banner

    /**
     * This is set once at construction, so banner-click durations count seconds since the
     * ViewModel was created.
     */
    private var analyticsStartTime = System.currentTimeMillis()

    /**
     * The filters string is passed to getHomeBanner unchanged, and each call starts a new
     * collector.
     */
    fun getBanner(filters: String){
        viewModelScope.launch {
            deviceUseCase.getHomeBanner(filters).collect{
                _banner.emit(it)
            }
        }
    }

    fun onBannerClicked(link: String, id: Int) {
        try {
            URL(link).apply {
                "$protocol://$host"
            }
        } catch (e: MalformedURLException) {
        }

        // The event always records success 1 and message OK, with the id as a string and the full
        // link as details.
        analyticsHelper.trackEventAnalytics(
            "click_home_banner",
            EventProperties(
                success = 1,
                duration = analyticsDurationInSeconds(analyticsStartTime),
                message = "OK",
                id_param = id.toString(),
                details = link
            )
        )
    }

    fun getDevices() {
        viewModelScope.launch {
            deviceUseCase.getDevices(true).collect {
                // The cache is updated before the UI is notified. A Resource whose data is null
                // leaves the earlier cached list in place.
                setDeviceList(it.data)

                _devices.emit(it)
            }
        }
    }

    fun getDeviceEmptyState(){
        viewModelScope.launch {
            deviceUseCase.getDeviceEmptyState().collect {
                val dataDeviceEmptyState = it.data

                // States without data are skipped, so only usable attributes reach the UI.
                if(dataDeviceEmptyState != null) {
                    _deviceEmptyState.emit(dataDeviceEmptyState)
                }
            }
        }
    }

    fun navigateToCameraPanel(deviceData: DeviceData) {
        viewModelScope.launch {
            // Each value from isHomeInitialized produces one navigation event paired with the same
            // device.
            tuyaHomeUseCase.isHomeInitialized().collect {
                Timber.tag("HOME_TUYA = ").i(it.toString())
                _navigateToCameraPanel.emit(it to deviceData)
            }
        }
    }

    private fun setDeviceList(devices: List<DeviceData>?) {
        devices?.let {
            // The list is copied into a new ArrayList, so later changes to the emitted list do not
            // reach the cache.
            NotifHelper.listDevices = ArrayList(it)
        }
    }

    /**
     * The local user data and ICodeData are cleared synchronously, and Google sign-out runs only
     * when an account is given.
     */
    fun autoLogout(account: GoogleSignInAccount?) {
        userData.clear()
        icodeData.clear()
        if (account != null) {
            googleClient.signOut()
        }

        viewModelScope.launch {
            // The empty collect() waits for the logout flow to finish, so device deletion,
            // activity clearing and uninitialization happen strictly after it, in this order.
            tuyaUserUseCase.logout().collect()
            deviceUseCase.deleteAllDevices()
            userUseCase.clearUserActivities()
            tuyaHomeUseCase.unInitialized()
        }
    }

    fun onTapDevice(
        deviceData: DeviceData,
        isTuya: Boolean,
        isCamera: Boolean,
    ) {
        // Runs on the IO dispatcher, and the activity flow is collected only to drive the request.
        viewModelScope.launch(Dispatchers.IO) {
            // A non-Tuya serial is trimmed, lowercased and stripped of an "ipc_" prefix, so "
            // IPC_AB12 " becomes "ab12". Tuya serials are sent unchanged.
            val deviceId = if (!isTuya)
                deviceData.serialNumber.trim().lowercase(Locale.ROOT).removePrefix("ipc_")
            else deviceData.serialNumber
            userUseCase.sendUserActivity(
                type = UserActivityType.CONTROL,
                deviceId = deviceId,
                isTuya = isTuya,
                isCamera = isCamera,
            ).collect()
        }
    }

    fun checkUserEligibility(msisdn: String){
        viewModelScope.launch {
            userUseCase.checkUserEligibility(msisdn).collect {
                // Maps each Resource state to the matching profile UI state and emits one state
                // per item.
                val userEligibilityData = when(it){
                    is Resource.Loading -> {
                        UserProfileUiState.ShowLoading
                    }

                    is Resource.Success -> {
                        Timber.tag("SUCCESS").i(it.data.toString())
                        UserProfileUiState.OnSuccess(
                            data = it.data
                        )
                    }

                    is Resource.Error -> {
                        Timber.tag("ERROR").i(it.data.toString())
                        UserProfileUiState.OnError(it.errorMessage)
                    }
                }
                _userProfileUiState.emit(userEligibilityData)
            }
        }
    }

    /**
     * Although declared below checkUserEligibility, this is initialized during construction,
     * before any method can run.
     */
    private val _userProfileUiState = MutableSharedFlow<UserProfileUiState>()
    val userProfileUiState: SharedFlow<UserProfileUiState> = _userProfileUiState
}
