/*
 * Holds the state shared across the add-device flow and forwards its remote calls. selectedDevice,
 * brandType and newDevId are set by screens. updateTuyaDevice registers whatever newDevId holds
 * under the user's msisdn with brand "tuya", so newDevId must be set before it is called.
 * renameDevice makes the same use-case call with an explicit device id and no referral code.
 * onInstallCompleted reports a pairing event in the background.
 */
package com.cyrezo.tuya.presentation.adddevice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ReferralCodeResponse
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType
import com.cyrezo.indihomesmart.common.domain.repository.ICloudServiceRepository
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AddTuyaDeviceViewModel(
    private val userData: UserData,
    private val useCase: DeviceControlUseCase,
    private val cloudService: ICloudServiceRepository,
    private val userUseCase: UserUseCase
) : ViewModel() {
    var selectedDevice: DeviceData? = null
    val brandType = MutableLiveData<BrandType?>()
    /**
     * Empty until a screen sets it. updateTuyaDevice sends it unchanged, so calling that method
     * first would send an empty serial.
     */
    var newDevId: String = ""

    /**
     * Returns the use case's flow without collecting it. The caller must collect it to get the
     * Resource results.
     */
    fun updateTuyaDevice(name: String?, referralCode: String?): Flow<Resource<CommonResponse>> =
        useCase.updateTuya(
            msisdn = userData.msisdn,
            deviceSerial = newDevId,
            deviceBrand = "tuya",
            deviceName = name,
            referralCode = referralCode
        )

    /**
     * Uses the caller's device id instead of newDevId, so it can rename any device and leaves the
     * stored id untouched.
     */
    fun renameDevice(name: String?, devId: String): Flow<Resource<CommonResponse>> =
        useCase.updateTuya(
            msisdn = userData.msisdn,
            deviceSerial = devId,
            deviceBrand = "tuya",
            deviceName = name
        )

    fun validateReferralCode(code: String): Flow<Resource<ReferralCodeResponse>> =
        cloudService.validateReferralCode(code)

    fun onInstallCompleted(deviceId: String, isCamera: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // collect() with no action runs the flow only for its side effect and discards every
            // emitted value. Because it is launched in viewModelScope, the report is cancelled if
            // the view model is cleared first.
            userUseCase.sendUserActivity(UserActivityType.PAIR, deviceId, true, isCamera).collect()
        }
    }
}
