/*
 * Loads the camera list through the use case and exposes it, the loading flag, per-camera state
 * updates and a view-clearing signal as LiveData. Construction starts the first load on IO. The
 * screen then calls init once per camera view, which starts collecting that camera's init and
 * resume updates. onRefresh tears the cameras down and reloads them, while onResume and onPause
 * pair each view with the camera data at the same list position.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.multiview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraViewData
import com.cyrezo.tuya.domain.usecase.smartcamera.SmartCameraUseCase
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraMultiviewViewModel(private val useCase: SmartCameraUseCase) : ViewModel() {

    private val _cameraViewsData = MutableLiveData<List<CameraViewData>>()
    val cameraViewsData: LiveData<List<CameraViewData>> get() = _cameraViewsData

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _updatedCameraState = MutableLiveData<CameraViewData>()
    val updatedCameraState: LiveData<CameraViewData> get() = _updatedCameraState

    private val _removeAllViews = MutableLiveData<Boolean>()
    val removeAllViews: LiveData<Boolean> get() = _removeAllViews

    /**
     * Views keyed by their camera data. init skips any camera already in the map, so repeated
     * calls do not start a second pair of collectors. onDestroy empties the map.
     */
    private val cameraViewsMap = HashMap<CameraViewData, TuyaCameraView>()

    init {
        // The load runs on IO, so getCamera publishes its results with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            getCamera()
        }
    }

    fun init(cameraData: CameraViewData, tuyaCameraView: TuyaCameraView) {
        viewModelScope.launch {
            if (!cameraViewsMap.containsKey(cameraData)) {
                cameraViewsMap[cameraData] = tuyaCameraView

                // Both flows are collected in separate child coroutines so they run at the same
                // time. Each runs on viewModelScope's main dispatcher, which is why setting value
                // directly is allowed.
                launch {
                    useCase.init(cameraData, tuyaCameraView).collect {
                        _updatedCameraState.value = it
                        _loading.postValue(false)
                    }
                }

                launch {
                    useCase.onResume(cameraData, tuyaCameraView).collect {
                        _updatedCameraState.value = it
                        _loading.postValue(false)
                    }
                }
            }
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            // Views are cleared before the reload and restored only after getCamera has finished
            // collecting. The clearing is set at once, so a list the first load has posted is not
            // drawn and then cleared.
            _removeAllViews.value = true

            _loading.postValue(true)
            useCase.onDestroy()

            withContext(Dispatchers.IO) {
                // getCamera returns only once the getCameras flow completes, so the views are
                // restored after the new list has been posted.
                getCamera()
            }
            _removeAllViews.postValue(false)
        }
    }

    private suspend fun getCamera() {
        useCase.getCameras().collect {
            when (it) {
                is Resource.Error -> {
                    _loading.postValue(false)
                }
                is Resource.Loading -> {
                    _loading.postValue(true)
                }
                is Resource.Success -> {
                    // A success without data posts an empty list.
                    _cameraViewsData.postValue(it.data ?: listOf())
                }
            }
        }
    }

    fun onResume(tuyaCameraViews: List<TuyaCameraView>) {
        viewModelScope.launch {
            val cameraDataList = _cameraViewsData.value ?: listOf()
            // Views pair with data by index. With 3 views and 2 cameras, the third view is
            // skipped.
            tuyaCameraViews.forEachIndexed { index, view ->
                if (cameraDataList.size > index) {
                    val cameraData = cameraDataList[index]
                    if (!cameraData.isResumed) {
                        useCase.onResume(cameraData, view)
                    }
                }
            }

            useCase.onResume(cameraDataList, tuyaCameraViews).collect {
                _updatedCameraState.value = it
                _loading.postValue(false)
            }
        }
    }

    fun onPause(tuyaCameraViews: List<TuyaCameraView>) {
        viewModelScope.launch {
            val cameraDataList = _cameraViewsData.value ?: listOf()
            // Pausing needs equal counts. With 4 cameras and 3 views, nothing is paused.
            if (cameraDataList.size == tuyaCameraViews.size) {
                useCase.onPause(cameraDataList, tuyaCameraViews)
            }
        }
    }

    fun onDestroy() {
        useCase.onDestroy()
        // Clearing lets a later init register the same cameras again.
        cameraViewsMap.clear()
    }

    val gridMode = MutableLiveData<Boolean>()
    fun onClickToggle() {
        // An unset mode counts as false, so the first toggle posts true.
        val isGrid = gridMode.value ?: false
        gridMode.postValue(!isGrid)
    }

}
