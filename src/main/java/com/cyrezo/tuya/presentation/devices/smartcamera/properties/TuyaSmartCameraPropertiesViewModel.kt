/*
 * Backs a smart-camera settings screen: it loads the device bean, renames the device, toggles
 * offline notifications, deletes the device, sets motion tracking and night vision, and reads
 * firmware info. The update and delete calls collect Resource flows from the use case and map
 * Loading, Success and Error onto the shared isLoading and error LiveData. Motion, sleep and
 * camera state are not held here; they are the repository's own LiveData, passed through. The
 * brand field is sent as deviceBrand, so callers set it before renaming or changing notifications.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties

import android.content.ContentValues.TAG
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.tuya.domain.model.CameraData
import com.cyrezo.tuya.domain.repository.ICameraControlRepository
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class TuyaSmartCameraPropertiesViewModel(
    private val userData: UserData,
    private val useCase: DeviceControlUseCase,
    private val cameraRepo: ICameraControlRepository,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {

    /**
     * Set to true after a successful rename and never reset in this class.
     */
    var isCameraRenamed = false
    var brand: String = ""

    /**
     * Holds an empty DeviceBean until getDeviceBean succeeds.
     */
    private val _deviceBean = MutableStateFlow(DeviceBean())
    val deviceBean= _deviceBean.asStateFlow();

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> get() = _error

    private val _navigateToHome = MutableLiveData<Boolean?>()
    val navigateToHome: LiveData<Boolean?> get() = _navigateToHome

    //Options SMC
    private val _renameDevice = MutableSharedFlow<String>()
    /**
     * Built with default settings, so there is no replay: a rename emitted while nothing is
     * collecting is never delivered to a later collector.
     */
    val renameDevice = _renameDevice.asSharedFlow()

    private val _updateDisableNotification = MutableLiveData<String?>()
    val updateDisableNotification: LiveData<String?> get() = _updateDisableNotification

    private val _firmware = MutableLiveData<UpgradeInfoBean?>()
    val firmware: MutableLiveData<UpgradeInfoBean?> get() = _firmware

    /**
     * Setters below only report errors; new state values reach the UI through these
     * repository-owned LiveData.
     */
    val isMotionDetectionEnabled: LiveData<Boolean> = cameraRepo.motionDetectionState;
    val isSleepMode: LiveData<Boolean> = cameraRepo.sleepMode
    val isMotionTrackingEnabled: LiveData<Boolean> = cameraRepo.motionTrackingState
    val cameraData: LiveData<CameraData> = cameraRepo.cameraData

    /**
     * isLoading is reset to false whether or not the lookup fails, because the catch swallows the
     * exception. If the use case returns null, the !! throws inside the try, and the previous bean
     * is kept.
     */
    fun getDeviceBean(devId: String) = viewModelScope.launch {
        _isLoading.postValue(true)
        try {
            _deviceBean.value = useCase.getDeviceBean(devId)!!
        }catch (e: Exception){
            Log.e(TAG, "getDeviceBean: "+e.message, )
        }
        _isLoading.postValue(false)
    }


    fun updateTuyaDeviceName(name: String, devId: String) {
        viewModelScope.launch {
            useCase.updateTuya(
                msisdn = userData.msisdn,
                deviceSerial = devId,
                deviceBrand = brand,
                deviceName = name,
            ).collect{
                // Loading shows the spinner. Success and Error both clear it.
                if (it is Resource.Loading) {
                    _isLoading.postValue(true)
                } else if (it is Resource.Success) {
                    isCameraRenamed=true
                    _isLoading.postValue(false)
                    // Emitted after isLoading is cleared. The SharedFlow emission runs inside the
                    // collect lambda, so the flow's next item waits until the emission returns.
                    _renameDevice.emit(name)
                } else if (it is Resource.Error) {
                    _isLoading.postValue(false)
                    _error.postValue(it.errorMessage.toString())
                }
            }
        }
    }

    /**
     * disableNotification is sent as given. isEnabled only picks which confirmation text is
     * posted, and this flow never touches isLoading.
     */
    fun updateDisableNotification(devId: String, disableNotification: String, isEnabled: Boolean) {
        viewModelScope.launch {
            useCase.updateTuya(
                msisdn = userData.msisdn,
                deviceSerial = devId,
                deviceBrand = brand,
                disableNotification = disableNotification,
            ).collect{
                if (it is Resource.Success) {
                    if (isEnabled) {
                        _updateDisableNotification.postValue("Offline notification enabled")
                    } else {
                        _updateDisableNotification.postValue("Offline notification disabled")
                    }
                } else if (it is Resource.Error) {
                    _error.postValue(it.errorMessage.toString())
                }
            }
        }
    }


    /**
     * The brand parameter shadows the brand field, so analytics records the caller's value, not
     * the field.
     */
    fun deleteTuyaDevice(devId: String, deviceName:String, brand:String) {
        viewModelScope.launch {
            useCase.deleteTuya(
                msisdn = userData.msisdn,
                deviceSerial = devId,
            ).collect{
                if (it is Resource.Success) {
                    _isLoading.postValue(false)
                    // The local record is removed only after the remote delete succeeds. A remote
                    // error leaves the local record in place.
                    useCase.deleteTuyaFromDatabase(devId)
                    _navigateToHome.postValue(true)
                    trackEvent(isSuccess = true, serial = devId, name = deviceName, brand = brand)
                } else if (it is Resource.Error) {
                    trackEvent(isSuccess = false, serial =  devId, name = deviceName, brand = brand, msg = it.errorMessage.toString())
                    _isLoading.postValue(false)
                    _error.postValue(it.errorMessage.toString())
                } else if (it is Resource.Loading) {
                    _isLoading.postValue(true)
                }
            }
        }

    }

    fun setMotionTracking(enabled: Boolean) {
        viewModelScope.launch{
            cameraRepo.setMotionTracking(enabled).collect{
                if (it is Resource.Error) {
                    _error.postValue(it.errorMessage.toString())
                } else if (it is Resource.Success) {
                    Timber.d("Motion Tracking Success")
                }
            }
        }

    }

    fun setNightVisionMode(mode: Int) {
        viewModelScope.launch{
            // If no camera data is loaded yet, the legacy path is used. For example, with V2 on,
            // mode 1 becomes "color_mode", mode 2 becomes "ir_mode", and mode 0 or 5 becomes
            // "auto". With V2 off, mode 2 is sent as "2".
            val isV2 = cameraData.value?.isNightVisionV2 ?: false
            val value = if (isV2) {
                when (mode) {
                    1 -> "color_mode"
                    2 -> "ir_mode"
                    else -> "auto"
                }
            } else {
                mode.toString()
            }
            cameraRepo.setNightVisionMode(value, isV2).collect{
                if (it is Resource.Error) {
                    _error.postValue(it.errorMessage.toString())
                }
            }
        }

    }

    /**
     * The OTA instance is destroyed in both callbacks. Only the first UpgradeInfoBean is kept, and
     * an empty list posts null to firmware.
     */
    fun getFirmwareInfo(devId: String){
        val ota = TuyaHomeSdk.newOTAInstance(devId)
        ota.getOtaInfo(object : IGetOtaInfoCallback {
            override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                ota.onDestroy()
                _firmware.value = upgradeInfoBeans.firstOrNull()
            }

            override fun onFailure(code: String, error: String) {
                ota.onDestroy()
                Timber.e("Get OTA info failed,errorCode=" + code + ", errorMessage=" + error);
            }
        })
    }

    /**
     * success is recorded as 1 or 0. parent and action are fixed to "sp" and "delete", so this
     * helper describes delete attempts only.
     */
    private fun trackEvent(isSuccess: Boolean, serial: String, name:String, brand:String, msg:String? = null){
        analyticsHelper.trackEventAnalytics("tuya_cam_action",EventProperties(
            success = if (isSuccess)1 else 0,
            message = msg,
            id_param = serial,
            details = name,
            child = brand,
            parent = "sp",
            action = "delete"
        ))
    }
}
