/*
 * A ViewModel that holds the SSID and password typed on the network chooser screen and merges them
 * into one pair. From that pair it decides whether the Next button is enabled, and it also tracks
 * whether the password is shown. It asks the permission use case for location and network access
 * once, and turns each PermissionResult passed back to permissionRequested into a
 * NetworkChooserUIState. Wi‑Fi credentials are kept in UserData.
 */
package com.cyrezo.tuya.presentation.adddevice.network

import android.Manifest.permission
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrezo.indihomesmart.common.data.PermissionResult
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase

class NetworkChooserViewModel(
    private val useCase: PermissionUseCase,
    private val userData: UserData
): ViewModel() {

    private val _state = MutableLiveData<NetworkChooserUIState>()
    private val _buttonNextEnable = MutableLiveData<Boolean>()
    private val _passwordShown = MutableLiveData(false)
    /**
     * This is set on the first call and never reset, so each ViewModel instance calls the use case
     * at most once.
     */
    private var hasRequestPermission = false

    val permissionResult: LiveData<PermissionResult> = useCase.getLiveData()
    val state: LiveData<NetworkChooserUIState> = _state
    val wifiSsid = MutableLiveData<String>()
    val wifiPass = MutableLiveData<String>()
    /**
     * This must stay below wifiSsid and wifiPass, because those sources have to be initialised
     * before getInputTextChangeLiveData adds them.
     */
    val inputTextChanged = getInputTextChangeLiveData()
    val buttonNextEnable: LiveData<Boolean> = _buttonNextEnable
    val passwordShown: LiveData<Boolean> = _passwordShown

    private val permissionRequest = listOf(
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION,
        permission.ACCESS_NETWORK_STATE
    )

    fun requestPermission(){
        if(!hasRequestPermission){
            hasRequestPermission = true
            useCase.invoke(permissionRequest)
        }
    }

    fun permissionRequested(result: PermissionResult) {
        when (result) {
            is PermissionResult.AnyPermissionDenied -> _state.postValue(NetworkChooserUIState.ShowPermissionDeniedDialog(result.deniedPermissionResponses))
            is PermissionResult.AllPermissionGranted -> _state.postValue(NetworkChooserUIState.PermissionGranted)
            is PermissionResult.Error -> _state.postValue(NetworkChooserUIState.Error)
        }
    }

    /**
     * The missing half of the pair starts as "". For example, typing SSID "Home" first gives
     * ("Home",""), and then password "abc" gives ("Home","abc"). A MediatorLiveData only follows
     * its sources while it has an active observer.
     */
    private fun getInputTextChangeLiveData(): MediatorLiveData<Pair<String, String>> {
        return MediatorLiveData<Pair<String, String>>().apply {
            addSource(wifiSsid) {
                if(value == null) {
                    value = it to ""
                } else {
                    value = value?.copy(
                        first = it
                    )
                }
            }

            addSource(wifiPass){
                if(value == null) {
                    value = "" to it
                } else {
                    value = value?.copy(
                        second = it
                    )
                }
            }
        }
    }

    /**
     * For example, ("Home","") posts false and ("Home","abc") posts true. postValue means this can
     * be called from any thread.
     */
    fun checkButtonNextEnable(value: Pair<String, String>) {
        if (value.first.isNotEmpty() && value.second.isNotEmpty()){
            _buttonNextEnable.postValue(true)
        }else{
            _buttonNextEnable.postValue(false)
        }
    }

    fun onTapPasswordToggle(){
        // A null or true value becomes false, and false becomes true. Since the value starts as
        // false, the first tap shows the password. Setting value directly means this must be
        // called on the main thread.
        _passwordShown.value = (_passwordShown.value != null && !_passwordShown.value!!)
    }

    fun saveWifiConfig(ssid: String, password: String) {
        // Only one pair is stored, so saving a new network replaces the old one.
        userData.wifiConfig = Pair(ssid, password)
        userData.save()
    }

    /**
     * This returns the stored password only when the stored SSID matches. With no saved config, or
     * a different SSID, it returns "".
     */
    fun getSavedWifiPassword(ssid: String): String {
        val wifiConfig = userData.wifiConfig

        return  wifiConfig?.run {
            if (first == ssid) {
                second
            } else ""
        }.orEmpty()
    }
}
