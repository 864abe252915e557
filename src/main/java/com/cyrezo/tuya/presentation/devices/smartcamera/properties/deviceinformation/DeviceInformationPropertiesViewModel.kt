/*
 * Holds the device information screen's state as StateFlows. This covers the device bean, the
 * first firmware entry and whether it is newer, loading, and the progress, state and error flag of
 * an OTA upgrade. getFirmwareInfo collects the use case's flow into the firmware flows. start asks
 * the Tuya SDK for OTA info, and if an entry needs an upgrade it starts one with a listener that
 * writes state, progress and error. After a successful upgrade it fetches the firmware info again.
 * The UI clears finished results through the three reset methods.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.deviceinformation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.model.DeviceVersionData
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.device.TuyaDeviceUseCase
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IOtaListener
import com.tuya.smart.sdk.api.ITuyaOta
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.OTAErrorMessageBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DeviceInformationPropertiesViewModel(
    private val userData: UserData,
    private val useCase: DeviceControlUseCase,
    private val tuyaDeviceUseCase: TuyaDeviceUseCase,
    private val cameraRepo: ICameraControlRepository,
) : ViewModel() {

    /**
     * Plain field, not a flow, so changes are not observed; it starts empty.
     */
    private var _brand: String = ""
    fun getBrand() = _brand

    fun setBrand(brand: String) {
        _brand = brand
    }

    private val _deviceBean = MutableStateFlow(DeviceBean())
    val deviceBean: StateFlow<DeviceBean> = _deviceBean.asStateFlow()

    private val _firmwareInfo = MutableStateFlow<DeviceVersionData?>(null)
    val firmwareInfo: StateFlow<DeviceVersionData?> = _firmwareInfo.asStateFlow()

    private val _isUpdateAvail = MutableStateFlow(false)
    val isUpdateAvail: StateFlow<Boolean> = _isUpdateAvail.asStateFlow()

    /**
     * Starts true, and only getDeviceBean sets it to false.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _state = MutableStateFlow(UpgradeState.STOP)
    val state: StateFlow<UpgradeState> = _state.asStateFlow()

    private val _progressCount = MutableStateFlow(0)
    val progressCount: StateFlow<Int> = _progressCount.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError.asStateFlow()

    fun getDeviceBean(devId: String) {
        // The !! throws if the use case returns null, and isLoading then stays true.
        _deviceBean.value = useCase.getDeviceBean(devId)!!
        _isLoading.value = false
    }

    fun getFirmwareInfo(devId: String) {

        // Each call starts another collection in viewModelScope, which runs until the ViewModel is
        // cleared.
        viewModelScope.launch {
            tuyaDeviceUseCase.getFirmwareInfo(
                devId
            ).collect {
                when (it) {
                    is TuyaSDKResponse.Error -> {
                        // Errors are only logged, so firmwareInfo and isUpdateAvail keep their
                        // previous values.
                        Timber.e("Get OTA info failed," +
                                "errorCode=${it.code}, " +
                                "errorMessage=${it.message}")
                    }
                    is TuyaSDKResponse.Success -> {
                        val response = it.data
                        _firmwareInfo.emit(response.firstOrNull())
                        // Only the first entry counts. version "2.0" with currentVersion "1.0"
                        // gives true, while a null version, equal versions or an empty list give
                        // false.
                        _isUpdateAvail.value = response.firstOrNull()?.let { v -> v.version != null && v.version != v.currentVersion } == true
                    }
                }

            }
        }
    }

    fun start(devId: String) {
        // Each call creates a new OTA instance; it is destroyed when no upgrade starts, or by the
        // listener once the upgrade ends.
        val mTuyaOta = TuyaHomeSdk.newOTAInstance(devId)
        mTuyaOta.getOtaInfo(object : IGetOtaInfoCallback {
            override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                if (hasHardwareUpdate(upgradeInfoBeans)) {
                    startUpgrade(mTuyaOta, devId = devId)
                } else {
                    mTuyaOta.onDestroy()
                }
            }

            override fun onFailure(code: String, error: String) {
                mTuyaOta.onDestroy()
                Timber.e("Get OTA info failed, " + "errorCode=${code}, " + "errorMessage=${error}")
            }
        })
    }


    /**
     * Returns true at the first non-null entry whose upgradeStatus equals 1; for example, statuses
     * [0, 1] give true. A null list, an empty list or null entries give false.
     */
    private fun hasHardwareUpdate(it: List<UpgradeInfoBean?>?): Boolean {
        if (it != null && it.isNotEmpty()) {
            it.forEach {
                if (it != null && it.upgradeStatus == 1) {

                    return true
                }
            }
        }
        return false
    }

    private fun startUpgrade(mTuyaOta: ITuyaOta, devId: String) {
        // Set before starting, so observers see PROGRESS before any listener event arrives.
        _state.value = UpgradeState.PROGRESS
        mTuyaOta.setOtaListener(object : IOtaListener {
            override fun onSuccess(otaType: Int) {
                _state.value = UpgradeState.SUCCESS
                mTuyaOta.onDestroy()
                // Fetching again updates firmwareInfo and isUpdateAvail to the version now
                // installed.
                getFirmwareInfo(devId)
                Timber.i("OTA Upgrade Success")

            }

            override fun onFailure(otaType: Int, code: String, error: String) {
                // Both failure callbacks set isError, but onTimeout does not.
                _state.value = UpgradeState.FAILURE
                _isError.value = true
                mTuyaOta.onDestroy()
                Timber.e("OTA Upgrade Failure, " + "errorCode=${code}, " + "errorMessage=${error}")


            }

            override fun onFailureWithText(otaType: Int, code: String, messageBean: OTAErrorMessageBean) {
                _state.value = UpgradeState.FAILUREMSG
                _isError.value = true
                mTuyaOta.onDestroy()
                Timber.e("OTA Upgrade Failure, " + "errorCode=${code}, " + "errorMessage=${messageBean.text}")

            }

            override fun onProgress(otaType: Int, progress: Int) {
                // Never reset here, so a new upgrade shows the last value until its first progress
                // event arrives.
                _progressCount.value = progress
                Timber.i("OTA Upgrade Progres = " + "$progress")
            }

            override fun onTimeout(otaType: Int) {
                _state.value = UpgradeState.TIMEOUT
                mTuyaOta.onDestroy()
                Timber.e("OTA Upgrade Timeout 2")
            }

            override fun onStatusChanged(otaStatus: Int, otaType: Int) {
                TODO("Not yet implemented")
            }


        })
        // The listener is attached first, so events from this upgrade reach it.
        mTuyaOta.startOta()
    }

    /**
     * The state stays at SUCCESS, FAILURE, FAILUREMSG or TIMEOUT until this is called.
     */
    fun setStopState() {
        _state.value = UpgradeState.STOP
    }

    fun setErrorFalse() {
        _isError.value = false
    }

    fun setIsUpdateAvailFalse() {
        _isUpdateAvail.value = false
    }


}
