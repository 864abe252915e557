// Stand-in for the camera P2P SDK's MediaPlayer: renders the frames of the session opened through
// P2PHandler (solid-colour pictures of the simulated camera) into a P2PView at the given frame rate,
// reports PTS / render size / bit rate, captures the current frame as a PNG file, records frames into
// an uncompressed AVI file, and forwards PTZ and record-file playback commands to the camera.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class MediaPlayer {

    public static Context mContext;
    public static boolean isMute;

    private static final MediaPlayer INSTANCE = new MediaPlayer();
    private static final Map<Integer, Short> LIB_VERSIONS = new HashMap<>();
    private static String hardwareMac;
    private static String hardwareImei;
    private static float zoom = 1f;
    private static boolean talking;

    public interface ICapture {
        void vCaptureResult(int result);
    }

    public interface IVideoPTS {
        void vVideoPTS(long pts);

        void vSendRendNotify(int width, int height);
    }

    /** Receives stream events for a monitoring screen (BaseMonitorActivity). */
    interface Monitor {
        void onFrame(long pts);

        void onBytesPerSecond(int bytes);

        void onStreamExit();
    }

    private Handler main;
    private P2PView display;
    private Monitor monitor;
    private ICapture captureListener;
    private IVideoPTS ptsListener;
    private boolean running;
    private int frameIntervalMs = 66;
    private int fps = 15;
    private P2PHandler.Frame lastFrame;
    private boolean streaming;
    private int lastWidth;
    private int lastHeight;
    private long secondStart;
    private int bytesThisSecond;
    private volatile int bytesPerSecond;
    private String captureDirectory;
    private String captureName;
    private AviWriter recorder;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            render(SystemClock.uptimeMillis());
            handler().postDelayed(this, frameIntervalMs);
        }
    };

    private MediaPlayer() {
    }

    public static MediaPlayer getInstance() {
        return INSTANCE;
    }

    public static void nativeInit(MediaPlayer player) {
        player.post(player::reset);
    }

    public static void native_init_hardMessage(String mac, String imei) {
        hardwareMac = mac;
        hardwareImei = imei;
    }

    public static void setP2PLibVersion(int[] ids, short[] versions, int count) {
        synchronized (LIB_VERSIONS) {
            for (int i = 0; ids != null && versions != null && i < count && i < ids.length && i < versions.length; i++) {
                LIB_VERSIONS.put(ids[i], versions[i]);
            }
        }
    }

    /** Zooms the picture around (centerX, centerY); the scale stays between 1 and 4. */
    public static void ZoomView(int centerX, int centerY, float factor) {
        if (factor > 0) {
            zoom = Math.max(1f, Math.min(4f, zoom * factor));
        }
    }

    /** Opens the phone microphone towards the camera (talk); it stays open until the stream ends. */
    public static void openAudioRecord() {
        // This only records whether a session is streaming at that moment; no microphone is opened
        // and no audio is sent to the camera here.
        talking = P2PHandler.getInstance().isStreaming();
    }

    public static void iRecFilePlayingControl(int command, int arg, byte[] fileName) {
        String name = fileName == null ? null : new String(fileName, StandardCharsets.UTF_8);
        P2PHandler.getInstance().playbackControl(command, arg, name);
    }

    public void setDisplay(P2PView view) {
        post(() -> display = view);
    }

    public void start(int frameRate) {
        post(() -> {
            fps = frameRate > 0 ? Math.min(frameRate, 30) : 15;
            frameIntervalMs = 1000 / fps;
            if (!running) {
                running = true;
                secondStart = SystemClock.uptimeMillis();
                handler().post(tick);
            }
        });
    }

    /** Pan / tilt: 0 right, 1 left, 2 up, 3 down. */
    public void native_p2p_control(int direction) {
        P2PHandler.getInstance().ptz(direction);
    }

    /** Writes the frame on screen as a PNG file to the path set by setScreenShotpath. */
    public void _CaptureScreen() throws IOException {
        P2PHandler.Frame frame = lastFrame;
        String directory = captureDirectory;
        String name = captureName;
        try {
            if (frame == null) {
                throw new IOException("no video frame to capture");
            }
            if (directory == null || name == null || name.isEmpty()) {
                throw new IOException("screenshot path not set");
            }
            File dir = new File(directory);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + directory);
            }
            PngWriter.writeSolid(new File(dir, name), frame.width, frame.height, frame.color);
        } catch (IOException e) {
            notifyCapture(-1);
            throw e;
        }
        notifyCapture(0);
    }

    public void _SetMute(boolean mute) {
        // This only stores the flag; this player produces no sound, so muting changes nothing that
        // can be heard.
        isMute = mute;
    }

    public void setCaptureListener(ICapture listener) {
        captureListener = listener;
    }

    public void setVideoPTSListener(IVideoPTS listener) {
        ptsListener = listener;
    }

    // ---- internals used by P2PHandler and BaseMonitorActivity ----

    void attachMonitor(Monitor m) {
        post(() -> monitor = m);
    }

    void detachMonitor(Monitor m) {
        post(() -> {
            if (monitor == m) {
                monitor = null;
            }
        });
    }

    int bytesPerSecond() {
        return bytesPerSecond;
    }

    int setCapturePath(String directory, String name) {
        if (directory == null || directory.isEmpty() || name == null || name.isEmpty()) {
            return -1;
        }
        captureDirectory = directory;
        captureName = name;
        return 0;
    }

    synchronized boolean startRecording(String path) {
        if (recorder != null || path == null || path.isEmpty() || !P2PHandler.getInstance().isStreaming()) {
            return false;
        }
        P2PHandler.Frame frame = lastFrame;
        int width = frame == null ? 48 : frame.width / 20;
        int height = frame == null ? 27 : frame.height / 20;
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            recorder = new AviWriter(file, width, height, fps);
            return true;
        } catch (IOException e) {
            recorder = null;
            return false;
        }
    }

    /** Closes the recording; returns its length in milliseconds, 0 when nothing was recorded. */
    synchronized int stopRecording() {
        if (recorder == null) {
            return 0;
        }
        AviWriter closing = recorder;
        recorder = null;
        try {
            long frames = closing.close();
            return frames == 0 ? 0 : (int) Math.max(1, frames * 1000 / fps);
        } catch (IOException e) {
            return 0;
        }
    }

    /** The session ended (hang-up, new call): the picture goes dark, the player keeps waiting. */
    void streamClosed() {
        post(this::endStream);
    }

    private void reset() {
        running = false;
        handler().removeCallbacks(tick);
        streaming = false;
        lastFrame = null;
        lastWidth = 0;
        lastHeight = 0;
        bytesPerSecond = 0;
        bytesThisSecond = 0;
    }

    private void render(long now) {
        P2PHandler.Frame frame = P2PHandler.getInstance().nextFrame(now);
        if (frame == null) {
            endStream();
        } else {
            streaming = true;
            lastFrame = frame;
            if (display != null) {
                display.showFrame(frame.color);
            }
            if (frame.width != lastWidth || frame.height != lastHeight) {
                lastWidth = frame.width;
                lastHeight = frame.height;
                if (ptsListener != null) {
                    ptsListener.vSendRendNotify(frame.width, frame.height);
                }
            }
            if (ptsListener != null) {
                ptsListener.vVideoPTS(frame.pts);
            }
            if (monitor != null) {
                monitor.onFrame(frame.pts);
            }
            bytesThisSecond += frame.bytes;
            appendToRecording(frame.color);
        }
        if (now - secondStart >= 1000) {
            bytesPerSecond = bytesThisSecond;
            bytesThisSecond = 0;
            secondStart = now;
            if (monitor != null && streaming) {
                monitor.onBytesPerSecond(bytesPerSecond);
            }
        }
    }

    private synchronized void appendToRecording(int color) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.writeFrame(color);
        } catch (IOException e) {
            try {
                recorder.close();
            } catch (IOException ignored) {
                // the file is incomplete either way
            }
            recorder = null;
        }
    }

    private void endStream() {
        if (!streaming) {
            return;
        }
        streaming = false;
        lastFrame = null;
        lastWidth = 0;
        lastHeight = 0;
        bytesPerSecond = 0;
        talking = false;
        if (display != null) {
            display.clearFrame();
        }
        if (monitor != null) {
            monitor.onStreamExit();
        }
    }

    private synchronized Handler handler() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    private void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler().post(task);
        }
    }

    private void notifyCapture(int result) {
        ICapture listener = captureListener;
        if (listener != null) {
            post(() -> listener.vCaptureResult(result));
        }
    }
}
