// Stand-in for the Tuya IPC SDK's cloud-storage player (ITYCloudCamera) over the simulated cameras' cloud
// recordings: service status, days and timeline, playback with a moving position, capture and download.
// Failure codes: -1 no cloud device created / nothing playing, -4 invalid argument or state, -5 no
// recording in the range, -6 file could not be written; query errors "11001" (camera not found) and
// "10001" (no cloud service).
package com.tuya.smart.camera.ipccamerasdk.cloud;

import com.tuya.smart.android.camera.sdk.SimCameraSession;
import com.tuya.smart.android.camera.sdk.SimCameraStore;
import com.tuya.smart.android.camera.sdk.SimMedia;
import com.tuya.smart.android.camera.sdk.SimPlayback;
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.home.sdk.SimCloud;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class SimCloudCamera implements ITYCloudCamera {
    private static final int ERR_NO_DEVICE = -1;
    private static final int ERR_ARGUMENT = SimCameraSession.ERR_ARGUMENT;
    private static final int ERR_NO_RECORDING = -5;
    private static final AtomicInteger SESSIONS = new AtomicInteger(1000);
    private static final AtomicInteger REQUESTS = new AtomicInteger(1);

    private final SimCameraSession session = new SimCameraSession(SESSIONS.getAndIncrement(), REQUESTS, this);
    private String devId;
    private volatile OnP2PCameraListener listener;
    private volatile TuyaCameraView.VideoSurface surface;
    private SimPlayback playback;
    private int mute = 1;
    private boolean talkBackMute;
    private File recording;
    private long recordingStartedAt;
    private SimMedia.Download download;

    @Override
    public synchronized void createCloudDevice(String cachePath, String devId) {
        // The cachePath argument is ignored in this stub. In the SDK it names the cache directory
        // the cloud player uses.
        this.devId = devId;
    }

    @Override
    public void generateCloudCameraView(IRegistorIOTCListener view) {
        if (view instanceof TuyaCameraView.VideoSurface) {
            surface = (TuyaCameraView.VideoSurface) view;
        }
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnP2PCameraListener() {
        this.listener = null;
    }

    @Override
    public void destroy() {
        synchronized (this) {
            if (playback != null) {
                playback.stop();
                playback = null;
            }
            if (recording != null) {
                SimMedia.writeMp4(recording, "cloud recording of " + devId,
                        System.currentTimeMillis() - recordingStartedAt);
                recording = null;
            }
            if (download != null) {
                download.cancel();
                download = null;
            }
        }
        listener = null;
        show("");
        surface = null;
    }

    @Override
    public synchronized void deinitCloudCamera() {
        devId = null;
    }

    // ------------------------------------------------------------------ queries

    @Override
    public void queryCloudServiceStatus(String devId, final ITuyaResultCallback<CloudStatusBean> callback) {
        int status = cloudStatus(devId, callback);
        if (status == -1) {
            return;
        }
        CloudStatusBean bean = new CloudStatusBean();
        bean.setStatus(status);
        result(callback, bean);
    }

    @Override
    public void getCloudDays(String devId, String timeZoneId, ITuyaResultCallback<List<CloudDayBean>> callback) {
        if (checkService(devId, callback)) {
            TimeZone zone = timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
            result(callback, SimCameraStore.cloudDays(devId, zone));
        }
    }

    @Override
    public void getTimeLineInfo(String devId, long startTime, long endTime,
            ITuyaResultCallback<List<TimePieceBean>> callback) {
        if (checkService(devId, callback)) {
            result(callback, SimCameraStore.cloudPieces(devId, startTime, endTime));
        }
    }

    @Override
    public void deleteCloudVideo(String devId, int startTime, int stopTime, boolean isAllDay, String timeZoneId,
            ITuyaResultCallback<String> callback) {
        if (!checkService(devId, callback)) {
            return;
        }
        long start = startTime;
        long end = stopTime;
        if (isAllDay) {
            Calendar day = Calendar.getInstance(timeZoneId == null ? TimeZone.getDefault()
                    : TimeZone.getTimeZone(timeZoneId));
            day.setTimeInMillis(startTime * 1000L);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            start = day.getTimeInMillis() / 1000;
            day.add(Calendar.DAY_OF_MONTH, 1);
            end = Math.max(stopTime, day.getTimeInMillis() / 1000 - 1);
        }
        if (start > end) {
            error(callback, "11006", "start is after stop");
            return;
        }
        int removed = SimCameraStore.deleteCloud(devId, start, end);
        result(callback, "deleted " + removed);
    }

    private boolean checkService(String devId, ITuyaResultCallback<?> callback) {
        int status = cloudStatus(devId, callback);
        if (status == -1) {
            return false;
        }
        if (!SimCameraStore.isCloudActive(status)) {
            error(callback, "10001", "no cloud storage service for " + devId);
            return false;
        }
        return true;
    }

    /** The cloud service status of the camera, or -1 after reporting "11001" when there is no such camera. */
    private static int cloudStatus(String devId, ITuyaResultCallback<?> callback) {
        int status = SimCameraStore.cloudStatus(devId);
        if (!"sp".equals(SimCloud.category(devId)) || status == -1) {
            error(callback, "11001", "camera " + devId + " not found");
            return -1;
        }
        return status;
    }

    // ------------------------------------------------------------------ playback

    @Override
    public void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent,
            OperationCallBack callBack, final OperationCallBack finishCallBack) {
        // isEvent is never read in this stub, so continuous and event recordings play alike. In
        // the SDK this flag selects event-based cloud playback.
        int error = 0;
        synchronized (this) {
            if (devId == null) {
                error = ERR_NO_DEVICE;
            } else if (startTime >= endTime || endTime > Integer.MAX_VALUE) {
                error = ERR_ARGUMENT;
            } else if (SimCameraStore.cloudPieces(devId, startTime, endTime).isEmpty()) {
                error = ERR_NO_RECORDING;
            } else {
                if (playback != null) {
                    playback.stop();
                }
                final SimPlayback[] self = new SimPlayback[1];
                self[0] = new SimPlayback((int) startTime, (int) endTime, (int) startTime,
                        new SimPlayback.FrameSink() {
                            @Override
                            public void onFrame(long timestamp, long progress, long duration) {
                                frame(timestamp, progress, duration);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                synchronized (SimCloudCamera.this) {
                                    if (playback == self[0]) {
                                        playback = null;
                                    }
                                }
                                show("");
                                session.ok(finishCallBack, "finished");
                            }
                        });
                playback = self[0];
                playback.start();
                show("CLOUD");
            }
        }
        session.reply(callBack, error, "playing");
    }

    @Override
    public void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent, OperationCallBack callBack,
            OperationCallBack finishCallBack) {
        playCloudDataWithStartTime((long) startTime, (long) endTime, isEvent, callBack, finishCallBack);
    }

    private void frame(long timestamp, long progress, long duration) {
        session.frame(surface, listener, "CLOUD " + SimCameraSession.timeOfDay(timestamp), timestamp, progress,
                duration);
    }

    @Override
    public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
        SimPlayback current = session.playing(currentPlayback(), callBack);
        if (current != null) {
            current.pause();
            session.ok(callBack, "paused");
        }
    }

    @Override
    public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
        session.resume(currentPlayback(), callBack);
    }

    private synchronized SimPlayback currentPlayback() {
        return playback;
    }

    @Override
    public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
        synchronized (this) {
            if (playback != null) {
                playback.stop();
                playback = null;
            }
        }
        show("");
        session.ok(callBack, "stopped");
    }

    @Override
    public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
        if (mute != 0 && mute != 1) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        synchronized (this) {
            // The mute value is only stored in this stub and nothing reads it, so no sound is
            // actually switched. In the SDK, setCloudMute turns the playback audio on or off.
            this.mute = mute;
        }
        session.ok(callBack, String.valueOf(mute));
    }

    @Override
    public synchronized void setTalkBackMute(boolean mute) {
        // Talk-back mute is only stored in this stub and changes no audio, unlike the SDK.
        talkBackMute = mute;
    }

    // ------------------------------------------------------------------ capture and download

    @Override
    public void snapshot(String dir, OperationDelegateCallBack callBack) {
        String label;
        synchronized (this) {
            label = playback == null ? null : devId + "@" + playback.position();
        }
        if (label == null) {
            session.fail(callBack, ERR_NO_DEVICE);
            return;
        }
        session.written(callBack, SimMedia.writeSnapshot(new File(dir, SimMedia.timestampName(".jpg")), label));
    }

    @Override
    public void startRecordLocalMp4(String dir, String fileName, OperationDelegateCallBack callBack) {
        String name = fileName == null || fileName.isEmpty() ? SimMedia.timestampName(".mp4")
                : fileName.contains(".") ? fileName : fileName + ".mp4";
        File file = new File(dir, name);
        int error = 0;
        synchronized (this) {
            if (playback == null) {
                error = ERR_NO_DEVICE;
            } else if (recording != null) {
                error = ERR_ARGUMENT;
            } else {
                recording = file;
                recordingStartedAt = System.currentTimeMillis();
            }
        }
        session.reply(callBack, error, file.getAbsolutePath());
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        File file;
        long duration;
        String id;
        synchronized (this) {
            file = recording;
            duration = System.currentTimeMillis() - recordingStartedAt;
            recording = null;
            id = devId;
        }
        if (file == null) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        session.written(callBack, SimMedia.writeMp4(file, "cloud recording of " + id, duration));
    }

    @Override
    public void startCloudDataDownload(long startTime, long endTime, String path, String fileName,
            OperationCallBack callBack, ProgressCallBack progressCallBack, OperationCallBack finishCallBack) {
        int error = 0;
        synchronized (this) {
            if (devId == null) {
                error = ERR_NO_DEVICE;
            } else if (startTime >= endTime || (download != null && download.isRunning())) {
                error = ERR_ARGUMENT;
            } else if (SimCameraStore.cloudPieces(devId, startTime, endTime).isEmpty()) {
                error = ERR_NO_RECORDING;
            } else {
                download = session.download(new File(path, fileName),
                        "cloud clip of " + devId + " from " + startTime + " to " + endTime,
                        (endTime - startTime) * 1000L, progressCallBack, finishCallBack);
            }
        }
        session.reply(callBack, error, "downloading");
    }

    // ------------------------------------------------------------------ helpers

    private void show(String status) {
        SimCameraSession.show(surface, status);
    }

    private <T> void result(final ITuyaResultCallback<T> callback, final T value) {
        SimCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }
        });
    }

    private static void error(final ITuyaResultCallback<?> callback, final String code, final String message) {
        SimCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }
}
