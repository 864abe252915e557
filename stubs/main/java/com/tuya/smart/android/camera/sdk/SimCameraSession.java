// Stand-in for the camera SDK's session plumbing shared by the simulated camera sessions (live / SD card and
// cloud): answers to operation callbacks on the main Looper with the session id and a new request id, frames
// and status on the render target, and downloads of recorded clips.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.home.sdk.SimCloud;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class SimCameraSession {
    /** Failure codes: invalid argument or state, and a file that could not be written. */
    public static final int ERR_ARGUMENT = -4;
    public static final int ERR_IO = -6;

    private final int sessionId;
    private final AtomicInteger requests;
    private final Object camera;

    /** A session with its id, the counter its request ids come from and the camera object callbacks get. */
    public SimCameraSession(int sessionId, AtomicInteger requests, Object camera) {
        this.sessionId = sessionId;
        this.requests = requests;
        this.camera = camera;
    }

    public void ok(OperationDelegateCallBack callBack, String data) {
        reply(callBack, 0, data);
    }

    public void fail(OperationDelegateCallBack callBack, int errCode) {
        reply(callBack, errCode, null);
    }

    /** Fails with the error code, or succeeds with data when it is 0 (nothing without a callback). */
    public void reply(final OperationDelegateCallBack callBack, final int error, final String data) {
        if (callBack == null) {
            return;
        }
        final int requestId = requests.getAndIncrement();
        SimCloud.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    callBack.onFailure(sessionId, requestId, error);
                } else {
                    callBack.onSuccess(sessionId, requestId, data);
                }
            }
        });
    }

    /** Succeeds with the path of the written file, or fails with ERR_IO when it is null. */
    public void written(OperationDelegateCallBack callBack, File file) {
        if (file == null) {
            fail(callBack, ERR_IO);
        } else {
            ok(callBack, file.getAbsolutePath());
        }
    }

    /** The playback, or null after failing the callback with ERR_ARGUMENT when there is none. */
    public SimPlayback playing(SimPlayback playback, OperationDelegateCallBack callBack) {
        if (playback == null) {
            fail(callBack, ERR_ARGUMENT);
        }
        return playback;
    }

    /** Resumes the playback and succeeds, or fails with ERR_ARGUMENT when there is none. */
    public void resume(SimPlayback playback, OperationDelegateCallBack callBack) {
        if (playing(playback, callBack) != null) {
            playback.resume();
            ok(callBack, "resumed");
        }
    }

    public void ok(OperationCallBack callBack, String data) {
        ok(delegate(callBack), data);
    }

    public void reply(OperationCallBack callBack, int error, String data) {
        reply(delegate(callBack), error, data);
    }

    /** An OperationCallBack answered as a session operation, with the camera object added. */
    private OperationDelegateCallBack delegate(final OperationCallBack callBack) {
        if (callBack == null) {
            return null;
        }
        return new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                callBack.onSuccess(sessionId, requestId, data, camera);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                callBack.onFailure(sessionId, requestId, errCode, camera);
            }
        };
    }

    /** Shows the status on the render target, if there is one. */
    public static void show(TuyaCameraView.VideoSurface surface, String status) {
        if (surface != null) {
            surface.show(status);
        }
    }

    /** Local time of day of a frame position (Unix seconds), "HH:mm:ss". */
    public static String timeOfDay(long unixSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unixSeconds * 1000L);
        return String.format(Locale.US, "%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /** Shows the status and hands a played frame's position to the listener, if there is one. */
    public void frame(TuyaCameraView.VideoSurface surface, OnP2PCameraListener listener, String status,
            long timestamp, long progress, long duration) {
        show(surface, status);
        if (listener != null) {
            listener.onReceiveFrameYUVData(sessionId, null, null, null, 640, 360, 15, 1, timestamp, progress,
                    duration, camera);
        }
    }

    /**
     * Starts writing a recorded clip: progress goes to the progress callback under one request id, then the
     * written file (or ERR_IO) to finish. The download is running until it is cancelled or has written.
     */
    public SimMedia.Download download(File target, String description, long durationMs,
            final ProgressCallBack progressCallBack, final OperationDelegateCallBack finish) {
        final int requestId = requests.getAndIncrement();
        SimMedia.Download download = new SimMedia.Download(target, description, durationMs,
                new SimMedia.Download.Progress() {
                    @Override
                    public void onProgress(int percent) {
                        if (progressCallBack != null) {
                            progressCallBack.onProgress(sessionId, requestId, percent, camera);
                        }
                    }
                }, new SimMedia.Download.Done() {
                    @Override
                    public void onDone(File file) {
                        written(finish, file);
                    }
                });
        download.start();
        return download;
    }

    public SimMedia.Download download(File target, String description, long durationMs,
            ProgressCallBack progressCallBack, OperationCallBack finish) {
        return download(target, description, durationMs, progressCallBack, delegate(finish));
    }
}
