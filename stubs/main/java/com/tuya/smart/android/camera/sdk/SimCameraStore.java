// Stand-in for a simulated camera's recordings: the clips on its SD card (per day) and in cloud storage,
// plus its cloud service state. A camera is seeded with recordings of the last three days when it is paired.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public final class SimCameraStore {
    /** Cloud service states. */
    public static final int CLOUD_NOT_PURCHASED = 10001;
    public static final int CLOUD_IN_USE = 10010;

    private static final int SEEDED_DAYS = 3;
    /**
     * Recordings follow a fixed schedule, an SD clip every 90 minutes and a cloud event every 30
     * minutes, instead of coming from what a real camera captured.
     */
    private static final int SD_CLIP_EVERY_S = 90 * 60;
    private static final int CLOUD_EVENT_EVERY_S = 30 * 60;

    private static final Map<String, Records> RECORDS = new HashMap<>();

    private SimCameraStore() {
    }

    /** Seeds a newly paired camera with SD and cloud recordings of today (until now) and the two days before. */
    public static synchronized void seed(String devId, long nowMillis) {
        Records records = new Records();
        int now = (int) (nowMillis / 1000);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(nowMillis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -(SEEDED_DAYS - 1));
        for (int d = 0; d < SEEDED_DAYS; d++) {
            int dayStart = (int) (day.getTimeInMillis() / 1000);
            day.add(Calendar.DAY_OF_MONTH, 1);
            int dayEnd = (int) (day.getTimeInMillis() / 1000);
            List<TimePieceBean> sd = new ArrayList<>();
            for (int k = 0; ; k++) {
                int start = dayStart + 600 + k * SD_CLIP_EVERY_S;
                // Clip lengths cycle through 300 to 899 seconds; for example, k = 1 gives a clip
                // that starts 6000 s after midnight and lasts 437 s.
                int end = start + 300 + (k * 137) % 600;
                // A clip that would end after midnight or after now is not created, so today is
                // only filled up to the seeding time.
                if (end > dayEnd || end > now) {
                    break;
                }
                sd.add(piece(start, end));
            }
            if (!sd.isEmpty()) {
                records.sd.put(dayKey(dayStart * 1000L, TimeZone.getDefault()), sd);
            }
            for (int k = 0; ; k++) {
                int start = dayStart + 900 + k * CLOUD_EVENT_EVERY_S;
                int end = start + 60 + (k * 53) % 120;
                if (end > dayEnd || end > now) {
                    break;
                }
                records.cloud.add(piece(start, end));
            }
        }
        RECORDS.put(devId, records);
    }

    public static synchronized void reset() {
        RECORDS.clear();
    }

    /** Key of a day: "yyyyMMdd". */
    public static String dayKey(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    static String dayKey(long millis, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(millis);
        return dayKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** SD-card clips of a day, oldest first (empty if none). */
    public static synchronized List<TimePieceBean> sdDay(String devId, String dayKey) {
        Records records = RECORDS.get(devId);
        List<TimePieceBean> clips = records == null ? null : records.sd.get(dayKey);
        return clips == null ? new ArrayList<TimePieceBean>() : copy(clips);
    }

    /** Deletes the SD-card clips of a day; returns how many were removed. */
    public static synchronized int deleteSdDay(String devId, String dayKey) {
        Records records = RECORDS.get(devId);
        List<TimePieceBean> removed = records == null ? null : records.sd.remove(dayKey);
        return removed == null ? 0 : removed.size();
    }

    public static synchronized void clearSdCard(String devId) {
        Records records = RECORDS.get(devId);
        if (records != null) {
            records.sd.clear();
        }
    }

    /** Whether an SD-card clip overlaps [start, end] (seconds). */
    public static synchronized boolean hasSdRecording(String devId, long start, long end) {
        Records records = RECORDS.get(devId);
        if (records != null) {
            for (List<TimePieceBean> clips : records.sd.values()) {
                if (overlaps(clips, start, end)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Cloud service state of a camera, or -1 for an unknown camera. */
    public static synchronized int cloudStatus(String devId) {
        Records records = RECORDS.get(devId);
        return records == null ? -1 : records.cloudStatus;
    }

    public static boolean isCloudActive(int status) {
        return status != -1 && status != CLOUD_NOT_PURCHASED && status != 10011;
    }

    /** Days (in the given time zone) that have cloud recordings, oldest first. */
    public static synchronized List<CloudDayBean> cloudDays(String devId, TimeZone zone) {
        List<CloudDayBean> days = new ArrayList<>();
        Records records = RECORDS.get(devId);
        if (records == null) {
            return days;
        }
        TreeMap<Long, Long> starts = new TreeMap<>();
        for (TimePieceBean piece : records.cloud) {
            Calendar calendar = Calendar.getInstance(zone);
            calendar.setTimeInMillis(piece.getStartTimeInMillisecond());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long start = calendar.getTimeInMillis() / 1000;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            starts.put(start, calendar.getTimeInMillis() / 1000 - 1);
        }
        for (Map.Entry<Long, Long> entry : starts.entrySet()) {
            CloudDayBean bean = new CloudDayBean();
            bean.setCurrentStartDayTime(entry.getKey());
            bean.setCurrentDayEndTime(entry.getValue());
            days.add(bean);
        }
        return days;
    }

    /** Cloud clips overlapping [start, end] (seconds), oldest first. */
    public static synchronized List<TimePieceBean> cloudPieces(String devId, long start, long end) {
        List<TimePieceBean> pieces = new ArrayList<>();
        Records records = RECORDS.get(devId);
        if (records != null) {
            for (TimePieceBean piece : records.cloud) {
                if (piece.getEndTime() >= start && piece.getStartTime() <= end) {
                    pieces.add(piece(piece.getStartTime(), piece.getEndTime()));
                }
            }
        }
        return pieces;
    }

    /** Deletes the cloud clips starting within [start, end] (seconds); returns how many were removed. */
    public static synchronized int deleteCloud(String devId, long start, long end) {
        Records records = RECORDS.get(devId);
        int removed = 0;
        if (records != null) {
            for (Iterator<TimePieceBean> it = records.cloud.iterator(); it.hasNext(); ) {
                TimePieceBean piece = it.next();
                if (piece.getStartTime() >= start && piece.getStartTime() <= end) {
                    it.remove();
                    removed++;
                }
            }
        }
        return removed;
    }

    private static boolean overlaps(List<TimePieceBean> clips, long start, long end) {
        for (TimePieceBean clip : clips) {
            if (clip.getEndTime() >= start && clip.getStartTime() <= end) {
                return true;
            }
        }
        return false;
    }

    private static List<TimePieceBean> copy(List<TimePieceBean> clips) {
        List<TimePieceBean> result = new ArrayList<>();
        for (TimePieceBean clip : clips) {
            result.add(piece(clip.getStartTime(), clip.getEndTime()));
        }
        return result;
    }

    private static TimePieceBean piece(int start, int end) {
        TimePieceBean piece = new TimePieceBean();
        piece.setStartTime(start);
        piece.setEndTime(end);
        return piece;
    }

    private static final class Records {
        final TreeMap<String, List<TimePieceBean>> sd = new TreeMap<>();
        final List<TimePieceBean> cloud = new ArrayList<>();
        /**
         * Every seeded camera starts with cloud storage in use; no purchase or subscription state
         * is ever read.
         */
        int cloudStatus = CLOUD_IN_USE;
    }
}
