// Stand-in for the camera SDK's media output: snapshots are small real JPEG images and local recordings /
// downloads are small MP4 files (ISO base media header plus a description of the simulated content).
package com.tuya.smart.android.camera.sdk;

import android.graphics.Bitmap;

import com.tuya.smart.home.sdk.SimCloud;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SimMedia {
    private static final int WIDTH = 160;
    private static final int HEIGHT = 90;

    private SimMedia() {
    }

    /** A file name from the current time with the given extension, e.g. "20240507_103015_123.jpg". */
    public static String timestampName(String extension) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + extension;
    }

    /** Writes a JPEG frame (a gradient seeded by the label) and returns the file, or null on failure. */
    public static File writeSnapshot(File file, String label) {
        int seed = label == null ? 0 : label.hashCode();
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int red = (x * 255 / WIDTH + seed) & 0xff;
                int green = (y * 255 / HEIGHT + (seed >> 8)) & 0xff;
                int blue = ((x + y) * 2 + (seed >> 16)) & 0xff;
                pixels[y * WIDTH + x] = 0xff000000 | (red << 16) | (green << 8) | blue;
            }
        }
        try {
            ensureParent(file);
            Bitmap bitmap = Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            try (OutputStream out = new FileOutputStream(file)) {
                // The image is a generated gradient rather than a frame decoded from a camera
                // stream, so every snapshot with the same label looks the same.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    return null;
                }
            } finally {
                bitmap.recycle();
            }
            return file;
        } catch (IOException | RuntimeException e) {
            SimCloud.log(android.util.Log.WARN, "TuyaSim", "snapshot failed: " + e);
            return null;
        }
    }

    /** Writes an MP4 file describing a simulated recording and returns it, or null on failure. */
    public static File writeMp4(File file, String description, long durationMs) {
        try {
            ensureParent(file);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            box(data, "ftyp", concat("isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                    "isommp41".getBytes(StandardCharsets.US_ASCII)));
            box(data, "free", (description + "; duration " + durationMs + " ms").getBytes(StandardCharsets.UTF_8));
            // The media data box is empty, so the file carries no video samples, unlike a real
            // recording or download.
            box(data, "mdat", new byte[0]);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data.toByteArray());
            }
            return file;
        } catch (IOException e) {
            SimCloud.log(android.util.Log.WARN, "TuyaSim", "recording failed: " + e);
            return null;
        }
    }

    private static void ensureParent(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        int size = 8 + payload.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name, 0, name.length);
        out.write(payload, 0, payload.length);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** A download of recorded video: progress in 10 % steps, then the file is written. */
    public static final class Download {
        /** Receives the progress in percent. */
        public interface Progress {
            void onProgress(int percent);
        }

        /** Receives the written file, or null when writing failed. */
        public interface Done {
            void onDone(File file);
        }

        /**
         * Progress follows a fixed timer and not data received: step i fires after 300 × (i + 1)
         * ms, so every download reaches 100 % after about 3.3 s, whatever the clip duration.
         */
        private static final long STEP_MS = 300;
        private final File target;
        private final String description;
        private final long durationMs;
        private final Progress progress;
        private final Done done;
        private final Runnable[] steps = new Runnable[11];
        private boolean cancelled;
        private boolean finished;

        public Download(File target, String description, long durationMs, Progress progress, Done done) {
            this.target = target;
            this.description = description;
            this.durationMs = durationMs;
            this.progress = progress;
            this.done = done;
        }

        public synchronized void start() {
            for (int i = 0; i <= 10; i++) {
                final int percent = i * 10;
                steps[i] = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (Download.this) {
                            if (cancelled) {
                                return;
                            }
                        }
                        progress.onProgress(percent);
                        if (percent == 100) {
                            File written = writeMp4(target, description, durationMs);
                            synchronized (Download.this) {
                                finished = true;
                            }
                            done.onDone(written);
                        }
                    }
                };
                SimCloud.postDelayed(steps[i], STEP_MS * (i + 1));
            }
        }

        /** Whether it has neither been cancelled nor written its file yet. */
        public synchronized boolean isRunning() {
            return !cancelled && !finished;
        }

        public synchronized void cancel() {
            cancelled = true;
            for (Runnable step : steps) {
                if (step != null) {
                    SimCloud.cancel(step);
                }
            }
        }
    }
}
