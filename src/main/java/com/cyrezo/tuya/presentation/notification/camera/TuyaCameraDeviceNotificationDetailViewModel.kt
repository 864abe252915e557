/*
 * Loads a notification message's detail and a camera device, and turns each Resource emission from
 * the use cases into a NotificationUIState posted to uiState. Both loaders post to the same
 * uiState, so whichever posts last decides what observers see. The message's image short URL goes
 * out on a separate shared flow. The camera's SD-card and cloud flags are stored in public fields.
 * getDraweeController builds a Fresco controller for an image URI, decrypting the image when the
 * URI carries an '@'-separated key.
 */
package com.cyrezo.tuya.presentation.notification.camera

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.tuya.domain.usecase.devicecontrol.DeviceControlUseCase
import com.cyrezo.tuya.presentation.notification.state.NotificationUIState
import com.tuya.imagepipeline.okhttp3.DecryptImageRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class TuyaCameraDeviceNotificationDetailViewModel(
    private val userUseCase: UserUseCase,
    private val deviceControlUseCase: DeviceControlUseCase
) : ViewModel() {
    /**
     * Only a Success from getDevice changes these flags. They stay false until then, and become
     * false when the data or the field is null.
     */
    var sdCardAvailable = false
    var isCloudEnable = false

    /**
     * With no replay or buffer, a URL emitted while nothing is collecting is dropped, so observers
     * must subscribe before the detail loads.
     */
    private val _imageShortUrl: MutableSharedFlow<String> = MutableSharedFlow()
    val imageShortUrl: SharedFlow<String> = _imageShortUrl

    private val _uiState: MutableLiveData<NotificationUIState> = MutableLiveData()
    val uiState: LiveData<NotificationUIState> = _uiState

    /**
     * Each call launches a new collector. collectLatest cancels handling of an emission when a
     * newer one arrives.
     */
    fun getNotificationDetail(alarmId : String) {
        viewModelScope.launch {
            userUseCase.getMessageDetail(alarmId).collectLatest {
                when (it) {
                    is Resource.Error -> {
                        Timber.d("TuyaNotif ViewModel Error")
                        // postValue works off the main thread, but several posts made before the
                        // main thread runs collapse into the last one.
                        _uiState.postValue(
                            NotificationUIState.CommonError(it.errorMessage ?: "")
                        )
                    }
                    is Resource.Loading -> {
                        Timber.d("TuyaNotif ViewModel Loading")
                        _uiState.postValue(
                            NotificationUIState.ShowLoading
                        )
                    }
                    is Resource.Success -> {
                        Timber.d("TuyaNotif ViewModel Success")
                        // The URL is emitted before Success is posted. Missing data or a missing
                        // URL gives an empty string.
                        _imageShortUrl.emit(it.data?.imageShortUrl.orEmpty())
                        _uiState.postValue(
                            NotificationUIState.Success
                        )
                    }
                }
            }
        }
    }

    /**
     * A null deviceId, or a null flow from getCameraById, posts nothing at all.
     */
    fun getDevice(deviceId : String?) {
        deviceId?.let {
            viewModelScope.launch {
                deviceControlUseCase.getCameraById(deviceId)?.collectLatest {
                    when(it) {
                        is Resource.Loading -> {
                            _uiState.postValue(
                                NotificationUIState.ShowLoading
                            )
                        }
                        is Resource.Error -> {
                            _uiState.postValue(
                                NotificationUIState.CommonError(it.errorMessage ?: "")
                            )
                        }
                        is Resource.Success -> {
                            // For example, data with sdCardData null gives sdCardAvailable =
                            // false.
                            sdCardAvailable = it.data?.sdCardData?.availability ?: false
                            isCloudEnable = it.data?.isCloudEnable ?: false
                            _uiState.postValue(
                                NotificationUIState.Success
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when building the decrypting request throws.
     */
    fun getDraweeController(imageUri: String): AbstractDraweeController<Any, Any>? {
        var controller: AbstractDraweeController<Any, Any>? = null
        if (imageUri.contains("@")){
            // The part after the last '@' is the key used to decrypt the image
            val signatureOffset = imageUri.lastIndexOf("@")
            var url = ""
            var signature = ""
            try {
                signature = imageUri.substring(signatureOffset+1)
                url = imageUri.substring(0, signatureOffset)

                Timber.d("NotifImage url $url")

                // The disk cache is disabled for this request, so the image is not read from or
                // written to Fresco's disk cache.
                val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .disableDiskCache()

                // The key bytes come from the signature text in Kotlin's default UTF-8 encoding.
                val decryptedRequest =
                    DecryptImageRequest(
                        builder,
                        "AES",
                        "AES/CBC/PKCS5Padding",
                        signature.toByteArray())

                controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(decryptedRequest)
                    .build()
            }catch (e: Exception){
                e.printStackTrace()
            }
        } else {
            // If parsing throws, uri stays null and the controller is still built with it.
            var uri: Uri? = null
            try {
                uri = Uri.parse(imageUri)
            }catch (e: Exception){
                e.printStackTrace()
            }
            controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .build()
        }

        return controller
    }
}
