/*
 * Holds the state of the Wi-Fi entry screen: the SSID and password LiveData, a validity flag, a
 * password-visibility flag and one-shot Event triggers for the input click and for navigating to
 * pairing. The two setters write their field with value and then recompute validity, which is
 * posted, so isWifiValid changes slightly after the field does. wifiSsid and wifiPassword are
 * exposed as MutableLiveData, so a write made through them directly does not recompute
 * isWifiValid.
 */
package com.cyrezo.icode.presentation.add.inputwifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyrezo.indihomesmart.common.utils.Event

class InputWifiViewModel : ViewModel() {

    object AckResult {
        const val ACK_PWD_ERROR = 9999
        const val ACK_NET_ERROR = 9998
        const val UNKNOWN_ERROR = 9995
    }

    var isChangeConnection: Boolean = false

    private val _isWifiValid: MutableLiveData<Boolean> = MutableLiveData()
    val isWifiValid get() = _isWifiValid

    private val _onClickInputWifi: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onClickInputWifi: LiveData<Event<Unit>> get() = _onClickInputWifi

    private val _passwordShown: MutableLiveData<Boolean> = MutableLiveData(false)
    val passwordShown: LiveData<Boolean> get() = _passwordShown

    private val _navigateInputWifiToPairing: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigateInputWifiToPairing: LiveData<Event<Unit>> get() = _navigateInputWifiToPairing

    private val _wifiPassword: MutableLiveData<String> = MutableLiveData()
    val wifiPassword: MutableLiveData<String> get() = _wifiPassword

    private val _wifiSsid: MutableLiveData<String> = MutableLiveData()
    val wifiSsid: MutableLiveData<String> get() = _wifiSsid

    var categoryCameras: List<String> = emptyList()
    var currentCategoryCamera: String? = null

    val isFromConnection: MutableLiveData<Boolean> = MutableLiveData(false)

    fun setWifiSsid(value: String) {
        _wifiSsid.value = value
        checkWifiValid()
    }

    fun setWifiPassword(value: String) {
        _wifiPassword.value = value
        checkWifiValid()
    }

    /**
     * Uses postValue, so this can be called from any thread; the Event wrapper is what observers
     * receive.
     */
    fun navigateInputWifiToPairing() {
        _navigateInputWifiToPairing.postValue(Event(Unit))
    }

    fun onClickInputWifi() {
        _onClickInputWifi.postValue(Event(Unit))
    }

    /**
     * Valid only when both fields are non-null and non-empty, for example SSID "Home" with an
     * empty password posts false.
     */
    private fun checkWifiValid() {
        when {
            (wifiPassword.value.isNullOrEmpty()) -> _isWifiValid.postValue(false)
            wifiSsid.value.isNullOrEmpty() -> _isWifiValid.postValue(false)
            else -> {
                _isWifiValid.postValue(true)
            }
        }
    }

    /**
     * A null value counts as hidden and stays false; otherwise the current flag is inverted, so
     * true becomes false.
     */
    fun onTapPasswordToggle() {
        _passwordShown.value = if (passwordShown.value != null) {
            !passwordShown.value!!
        } else false
    }
}
