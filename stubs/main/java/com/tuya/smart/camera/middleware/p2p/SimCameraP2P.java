// Stand-in for a Tuya IPC SDK camera session (ITuyaSmartCameraP2P) with a simulated camera: connect,
// live preview, talk, mute, clarity, snapshot/recording into real small files, and playback / download of
// the clips on the camera's SD card. Failure codes: -1 not connected / nothing streaming, -2 camera not
// found or offline, -3 camera in privacy (sleep) mode, -4 invalid argument or state, -5 no recording or no
// usable SD card, -6 file could not be written.
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.camera.sdk.SimCameraSession;
import com.tuya.smart.android.camera.sdk.SimCameraStore;
import com.tuya.smart.android.camera.sdk.SimMedia;
import com.tuya.smart.android.camera.sdk.SimPlayback;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.home.sdk.SimCloud;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SimCameraP2P implements ITuyaSmartCameraP2P<Object> {
    static final int ERR_NOT_CONNECTED = -1;
    static final int ERR_OFFLINE = -2;
    static final int ERR_PRIVACY = -3;
    static final int ERR_ARGUMENT = SimCameraSession.ERR_ARGUMENT;
    static final int ERR_NO_RECORDING = -5;
    static final int ERR_IO = SimCameraSession.ERR_IO;

    /** Session states reported to onSessionStatusChanged. */
    static final int SESSION_CONNECTED = 0;
    static final int SESSION_CLOSED = -3;

    private static final int HD = 4;
    private static final int SD = 2;
    private static final AtomicInteger SESSIONS = new AtomicInteger(1);
    private static final AtomicInteger REQUESTS = new AtomicInteger(1);

    private String devId;
    private final int sessionId = SESSIONS.getAndIncrement();
    private final SimCameraSession session = new SimCameraSession(sessionId, REQUESTS, this);
    private volatile OnP2PCameraListener listener;
    private volatile TuyaCameraView.VideoSurface surface;
    private boolean connected;
    private boolean previewing;
    private long previewStartedAt;
    private boolean talking;
    private int mute = 1;
    private int clarity = HD;
    private int speed = 1;
    private File recording;
    private long recordingStartedAt;
    private SimPlayback playback;
    private SimMedia.Download download;
    private String dayKey;

    public SimCameraP2P(String devId) {
        this.devId = devId;
    }

    // ------------------------------------------------------------------ session

    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        if (devId != null) {
            synchronized (this) {
                this.devId = devId;
            }
        }
        String id = currentDevice();
        // Connects only when the simulated cloud lists the device with category "sp" and as
        // online, and opens no network session; the Tuya SDK instead sets up a P2P connection to
        // the camera.
        if (!"sp".equals(SimCloud.category(id)) || !SimCloud.isOnline(id)) {
            session.fail(callBack, ERR_OFFLINE);
            return;
        }
        synchronized (this) {
            connected = true;
        }
        session.ok(callBack, "connected");
        sessionStatus(SESSION_CONNECTED);
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        boolean wasConnected;
        synchronized (this) {
            wasConnected = connected;
            closeSession();
        }
        session.ok(callBack, "disconnected");
        if (wasConnected) {
            sessionStatus(SESSION_CLOSED);
        }
    }

    @Override
    public void destroyP2P() {
        synchronized (this) {
            closeSession();
        }
        listener = null;
        surface = null;
    }

    private void closeSession() {
        stopTasks();
        previewing = false;
        connected = false;
        show("");
    }

    /** Stops talk, recording, playback and download (call with the lock held). */
    private void stopTasks() {
        talking = false;
        if (recording != null) {
            SimMedia.writeMp4(recording, "live recording of " + devId,
                    System.currentTimeMillis() - recordingStartedAt);
            recording = null;
        }
        if (playback != null) {
            playback.stop();
            playback = null;
        }
        if (download != null) {
            download.cancel();
            download = null;
        }
    }

    @Override
    public synchronized boolean isConnecting() {
        return connected;
    }

    @Override
    public synchronized boolean isTalking() {
        return talking;
    }

    @Override
    public synchronized int getMute() {
        return mute;
    }

    /** Bit rate of the live stream: about 180 kbps in HD, 60 kbps in SD, varying over time. */
    @Override
    public synchronized double getVideoBitRateKbps() {
        if (!previewing) {
            return 0.0;
        }
        // The rate is computed, not measured from a received stream as in the Tuya SDK. A base of
        // 180 (HD) or 60 (SD) swings by ±10% on a sine with a period of about 18.8 s and is
        // rounded to one decimal. For HD it is 180.0 at 0 s and 198.0 at about 4.7 s, where the
        // sine peaks.
        double base = clarity == HD ? 180.0 : 60.0;
        double seconds = (System.currentTimeMillis() - previewStartedAt) / 1000.0;
        return Math.round(base * (1.0 + 0.1 * Math.sin(seconds / 3.0)) * 10.0) / 10.0;
    }

    @Override
    public void stopAllTask(OperationDelegateCallBack callBack) {
        synchronized (this) {
            stopTasks();
        }
        session.ok(callBack, "stopped");
    }

    @Override
    public void registerP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnP2PCameraListener() {
        this.listener = null;
    }

    @Override
    public void generateCameraView(Object view) {
        if (view instanceof TuyaCameraView.VideoSurface) {
            surface = (TuyaCameraView.VideoSurface) view;
            synchronized (this) {
                if (previewing) {
                    show(liveStatus());
                }
            }
        }
    }

    // ------------------------------------------------------------------ live view

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        if (clarity != HD && clarity != SD) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        synchronized (this) {
            this.clarity = clarity;
        }
        startPreview(callBack);
    }

    @Override
    public void startPreview(OperationDelegateCallBack callBack) {
        int error = 0;
        synchronized (this) {
            if (!connected) {
                error = ERR_NOT_CONNECTED;
            } else if (Boolean.TRUE.equals(SimCloud.dpValue(devId, "105"))) {
                error = ERR_PRIVACY;
            } else {
                if (playback != null) {
                    playback.stop();
                    playback = null;
                }
                if (!previewing) {
                    previewing = true;
                    previewStartedAt = System.currentTimeMillis();
                }
                // Only a text label such as "LIVE HD" or "LIVE SD - talking" goes to the surface,
                // and no video is decoded or drawn; the Tuya SDK renders the camera stream into
                // the view.
                show(liveStatus());
            }
        }
        session.reply(callBack, error, String.valueOf(clarity));
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        synchronized (this) {
            previewing = false;
            if (playback == null) {
                show("");
            }
        }
        session.ok(callBack, "stopped");
    }

    @Override
    public void setMute(int mute, OperationDelegateCallBack callBack) {
        if (mute != 0 && mute != 1) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        synchronized (this) {
            this.mute = mute;
        }
        session.ok(callBack, String.valueOf(mute));
    }

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        int error = 0;
        synchronized (this) {
            if (!connected) {
                error = ERR_NOT_CONNECTED;
            } else if (clarity != HD && clarity != SD) {
                error = ERR_ARGUMENT;
            } else {
                this.clarity = clarity;
                if (previewing) {
                    show(liveStatus());
                }
            }
        }
        session.reply(callBack, error, String.valueOf(clarity));
    }

    @Override
    public void getVideoClarity(OperationDelegateCallBack callBack) {
        boolean isConnected;
        int current;
        synchronized (this) {
            isConnected = connected;
            current = clarity;
        }
        session.reply(callBack, isConnected ? 0 : ERR_NOT_CONNECTED, String.valueOf(current));
    }

    @Override
    public void startAudioTalk(OperationDelegateCallBack callBack) {
        setTalking(true, callBack);
    }

    @Override
    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        setTalking(false, callBack);
    }

    private void setTalking(boolean on, OperationDelegateCallBack callBack) {
        boolean isConnected;
        synchronized (this) {
            isConnected = connected;
            if (isConnected) {
                talking = on;
            }
        }
        session.reply(callBack, isConnected ? 0 : ERR_NOT_CONNECTED, on ? "talking" : "talk stopped");
    }

    private String liveStatus() {
        return "LIVE " + (clarity == HD ? "HD" : "SD") + (talking ? " - talking" : "");
    }

    // ------------------------------------------------------------------ capture

    @Override
    public void snapshot(String dir, Context context, OperationDelegateCallBack callBack) {
        snapshot(dir, SimMedia.timestampName(".jpg"), context, callBack);
    }

    @Override
    public void snapshot(String dir, String fileName, Context context, OperationDelegateCallBack callBack) {
        String label;
        synchronized (this) {
            if (!previewing && playback == null) {
                label = null;
            } else {
                label = devId + "@" + (playback != null ? playback.position() : System.currentTimeMillis() / 1000);
            }
        }
        if (label == null) {
            session.fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        // The file is written from a label of the device id and the current second or playback
        // position, not captured from a decoded video frame as the Tuya SDK does.
        session.written(callBack, SimMedia.writeSnapshot(new File(dir, fileName), label));
    }

    @Override
    public void startRecordLocalMp4(String dir, Context context, OperationDelegateCallBack callBack) {
        int error = 0;
        File file = new File(dir, SimMedia.timestampName(".mp4"));
        synchronized (this) {
            if (!previewing && playback == null) {
                error = ERR_NOT_CONNECTED;
            } else if (recording != null) {
                error = ERR_ARGUMENT;
            } else {
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    error = ERR_IO;
                } else {
                    recording = file;
                    recordingStartedAt = System.currentTimeMillis();
                }
            }
        }
        session.reply(callBack, error, file.getAbsolutePath());
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        File file;
        long duration;
        synchronized (this) {
            file = recording;
            duration = System.currentTimeMillis() - recordingStartedAt;
            recording = null;
        }
        if (file == null) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        session.written(callBack, SimMedia.writeMp4(file, "live recording of " + currentDevice(), duration));
    }

    // ------------------------------------------------------------------ SD-card playback

    /** The SD card can be read when its status (dp 110) is normal (1) or nearly full (3). */
    private boolean sdCardReadable() {
        Object status = SimCloud.dpValue(devId, "110");
        return Integer.valueOf(1).equals(status) || Integer.valueOf(3).equals(status);
    }

    @Override
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        int error = 0;
        String key = SimCameraStore.dayKey(year, month, day);
        synchronized (this) {
            if (!connected) {
                error = ERR_NOT_CONNECTED;
            } else if (!sdCardReadable()) {
                error = ERR_NO_RECORDING;
            } else {
                dayKey = key;
            }
        }
        if (error != 0) {
            session.fail(callBack, error);
            return;
        }
        List<TimePieceBean> clips = SimCameraStore.sdDay(currentDevice(), key);
        JSONArray items = new JSONArray();
        for (TimePieceBean clip : clips) {
            JSONObject item = new JSONObject(true);
            item.put("startTime", clip.getStartTime());
            item.put("endTime", clip.getEndTime());
            item.put("type", 0);
            items.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("count", clips.size());
        result.put("items", items);
        session.ok(callBack, result.toJSONString());
    }

    @Override
    public synchronized String getDayKey() {
        return dayKey;
    }

    @Override
    public void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack startCallBack,
            final OperationDelegateCallBack finishCallBack) {
        int error = 0;
        synchronized (this) {
            if (!connected) {
                error = ERR_NOT_CONNECTED;
            } else if (startTime >= endTime || playTime < startTime || playTime > endTime) {
                error = ERR_ARGUMENT;
            } else if (!sdCardReadable() || !SimCameraStore.hasSdRecording(devId, startTime, endTime)) {
                error = ERR_NO_RECORDING;
            } else {
                if (playback != null) {
                    playback.stop();
                }
                previewing = false;
                final SimPlayback[] self = new SimPlayback[1];
                self[0] = new SimPlayback(startTime, endTime, playTime, new SimPlayback.FrameSink() {
                    @Override
                    public void onFrame(long timestamp, long progress, long duration) {
                        frame(timestamp, progress, duration);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        synchronized (SimCameraP2P.this) {
                            if (playback == self[0]) {
                                playback = null;
                            }
                        }
                        show("");
                        session.ok(finishCallBack, "finished");
                    }
                });
                playback = self[0];
                playback.setSpeed(speed);
                playback.start();
                show("PLAYBACK");
            }
        }
        session.reply(startCallBack, error, "playing");
    }

    private void frame(long timestamp, long progress, long duration) {
        // Each simulated frame passes on only a label, timestamp and progress; no video is read
        // from the camera's SD card as in the Tuya SDK.
        session.frame(surface, listener, "PLAYBACK " + SimCameraSession.timeOfDay(timestamp), timestamp, progress, duration);
    }

    @Override
    public void pausePlayBack(OperationDelegateCallBack callBack) {
        SimPlayback current = session.playing(currentPlayback(), callBack);
        if (current != null) {
            current.pause();
            show("PAUSED " + SimCameraSession.timeOfDay(current.position()));
            session.ok(callBack, "paused");
        }
    }

    @Override
    public void resumePlayBack(OperationDelegateCallBack callBack) {
        session.resume(currentPlayback(), callBack);
    }

    private synchronized SimPlayback currentPlayback() {
        return playback;
    }

    @Override
    public void stopPlayBack(OperationDelegateCallBack callBack) {
        synchronized (this) {
            if (playback != null) {
                playback.stop();
                playback = null;
                show("");
            }
        }
        session.ok(callBack, "stopped");
    }

    @Override
    public void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) {
        if (!SimPlayback.isSupportedSpeed(speed)) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        synchronized (this) {
            this.speed = speed;
            if (playback != null) {
                playback.setSpeed(speed);
            }
        }
        session.ok(callBack, String.valueOf(speed));
    }

    @Override
    public void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack,
            final OperationDelegateCallBack finishCallBack) {
        final String key = parseDay(day);
        boolean isConnected;
        synchronized (this) {
            isConnected = connected;
        }
        if (!isConnected) {
            session.fail(callBack, ERR_NOT_CONNECTED);
            return;
        }
        if (key == null) {
            session.fail(callBack, ERR_ARGUMENT);
            return;
        }
        final String id = currentDevice();
        session.ok(callBack, "deleting " + key);
        // The finish callback fires after a fixed 500 ms with "yyyyMMdd:count of removed clips",
        // whereas in the Tuya SDK it comes when the camera reports the deletion done.
        SimCloud.postDelayed(new Runnable() {
            @Override
            public void run() {
                int removed = SimCameraStore.deleteSdDay(id, key);
                session.ok(finishCallBack, key + ":" + removed);
            }
        }, 500);
    }

    /** "yyyy-M-d" or "yyyyMMdd" to "yyyyMMdd"; null if not a date. */
    static String parseDay(String day) {
        if (day == null) {
            return null;
        }
        try {
            String[] parts = day.trim().split("-");
            int year;
            int month;
            int date;
            if (parts.length == 3) {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                date = Integer.parseInt(parts[2]);
            } else if (parts.length == 1 && parts[0].length() == 8) {
                year = Integer.parseInt(parts[0].substring(0, 4));
                month = Integer.parseInt(parts[0].substring(4, 6));
                date = Integer.parseInt(parts[0].substring(6, 8));
            } else {
                return null;
            }
            if (month < 1 || month > 12 || date < 1 || date > 31) {
                return null;
            }
            return SimCameraStore.dayKey(year, month, date);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void startPlayBackDownload(int startTime, int endTime, String path, String fileName,
            OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
            OperationDelegateCallBack finishCallBack) {
        int error = 0;
        synchronized (this) {
            if (!connected) {
                error = ERR_NOT_CONNECTED;
            } else if (startTime >= endTime || (download != null && download.isRunning())) {
                error = ERR_ARGUMENT;
            } else if (!sdCardReadable() || !SimCameraStore.hasSdRecording(devId, startTime, endTime)) {
                error = ERR_NO_RECORDING;
            } else {
                download = session.download(new File(path, fileName),
                        "SD-card clip of " + devId + " from " + startTime + " to " + endTime,
                        (endTime - startTime) * 1000L, progressCallBack, finishCallBack);
            }
        }
        session.reply(callBack, error, "downloading");
    }

    @Override
    public void stopPlayBackDownload(OperationDelegateCallBack callBack) {
        synchronized (this) {
            if (download != null) {
                download.cancel();
                download = null;
            }
        }
        session.ok(callBack, "download stopped");
    }

    // ------------------------------------------------------------------ helpers

    private synchronized String currentDevice() {
        return devId;
    }

    private void show(String status) {
        SimCameraSession.show(surface, status);
    }

    private void sessionStatus(final int status) {
        SimCloud.post(new Runnable() {
            @Override
            public void run() {
                OnP2PCameraListener current = listener;
                if (current != null) {
                    current.onSessionStatusChanged(SimCameraP2P.this, sessionId, status);
                }
            }
        });
    }
}
