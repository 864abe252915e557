// Stand-in for a camera stream being played back (SD card or cloud): a clock on the main Looper that advances
// the play position at the chosen speed, hands each position to a frame sink and ends at the clip end.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.home.sdk.SimCloud;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SimPlayback {
    /** Speed codes: 0 = 0.5x, 1 = 1x, 2 = 1.5x, 3 = 2x. */
    public static final List<Integer> SPEEDS = Collections.unmodifiableList(Arrays.asList(0, 1, 2, 3));
    private static final double[] FACTORS = {0.5, 1.0, 1.5, 2.0};
    private static final long TICK_MS = 500;

    /** Receives each frame position (Unix seconds), the progress since the start and the clip duration. */
    public interface FrameSink {
        void onFrame(long timestamp, long progress, long duration);
    }

    private final int start;
    private final int end;
    private final FrameSink sink;
    private final Runnable onFinish;
    private double position;
    private int speed = 1;
    private boolean paused;
    private boolean stopped;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    public SimPlayback(int start, int end, int playFrom, FrameSink sink, Runnable onFinish) {
        this.start = start;
        this.end = end;
        this.position = Math.max(start, Math.min(end, playFrom));
        this.sink = sink;
        this.onFinish = onFinish;
    }

    public static boolean isSupportedSpeed(int speed) {
        return SPEEDS.contains(speed);
    }

    public synchronized void start() {
        SimCloud.postDelayed(tick, TICK_MS);
    }

    private void advance() {
        long timestamp;
        boolean finished;
        synchronized (this) {
            if (stopped || paused) {
                return;
            }
            position = Math.min(end, position + FACTORS[speed] * TICK_MS / 1000.0);
            timestamp = (long) position;
            finished = position >= end;
            if (finished) {
                stopped = true;
            }
        }
        sink.onFrame(timestamp, timestamp - start, end - start);
        if (finished) {
            onFinish.run();
        } else {
            SimCloud.postDelayed(tick, TICK_MS);
        }
    }

    public synchronized boolean isActive() {
        return !stopped;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized long position() {
        return (long) position;
    }

    public synchronized void pause() {
        paused = true;
        SimCloud.cancel(tick);
    }

    public synchronized void resume() {
        if (paused && !stopped) {
            paused = false;
            SimCloud.postDelayed(tick, TICK_MS);
        }
    }

    public synchronized void setSpeed(int speed) {
        if (isSupportedSpeed(speed)) {
            this.speed = speed;
        }
    }

    public synchronized void stop() {
        stopped = true;
        SimCloud.cancel(tick);
    }
}
