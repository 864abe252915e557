/*
 * Wraps the camera SDK's local P2P camera and its cloud camera behind a repository, turning each
 * callback-based SDK call into a Flow. Each flow passes its producer scope, and sometimes this
 * repository, to a callback object that emits the results. getCameraP2P and getCameraCloud create
 * and cache the two handles. Most flow methods reach those handles through safe calls, so a handle
 * must be created first or the call is skipped, and the destroy methods release the handles and
 * clear the fields. Recording and sleep state live in shared MutableLiveData. Recording-day
 * replies are parsed from JSON, cached per day and grouped into PlaybackData blocks.
 */
package com.cyrezo.tuya.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.utils.getVideoScopedStorageFolderPath
import com.cyrezo.tuya.domain.model.CameraStatus
import com.cyrezo.tuya.domain.model.DownloadState
import com.cyrezo.tuya.domain.model.MuteState
import com.cyrezo.tuya.domain.model.PlaybackData
import com.cyrezo.tuya.domain.model.PlaybackState
import com.cyrezo.tuya.domain.model.RecordInfoData
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuyasmart.camera.devicecontrol.ITuyaCameraDevice
import com.tuyasmart.camera.devicecontrol.TuyaCameraDeviceControlSDK
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class IPCPlaybackRepositoryImpl : IPCPlaybackRepository {
    /**
     * Cached P2P handle, set by getCameraP2P and cleared by destroyCameraP2P. While it is null,
     * the local flows send nothing to the SDK.
     */
    internal var cameraP2P: ITuyaSmartCameraP2P<Any>? = null
    internal var cameraDevice: ITuyaCameraDevice? = null
    /**
     * Time pieces from parsePlaybackData, keyed by the parsed record's dayKey. An entry is written
     * only when the piece list is non-empty and a P2P handle exists.
     */
    private var cacheData = hashMapOf<String, List<TimePieceBean>>()
    /**
     * Cached cloud handle, created lazily by getCameraCloud and cleared by destroyCameraCloud.
     */
    internal var mCameraCloud: ITYCloudCamera? = null
    /**
     * Decides whether record() starts or stops a recording. It is internal, so same-module
     * callbacks given this repository can reach it.
     */
    internal val isRecording = MutableLiveData<Boolean>(false)
    internal val isSleepMode = MutableLiveData<Boolean>(false)

    override fun connect(deviceId: String): Flow<Resource<CameraStatus>> =
        callbackFlow {
            // Inside run, isConnecting and connect belong to the P2P handle. When a connection is
            // already in progress, only Loading is sent.
            cameraP2P?.run {
                trySend(Resource.Loading())
                if (!isConnecting) {
                    // The callback gets both the flow scope and this repository, so it can emit
                    // the result and reach repository state.
                    connect(deviceId, ConnectCallback(this@callbackFlow, this@IPCPlaybackRepositoryImpl))
                }
            } ?: trySend(Resource.Error(111, "Camera P2P Null"))

            awaitClose {
                Timber.d("Connect Close")
                channel.close()
            }
        }

    override fun getRecordingByDate(year: Int, month: Int, day: Int): Flow<Resource<List<PlaybackData>>> =
        callbackFlow {
            cameraP2P?.run {
                // If no P2P handle exists, this flow never emits, but it stays open until its
                // collector cancels.
                queryRecordTimeSliceByDay(year, month, day, GetRecordingByDateCallback(this@callbackFlow, this@IPCPlaybackRepositoryImpl))
            }

            awaitClose {
                Timber.d("ReCloset: ${System.currentTimeMillis()}")
                channel.close()
            }
        }

    override fun getCloudRecordingByDate(deviceId: String, startTime: Long, endTime: Long): Flow<Resource<List<PlaybackData>>> =
        callbackFlow {
            // The cloud timeline is queried between startTime and endTime for the device. A null
            // cloud handle leaves the flow silent.
            mCameraCloud?.getTimeLineInfo(deviceId, startTime, endTime, GetCloudRecordingByDateCallback(this, this@IPCPlaybackRepositoryImpl))

            awaitClose {
                channel.close()
            }
        }

    override fun getCloudStatus(deviceId: String): Flow<Resource<CloudStatusBean>> =
        callbackFlow {
            // Loading is sent before the query, so collectors see it even if the cloud handle is
            // missing.
            trySend(Resource.Loading())
            mCameraCloud?.queryCloudServiceStatus(deviceId, GetCloudStatusCallback(this))

            awaitClose {
                Timber.d("Cloud Status Close: ${System.currentTimeMillis()}")
                channel.close()
            }
        }

    override fun getCloudDays(deviceId: String): Flow<Resource<List<CloudDayBean>>> =
        callbackFlow {
            // The cloud days are requested in a fixed timezone ID rather than the device's own
            // zone.
            val mTimezone = "Asia/Jakarta"
            mCameraCloud?.getCloudDays(deviceId, mTimezone, GetCloudDaysCallback(this))

            awaitClose {
                Timber.i("Cloud Days Close: ${System.currentTimeMillis()}")
                channel.close()
            }
        }

    override fun getCameraP2P(deviceId: String): ITuyaSmartCameraP2P<Any>? {
        // The device-control instance is created once, the first time, alongside the P2P handle.
        if (cameraDevice == null) {
            cameraDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(deviceId)
        }
        // Repeat calls return the same P2P instance, and the deviceId is ignored, until
        // destroyCameraP2P clears the field.
        return cameraP2P ?: TuyaIPCSdk.getCameraInstance().createCameraP2P(deviceId).also { cameraP2P = it }
    }

    override fun getCameraCloud(): ITYCloudCamera =
        mCameraCloud?.let { it } ?: run {
            mCameraCloud = TuyaIPCSdk.getCloud().createCloudCamera()
            mCameraCloud!!
        }

    override fun destroyCameraP2P() {
        cameraP2P?.let {
            // The listener is removed before the P2P is destroyed, and the field is then nulled so
            // getCameraP2P builds a fresh handle.
            it.removeOnP2PCameraListener()
            it.destroyP2P()
            cameraP2P = null
        }
    }

    override fun destroyCameraCloud() {
        mCameraCloud?.run {
            // Tear-down runs as listener removal, destroy, then deinit. The field is cleared last
            // so getCameraCloud can recreate the handle.
            removeOnP2PCameraListener()
            destroy()
            deinitCloudCamera()
            mCameraCloud = null
        }
    }

    override fun screenShot(playbackResource: PlaybackResource, context: Context, deviceId: String): Flow<Resource<String>> =
        callbackFlow {
            // Delegates to a screenShot overload with a different parameter order, passing this
            // repository along with the context and source.
            screenShot(context, deviceId, playbackResource, this@IPCPlaybackRepositoryImpl)
        }

    override fun record(playbackResource: PlaybackResource, context: Context, deviceId: String): Flow<Resource<String>> =
        callbackFlow {
            // The call acts as a toggle. When isRecording is false it starts a recording, and any
            // other value, null included, goes to the stop branch.
            if (isRecording.value == false) {
                val path = context.getVideoScopedStorageFolderPath(deviceId)
                File(path).run {
                    // The device's video folder is created if it is missing, before the SDK writes
                    // into it.
                    if (!exists()) mkdirs()
                }

                val callback = RecordCallback(this, this@IPCPlaybackRepositoryImpl)
                if (playbackResource == PlaybackResource.CLOUD) {
                    // Cloud recordings are named cloud_ plus the current epoch milliseconds. The
                    // P2P call takes the context instead of a file name.
                    val filename = "cloud_${System.currentTimeMillis()}"
                    mCameraCloud?.startRecordLocalMp4("$path${File.separator}", filename, callback)
                } else {
                    cameraP2P?.startRecordLocalMp4("$path${File.separator}", context, callback)
                }
            } else {
                // Saving uses a separate callback from starting, so each branch reports its own
                // outcome.
                val callback = RecordSaveCallback(this, this@IPCPlaybackRepositoryImpl)
                if (playbackResource == PlaybackResource.CLOUD) {
                    mCameraCloud?.stopRecordLocalMp4(callback)
                } else {
                    cameraP2P?.stopRecordLocalMp4(callback)
                }
            }

            awaitClose {
                Timber.i("Closed Record: ${System.currentTimeMillis()}")
            }
        }

    override fun startPlayback(startTime: Int, endTime: Int, playTime: Int): Flow<PlaybackState> =
        callbackFlow {
            // Loading is sent first. The running and completed callbacks then report progress on
            // the same flow.
            trySend(PlaybackState.Loading)
            cameraP2P?.startPlayBack(startTime, endTime, playTime, PlaybackStartRunningCallback(this),
                PlaybackStartCompletedCallback(this))

            awaitClose {
                Timber.i("Closed Playback: ${System.currentTimeMillis()}")
            }
        }

    override fun startCloudPlayback(startTime: Int, endTime: Int): Flow<PlaybackState> =
        callbackFlow {
            trySend(PlaybackState.Loading)
            // Cloud playback is started with the start and end times. The third argument is always
            // true here.
            mCameraCloud?.playCloudDataWithStartTime(startTime,
                endTime,
                true,
                PlaybackStartCallback(this),
                PlaybackCompleteCallback(this))

            awaitClose {
                Timber.i("Closed Playback Cloud: ${System.currentTimeMillis()}")
            }
        }

    override fun setMute(mute: Boolean): Flow<MuteState> =
        callbackFlow {
            // The Boolean is mapped to the SDK's integer flag, so true becomes 1 and false becomes
            // 0. The requested value goes to the callback as well.
            cameraP2P?.setMute(if (mute) 1 else 0, SetMuteCallback(mute, this))

            awaitClose {
                Timber.i("Closed Set Mute: ${System.currentTimeMillis()}")
            }
        }

    override fun setCloudMute(mute: Boolean): Flow<MuteState> =
        callbackFlow {
            mCameraCloud?.setCloudMute(if (mute) 1 else 0, SetCloudMuteCallback(mute, this))

            awaitClose {
                Timber.i("Closed Set Mute Cloud: ${System.currentTimeMillis()}")
            }
        }

    override fun setPlaybackSpeed(speed: Int): Flow<Resource<Int>> =
        callbackFlow {
            // The requested speed is handed to the callback too, so it can echo the value on
            // success.
            cameraP2P?.setPlayBackSpeed(speed, PlaybackSpeedCallback(this, speed))

            awaitClose {
                Timber.i("setPlaybackSpeed() Close")
            }
        }

    override fun getCameraConfig(deviceId: String): ICameraConfigInfo? =
        TuyaIPCSdk.getCameraInstance()?.getCameraConfig(deviceId)?.let { it } ?: null

    override fun deletePlaybackDataByDay(day: String): Flow<Resource<String>> =
        callbackFlow {
            // The day string is passed straight to the SDK. Separate callbacks handle the request
            // and the deletion result.
            cameraP2P?.deletePlaybackDataByDay(day,
                DeletePlaybackDataByDayCallback(this),
                DeletePlaybackDataByDayResultCallback(this))

            awaitClose {
                Timber.i("deletePlaybackDataByDay() close: ${System.currentTimeMillis()}")
            }
        }

    override fun deleteCloudPlaybackData(deviceId: String?, startTime: Int, stopTime: Int, isAllDay: Boolean): Flow<Resource<String>> =
        callbackFlow {
            trySend(Resource.Loading())
            // Deletes cloud video between startTime and stopTime, or for the whole day when
            // isAllDay is set, using the same fixed timezone as getCloudDays.
            mCameraCloud?.deleteCloudVideo(deviceId,
                startTime,
                stopTime,
                isAllDay,
                "Asia/Jakarta",
                DeleteCloudPlaybackDataCallback(this))

            awaitClose {
                Timber.i("deleteCloudPlaybackData() close: ${System.currentTimeMillis()}")
                channel.close()
            }
        }

    override fun startPlayBackDownload(context: Context, startTime: Int, stopTime: Int, deviceId: String, filename: String): Flow<DownloadState> =
        callbackFlow {
            // Resolves to a different startPlayBackDownload overload taking this repository first,
            // not to this method.
            startPlayBackDownload(this@IPCPlaybackRepositoryImpl, deviceId, filename, context, startTime, stopTime)
        }

    override fun startCloudPlayBackDownload(context: Context, startTime: Int, stopTime: Int, deviceId: String, filename: String): Flow<DownloadState> =
        callbackFlow {
            startCloudPlayBackDownload(deviceId, filename, context, this@IPCPlaybackRepositoryImpl, startTime, stopTime)
        }

    override fun getRecordState(): LiveData<Boolean> {
        // Returned as read-only LiveData, so outside callers cannot change the recording flag.
        return isRecording
    }

    override fun getSleepMode(): LiveData<Boolean> {
        return isSleepMode
    }

    internal fun parsePlaybackData(obj: Any): List<PlaybackData> =
        Gson().fromJson(obj.toString(), RecordInfoData::class.java).run {
            if (count != 0) {
                items?.run {
                    if (isNotEmpty()) {
                        cameraP2P?.run {
                            // The pieces are cached only while a P2P handle exists.
                            cacheData[dayKey] = items!!
                        }
                    }
                }

                // Whenever count is non-zero, items is treated as non-null here.
                groupingData(items!!)
            } else listOf<PlaybackData>()
        }

    // Long lists are grouped into blocks of pieces starting within 30 minutes of the block's first piece
    internal fun groupingData(timePieceBeanList: List<TimePieceBean>): List<PlaybackData> =
        if (timePieceBeanList.isNotEmpty()) {
            // For lists of 25 or fewer, each piece becomes its own PlaybackData. For example, 5
            // pieces give 5 blocks.
            if (timePieceBeanList.size > 25) {
                // prevItem marks the start of the current block. It moves only when a new block
                // opens, so each gap is measured from the block's first piece, not the previous
                // piece.
                var prevItem = timePieceBeanList.first()
                timePieceBeanList.fold(mutableListOf<PlaybackData>()) { acc, current ->
                    val gap = current.startTime - prevItem.startTime

                    // For starts of 1000, 1500, 2900 and 3000, the gaps are 0, 500, 1900 and 100,
                    // giving blocks [1000, 1500] and [2900, 3000]. A negative gap from
                    // out-of-order pieces also opens a new block.
                    if (gap in 0..1800) {
                        // The first piece always has a gap of 0, so this branch creates the first
                        // block.
                        if (acc.isEmpty()) {
                            acc.add(PlaybackData(mutableListOf(current)))
                        } else {
                            acc.last().insertItem(current)
                        }
                    } else {
                        acc.add(PlaybackData(mutableListOf(current)))
                        prevItem = current
                    }
                    acc
                }
            } else timePieceBeanList.map {
                PlaybackData(mutableListOf(it))
            }
        } else listOf<PlaybackData>()
}
