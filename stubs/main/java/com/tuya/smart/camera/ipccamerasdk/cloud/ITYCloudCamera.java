// Stand-in for the Tuya IPC SDK's ITYCloudCamera: player for a camera's cloud-storage recordings (times in
// Unix seconds). Every callback is delivered on the main thread.
package com.tuya.smart.camera.ipccamerasdk.cloud;

import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public interface ITYCloudCamera {
    void createCloudDevice(String cachePath, String devId);

    void generateCloudCameraView(IRegistorIOTCListener view);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    void destroy();

    void deinitCloudCamera();

    void queryCloudServiceStatus(String devId, ITuyaResultCallback<CloudStatusBean> callback);

    /** Days with recordings, oldest first. */
    void getCloudDays(String devId, String timeZoneId, ITuyaResultCallback<List<CloudDayBean>> callback);

    void getTimeLineInfo(String devId, long startTime, long endTime,
            ITuyaResultCallback<List<TimePieceBean>> callback);

    void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent, OperationCallBack callBack,
            OperationCallBack finishCallBack);

    void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent, OperationCallBack callBack,
            OperationCallBack finishCallBack);

    void pausePlayCloudVideo(OperationDelegateCallBack callBack);

    void resumePlayCloudVideo(OperationDelegateCallBack callBack);

    void stopPlayCloudVideo(OperationDelegateCallBack callBack);

    void setCloudMute(int mute, OperationDelegateCallBack callBack);

    void setTalkBackMute(boolean mute);

    void snapshot(String dir, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String dir, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void deleteCloudVideo(String devId, int startTime, int stopTime, boolean isAllDay, String timeZoneId,
            ITuyaResultCallback<String> callback);

    void startCloudDataDownload(long startTime, long endTime, String path, String fileName,
            OperationCallBack callBack, ProgressCallBack progressCallBack, OperationCallBack finishCallBack);
}
