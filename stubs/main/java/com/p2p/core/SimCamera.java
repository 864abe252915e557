// Stand-in for the camera P2P SDK (simulation part, not an SDK class): the state and rules of one
// simulated camera, held by CameraRegistry and driven by P2PHandler on the main thread.
package com.p2p.core;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class SimCamera {

    static final int NET_WIRED = 0;
    static final int NET_WIFI = 1;
    static final int SD_CARD_ID = 1;
    /** Bit rate at which the camera writes its SD-card recordings. */
    private static final int RECORD_KB_PER_SEC = 40;

    final String id;
    /** Password in EntryPassword form; null until the first command that carries one. */
    String password;
    boolean cablePlugged;
    int netType = NET_WIFI;
    String wifiSsid;
    String wifiPassword;
    int wifiEncType;
    String firmwareVersion;
    boolean updating;

    boolean sdCardPresent;
    int sdTotalMb;
    /** Recordings on the SD card, oldest first: {start in ms, length in seconds}. */
    final List<long[]> records = new ArrayList<>();
    private long segmentStart = -1;
    private long usedKb;

    boolean remoteRecord = true;
    boolean motion;
    boolean remoteDefence;
    boolean imageReverse;
    int buzzer;
    int alarmIntervalMs;
    int timeZone;
    final List<String> bindAlarmIds = new ArrayList<>();
    int pan;
    int tilt;
    long lastAlarmAt;

    final byte[] ip;
    final byte[] mac;

    SimCamera(String id, byte[] ip, byte[] mac) {
        this.id = id;
        this.ip = ip;
        this.mac = mac;
    }

    boolean isOnline() {
        return netType == NET_WIRED ? cablePlugged : wifiSsid != null;
    }

    /** A camera without network settings and without a wired link waits for a sound wave. */
    boolean isWaitingForNetwork() {
        return !isOnline() && wifiSsid == null;
    }

    /**
     * Checks a password given with a command. Raw and EntryPassword forms are both accepted. A camera
     * whose password is still unknown takes the first non-empty one it is given (the label password).
     */
    boolean acceptsPassword(String given) {
        String entry = P2PHandler.entryForm(given);
        if (password == null) {
            if (entry.isEmpty()) {
                return false;
            }
            password = entry;
            return true;
        }
        return password.equals(entry);
    }

    int numericId() {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String ipString() {
        return (ip[0] & 0xff) + "." + (ip[1] & 0xff) + "." + (ip[2] & 0xff) + "." + (ip[3] & 0xff);
    }

    /**
     * Brings the SD card up to date: while the camera is online with recording on and a card in, it
     * writes one file per segment; when recording stops, the running segment is closed early.
     */
    void syncRecording(long now) {
        long segmentMs = CameraRegistry.recordSegmentSeconds() * 1000L;
        boolean active = remoteRecord && sdCardPresent && isOnline();
        if (segmentStart >= 0) {
            while (now - segmentStart >= segmentMs) {
                addRecord(segmentStart, segmentMs / 1000);
                segmentStart += segmentMs;
            }
            if (!active) {
                long seconds = (now - segmentStart) / 1000;
                if (seconds >= 1) {
                    addRecord(segmentStart, seconds);
                }
                segmentStart = -1;
            }
        } else if (active) {
            segmentStart = now;
        }
    }

    /** Starts the recording history at the given time (for cameras that were installed earlier). */
    void recordSince(long start) {
        if (remoteRecord && sdCardPresent && isOnline()) {
            segmentStart = start;
        }
    }

    private void addRecord(long start, long seconds) {
        long kb = seconds * RECORD_KB_PER_SEC;
        long totalKb = sdTotalMb * 1000L;
        // Loop recording: the oldest files make room for the new one.
        while (!records.isEmpty() && usedKb + kb > totalKb) {
            long[] oldest = records.remove(0);
            usedKb -= oldest[1] * RECORD_KB_PER_SEC;
        }
        if (usedKb + kb <= totalKb) {
            records.add(new long[] {start, seconds});
            usedKb += kb;
        }
    }

    int freeMb() {
        return (int) Math.max(0, sdTotalMb - (usedKb + 999) / 1000);
    }

    void formatSdCard() {
        records.clear();
        usedKb = 0;
        if (segmentStart >= 0) {
            segmentStart = System.currentTimeMillis();
        }
    }

    /** File names of the recordings that start between from and to (inclusive). */
    List<String> recordNames(long from, long to) {
        List<String> names = new ArrayList<>();
        for (long[] record : records) {
            if (record[0] >= from && record[0] <= to) {
                names.add(recordName(record));
            }
        }
        return names;
    }

    long[] findRecord(String name) {
        if (name == null) {
            return null;
        }
        String wanted = name.trim();
        for (long[] record : records) {
            String full = recordName(record);
            if (full.equals(wanted) || full.startsWith(wanted)) {
                return record;
            }
        }
        return null;
    }

    /** Name layout: "disc1/" + start "yyyy-MM-dd_HH:mm:ss" + "_R.av " + "(<seconds>S)". */
    static String recordName(long[] record) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US);
        return "disc1/" + format.format(new Date(record[0])) + "_R.av (" + record[1] + "S)";
    }
}
