// Stand-in for the Tuya IPC SDK's ITuyaSmartCameraP2P: one peer-to-peer session with a camera (live view,
// talk, capture, SD-card playback and download). Every callback is delivered on the main thread.
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;

public interface ITuyaSmartCameraP2P<T> {
    void connect(String devId, OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    void destroyP2P();

    /** True while the session is connected. */
    boolean isConnecting();

    boolean isTalking();

    /** 1 = muted, 0 = sound on. */
    int getMute();

    double getVideoBitRateKbps();

    void stopAllTask(OperationDelegateCallBack callBack);

    void registerP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    void generateCameraView(Object view);

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void startPreview(OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void setMute(int mute, OperationDelegateCallBack callBack);

    /** 4 = HD, 2 = SD. */
    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void getVideoClarity(OperationDelegateCallBack callBack);

    void startAudioTalk(OperationDelegateCallBack callBack);

    void stopAudioTalk(OperationDelegateCallBack callBack);

    void snapshot(String dir, Context context, OperationDelegateCallBack callBack);

    void snapshot(String dir, String fileName, Context context, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String dir, Context context, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    /** Answers JSON {"count":n,"items":[{"startTime":s,"endTime":e}]} with the SD-card clips of that day. */
    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    /** Key of the day last queried with queryRecordTimeSliceByDay ("yyyyMMdd"). */
    String getDayKey();

    void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack startCallBack,
            OperationDelegateCallBack finishCallBack);

    void pausePlayBack(OperationDelegateCallBack callBack);

    void resumePlayBack(OperationDelegateCallBack callBack);

    void stopPlayBack(OperationDelegateCallBack callBack);

    void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack);

    /** day is "yyyy-M-d" (or "yyyyMMdd"). */
    void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack,
            OperationDelegateCallBack finishCallBack);

    void startPlayBackDownload(int startTime, int endTime, String path, String fileName,
            OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
            OperationDelegateCallBack finishCallBack);

    void stopPlayBackDownload(OperationDelegateCallBack callBack);
}
