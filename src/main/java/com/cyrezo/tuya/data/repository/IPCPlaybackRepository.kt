/*
 * Declares the camera playback contract: obtaining SDK camera handles, connecting, listing and
 * deleting device and cloud recordings, playback, downloads, muting, recording, screenshots and
 * playback speed. Continuous state such as recording and sleep mode is exposed as LiveData.
 * One-off operations return Flows of Resource or of dedicated state types.
 */
package com.cyrezo.tuya.data.repository

import android.content.Context

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.tuya.domain.model.CameraStatus
import com.cyrezo.tuya.domain.model.DownloadState
import com.cyrezo.tuya.domain.model.MuteState
import com.cyrezo.tuya.domain.model.PlaybackData
import com.cyrezo.tuya.domain.model.PlaybackState
import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P

import kotlinx.coroutines.flow.Flow

interface IPCPlaybackRepository {
    fun getRecordState(): LiveData<Boolean>
    fun getSleepMode(): LiveData<Boolean>
    /**
     * This may return null, as may getCameraP2P, so callers must handle the case where no handle
     * is available.
     */
    fun getCameraConfig(deviceId: String): ICameraConfigInfo?
    fun getCameraP2P(deviceId: String): ITuyaSmartCameraP2P<Any>?
    fun getCameraCloud(): ITYCloudCamera
    /**
     * These are the release counterparts for the handles returned by getCameraP2P and
     * getCameraCloud.
     */
    fun destroyCameraP2P()
    fun destroyCameraCloud()
    fun connect(deviceId: String): Flow<Resource<CameraStatus>>
    fun getCloudStatus(deviceId: String): Flow<Resource<CloudStatusBean>>
    fun getCloudDays(deviceId: String): Flow<Resource<List<CloudDayBean>>>
    fun getCloudRecordingByDate(
        deviceId: String,
        startTime: Long,
        endTime: Long
    ): Flow<Resource<List<PlaybackData>>>

    /**
     * deviceId is nullable here, unlike in the other cloud methods. The times are Int values,
     * while getCloudRecordingByDate takes Long bounds, so callers have to convert between the two.
     */
    fun deleteCloudPlaybackData(
        deviceId: String?,
        startTime: Int,
        stopTime: Int,
        isAllDay: Boolean
    ): Flow<Resource<String>>

    fun getRecordingByDate(year: Int, month: Int, day: Int): Flow<Resource<List<PlaybackData>>>
    fun setMute(mute: Boolean): Flow<MuteState>
    fun setCloudMute(mute: Boolean): Flow<MuteState>
    fun startCloudPlayback(startTime: Int, endTime: Int): Flow<PlaybackState>
    /**
     * playTime is an extra position alongside the start and end window, which startCloudPlayback
     * does not take.
     */
    fun startPlayback(startTime: Int, endTime: Int, playTime: Int): Flow<PlaybackState>
    fun startPlayBackDownload(
        context: Context,
        startTime: Int,
        stopTime: Int,
        deviceId: String,
        filename: String
    ): Flow<DownloadState>
    fun startCloudPlayBackDownload(
        context: Context,
        startTime: Int,
        stopTime: Int,
        deviceId: String,
        filename: String
    ): Flow<DownloadState>

    /**
     * Both record and screenShot take a PlaybackResource together with a Context and deviceId, and
     * report their outcome as a Resource of String.
     */
    fun record(playbackResource: PlaybackResource, context: Context, deviceId: String): Flow<Resource<String>>
    fun screenShot(
        playbackResource: PlaybackResource,
        context: Context,
        deviceId: String
    ): Flow<Resource<String>>

    fun deletePlaybackDataByDay(day: String): Flow<Resource<String>>
    /**
     * The requested speed is an Int and comes back as a Resource of Int.
     */
    fun setPlaybackSpeed(speed: Int): Flow<Resource<Int>>
}
