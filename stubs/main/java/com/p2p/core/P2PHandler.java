// Stand-in for the camera P2P SDK's P2PHandler: the command entry point. Commands go to simulated
// cameras (CameraRegistry, found by device id) and their replies come back asynchronously on the
// main Looper through the IP2P / ISetting listeners given to p2pInit. Settings change the camera's
// state and later reads return it. An unreachable camera gives ACK 9998 (or a reject with reason 6
// for calls), a wrong password ACK 9999; accepted commands get ACK 9997 before their reply. finish() hangs up
// an open call with a reject of reason 10.
// Reply delay: p2p.sim.latencyMs (default 150); unreachable timeout: p2p.sim.timeoutMs (default 3000).
// Alarms are pushed only to the account connected with p2pConnect, and only by cameras that have its
// id among their bound alarm ids.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

public final class P2PHandler {

    static final int ACK_OK = 9997;
    static final int ACK_NET_ERROR = 9998;
    static final int ACK_PASSWORD_ERROR = 9999;
    static final int DEVICE_TYPE_IPC = 7;
    static final int VIDEO_SCALE_16_9 = 1;
    static final int REJECT_PASSWORD = 3;
    static final int REJECT_NOT_FOUND = 4;
    static final int REJECT_OFFLINE = 6;
    static final int REJECT_HANGUP = 10;
    static final int PLAYBACK_STOPPED = 0;
    static final int PLAYBACK_LOADING = 1;
    static final int PLAYBACK_PLAYING = 2;
    static final int SD_FORMAT_OK = 80;
    static final int SD_FORMAT_FAILED = 81;
    static final int SD_FORMAT_RECORDING_ON = 103;
    static final int UPDATE_PROGRESS = 1;
    static final int UPDATE_DONE = 65;
    static final int ALARM_TYPE_MOTION = 2;
    static final int MAX_BIND_IDS = 5;
    static final int NO_WIFI_INDEX = 1000;
    private static final int PAN_LIMIT = 18;
    private static final int TILT_LIMIT = 6;

    private static final P2PHandler INSTANCE = new P2PHandler();

    private final AtomicInteger msgIds = new AtomicInteger(1);
    private Handler main;
    private volatile P2PInterface.IP2P p2pListener;
    private volatile P2PInterface.ISetting settingListener;
    private volatile Session session;
    private volatile int videoMode;
    private volatile String connectedUserId;

    private P2PHandler() {
    }

    public static P2PHandler getInstance() {
        return INSTANCE;
    }

    public void p2pInit(Context context, P2PInterface.IP2P p2p, P2PInterface.ISetting setting) {
        p2pListener = p2p;
        settingListener = setting;
        if (context != null) {
            MediaPlayer.mContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        }
    }

    /**
     * Connects the account (its user id and the two verify codes the account service gave at
     * login) to the P2P network, so alarms of the cameras bound to it reach this phone. Returns
     * whether the account was accepted: a user id and two positive codes.
     */
    public boolean p2pConnect(String userId, int code1, int code2) {
        boolean valid = userId != null && !userId.trim().isEmpty() && code1 > 0 && code2 > 0;
        connectedUserId = valid ? userId.trim() : null;
        return valid;
    }

    /** Leaves the P2P network: no more alarms are pushed. */
    public void p2pDisconnect() {
        connectedUserId = null;
    }

    public String EntryPassword(String password) {
        return entryForm(password);
    }

    /** Numeric passwords of up to 10 digits are sent as they are, others as a 10-digit checksum. */
    static String entryForm(String password) {
        if (password == null || password.isEmpty()) {
            return "";
        }
        boolean digits = password.length() <= 10;
        for (int i = 0; digits && i < password.length(); i++) {
            digits = Character.isDigit(password.charAt(i));
        }
        if (digits) {
            return password;
        }
        CRC32 crc = new CRC32();
        crc.update(password.getBytes(StandardCharsets.UTF_8));
        return String.valueOf(crc.getValue() | 0x80000000L);
    }

    // ---- calls and streams ----

    public void call(String callerId, String password, boolean isOutCall, int callType, String contactId,
            String ipAddress, String pushMessage, int videoMode, String deviceId, int subType) {
        // Only the target id and password reach the session here: a non-empty contactId wins over
        // deviceId, and callType, ipAddress, pushMessage, videoMode, subType and the other
        // arguments have no effect.
        final String target = contactId != null && !contactId.isEmpty() ? contactId : deviceId;
        onMain(() -> openSession(new Session(target, password, null)));
    }

    public void playbackConnect(String contactId, String deviceId, String password, String fileName,
            int arg1, int arg2, int arg3, int width, int height, int arg6, int arg7, int arg8) {
        final String target = contactId != null && !contactId.isEmpty() ? contactId : deviceId;
        onMain(() -> openSession(new Session(target, password, fileName == null ? "" : fileName)));
    }

    public void openAudioAndStartPlaying(int audioMode) {
        onMain(() -> {
            final Session s = session;
            if (s == null || s.state != Session.ACCEPTED) {
                return;
            }
            later(latency(), () -> {
                if (session != s || s.state != Session.ACCEPTED) {
                    return;
                }
                s.state = Session.READY;
                s.readyAt = SystemClock.uptimeMillis();
                toP2P(p -> p.vConnectReady());
                if (s.playback) {
                    playFrom(s, 0);
                }
            });
        });
    }

    public void reject() {
        onMain(this::closeSession);
    }

    /**
     * Ends the call as a dropped stream ends (the player keeps its view and waits); a call still open
     * (another screen's) is told it ended, as a hang-up.
     */
    public void finish() {
        onMain(() -> {
            final Session s = session;
            closeSession();
            if (s != null) {
                toP2P(p -> p.vReject(s.deviceId, REJECT_HANGUP, 0, 0));
            }
        });
    }

    public void setVideoMode(int mode) {
        videoMode = mode;
    }

    public int getAvBytesPerSec() {
        return MediaPlayer.getInstance().bytesPerSecond();
    }

    public int setScreenShotpath(String directory, String fileName) {
        return MediaPlayer.getInstance().setCapturePath(directory, fileName);
    }

    public boolean starRecoding(String path) {
        return MediaPlayer.getInstance().startRecording(path);
    }

    public int stopRecoding() {
        return MediaPlayer.getInstance().stopRecording();
    }

    // ---- device information ----

    public void getDeviceVersion(String deviceId, String password, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetGetDeviceVersion(msg, result, 0), camera -> {
            final String version = camera.firmwareVersion;
            final int[] parts = versionParts(version);
            toSetting(s -> s.vRetGetDeviceVersion(0, version, parts[0], parts[1], parts[2], camera.numericId()));
        });
    }

    public void getSdCardCapacity(String deviceId, String password, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetGetSDCard(msg, result), camera -> {
            if (camera.sdCardPresent) {
                final int total = camera.sdTotalMb;
                final int free = camera.freeMb();
                toSetting(s -> s.vRetGetSdCard(total, free, SimCamera.SD_CARD_ID, 1));
            } else {
                toSetting(s -> s.vRetGetSdCard(0, 0, 0, 0));
            }
        });
    }

    /** Reply layout: [0] result, [1] net type, [2] DHCP, [3-6] mask, [7-10] IP, [11-16] MAC, [17-20] gateway. */
    public void getDeviceIPInfo(String deviceId, String password, int index) {
        command(deviceId, password, null, camera -> {
            final byte[] data = new byte[21];
            data[1] = (byte) camera.netType;
            data[2] = 1;
            data[3] = (byte) 255;
            data[4] = (byte) 255;
            data[5] = (byte) 255;
            System.arraycopy(camera.ip, 0, data, 7, 4);
            System.arraycopy(camera.mac, 0, data, 11, 6);
            System.arraycopy(camera.ip, 0, data, 17, 3);
            data[20] = 1;
            final String id = camera.id;
            toSetting(s -> s.vRetGetDeviceIPInfo(id, data));
        });
    }

    public void checkDeviceUpdate(String deviceId, String password, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetCheckDeviceUpdate(msg, result), camera -> {
            final String current = camera.firmwareVersion;
            final String latest = CameraRegistry.latestFirmware();
            final int result = compareVersions(latest, current) > 0 ? 1 : 0;
            final String id = camera.id;
            toSetting(s -> s.vRetCheckDeviceUpdate(id, result, current, latest));
        });
    }

    public void doDeviceUpdate(String deviceId, String password, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetDoDeviceUpdate(msg, result), camera -> {
            final String latest = CameraRegistry.latestFirmware();
            final String id = camera.id;
            if (camera.updating) {
                return;
            }
            if (compareVersions(latest, camera.firmwareVersion) <= 0) {
                toSetting(s -> s.vRetDoDeviceUpdate(id, 0, 0));
                return;
            }
            camera.updating = true;
            for (int step = 0; step <= 5; step++) {
                final int progress = step * 20;
                later(step * 400L, () -> toSetting(s -> s.vRetDoDeviceUpdate(id, UPDATE_PROGRESS, progress)));
            }
            later(2400L, () -> {
                camera.firmwareVersion = latest;
                camera.updating = false;
                toSetting(s -> s.vRetDoDeviceUpdate(id, UPDATE_DONE, 100));
            });
        });
    }

    public void getNpcSettings(String deviceId, String password, int index) {
        final String contact = deviceId == null ? "" : deviceId;
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetGetNpcSettings(contact, msg, result), camera -> {
            final String id = camera.id;
            final int defence = camera.remoteDefence ? 1 : 0;
            final int record = camera.remoteRecord ? 1 : 0;
            final int buzzer = camera.buzzer;
            final int motion = camera.motion ? 1 : 0;
            final int netType = camera.netType;
            final int reverse = camera.imageReverse ? 0 : 1;
            final int timeZone = camera.timeZone;
            final int srcId = camera.numericId();
            toSetting(s -> {
                s.vRetGetRemoteDefenceResult(id, defence);
                s.vRetGetRemoteRecordResult(0, record);
                s.vRetGetBuzzerResult(buzzer);
                s.vRetGetMotionResult(srcId, motion);
                s.vRetGetNetTypeResult(netType);
                s.vRetGetImageReverseResult(reverse);
                s.vRetGetTimeZone(timeZone);
            });
        });
    }

    public void getBindAlarmId(String deviceId, String password, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetGetAlarmBindId(msg, result), camera -> {
            final String[] ids = camera.bindAlarmIds.toArray(new String[0]);
            final int srcId = camera.numericId();
            toSetting(s -> s.vRetBindAlarmIdResult(srcId, 0, MAX_BIND_IDS, ids));
        });
    }

    public void getWifiList(String deviceId, String password, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetGetWifiList(msg, result), camera -> {
            List<String> networks = CameraRegistry.knownNetworks();
            if (camera.wifiSsid != null && !networks.contains(camera.wifiSsid)) {
                networks.add(camera.wifiSsid);
            }
            final String[] names = networks.toArray(new String[0]);
            final int[] types = new int[names.length];
            final int[] strengths = new int[names.length];
            int current = NO_WIFI_INDEX;
            for (int i = 0; i < names.length; i++) {
                boolean isCurrent = names[i].equals(camera.wifiSsid);
                types[i] = isCurrent ? camera.wifiEncType : 2;
                // Signal strengths are not measured here: each is 1 to 5, taken from a hash of the
                // network name plus the camera id, so one camera always reports the same strength
                // for the same network.
                strengths[i] = 1 + Math.floorMod((names[i] + camera.id).hashCode(), 5);
                if (isCurrent && camera.netType == SimCamera.NET_WIFI) {
                    current = i;
                }
            }
            final int currentId = current;
            toSetting(s -> s.vRetWifiResult(0, currentId, names.length, types, strengths, names));
        });
    }

    public void getRecordFiles(String deviceId, String password, Date start, Date end, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetGetRecordFileList(msg, result), camera -> {
            long from = start == null ? 0 : start.getTime();
            long to = end == null ? Long.MAX_VALUE : end.getTime();
            final String[] names = camera.sdCardPresent
                ? camera.recordNames(from, to).toArray(new String[0]) : new String[0];
            final byte status = (byte) (camera.sdCardPresent ? 0 : 82);
            toSetting(s -> s.vRetGetRecordFiles(names, (byte) 0, status));
        });
    }

    // ---- settings ----

    public void setBindAlarmId(String deviceId, String password, int count, String[] ids, int index) {
        final String contact = deviceId == null ? "" : deviceId;
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetAlarmBindId(msg, contact, result), camera -> {
            camera.bindAlarmIds.clear();
            int n = ids == null ? 0 : Math.min(count, ids.length);
            for (int i = 0; i < n && camera.bindAlarmIds.size() < MAX_BIND_IDS; i++) {
                if (ids[i] != null && !ids[i].isEmpty() && !camera.bindAlarmIds.contains(ids[i])) {
                    camera.bindAlarmIds.add(ids[i]);
                }
            }
        });
    }

    public void setRemoteDefence(String deviceId, String password, int state, int index) {
        final String contact = deviceId == null ? "" : deviceId;
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetRemoteDefence(contact, msg, result), camera -> {
            camera.remoteDefence = state == 1;
            final String id = camera.id;
            toSetting(s -> s.vRetSetRemoteDefenceResult(id, 0));
        });
    }

    public void setAlarmInterval(String deviceId, String password, int intervalMs, int index) {
        command(deviceId, password, null, camera -> {
            final int result = intervalMs >= 0 ? 0 : 1;
            if (result == 0) {
                camera.alarmIntervalMs = intervalMs;
            }
            final String id = camera.id;
            toSetting(s -> s.vRetSetAlarmInterval(id, result));
        });
    }

    public void setMotion(String deviceId, String password, int value, int index) {
        final String contact = deviceId == null ? "" : deviceId;
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetNpcSettingsMotion(msg, contact, result), camera -> {
            final int result = value == 0 || value == 1 ? 0 : 1;
            if (result == 0) {
                camera.motion = value == 1;
            }
            final int srcId = camera.numericId();
            toSetting(s -> s.vRetSetMotionResult(srcId, result));
        });
    }

    /** Buzzer duration in minutes, 0 (off) to 3. */
    public void setBuzzer(String deviceId, String password, int value, int index) {
        final String contact = deviceId == null ? "" : deviceId;
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetNpcSettingsBuzzer(msg, contact, result), camera -> {
            final int result = value >= 0 && value <= 3 ? 0 : 1;
            if (result == 0) {
                camera.buzzer = value;
            }
            toSetting(s -> s.vRetSetBuzzerResult(result));
        });
    }

    public void setRemoteRecord(String deviceId, String password, int value, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetRemoteRecord(msg, result), camera -> {
            camera.remoteRecord = value == 1;
            toSetting(s -> s.vRetSetRemoteRecordResult(0));
        });
    }

    public void setSdFormat(String deviceId, String password, int sdCardId, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSdFormat(msg, result), camera -> {
            final int result;
            if (!camera.sdCardPresent || sdCardId != SimCamera.SD_CARD_ID) {
                result = SD_FORMAT_FAILED;
            } else if (camera.remoteRecord) {
                result = SD_FORMAT_RECORDING_ON;
            } else {
                camera.formatSdCard();
                result = SD_FORMAT_OK;
            }
            toSetting(s -> s.vRetSdFormat(result));
        });
    }

    public void setTimeZone(String deviceId, String password, int timeZone, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetTimeZone(msg, result), camera -> {
            final int result = timeZone >= 0 ? 0 : 1;
            if (result == 0) {
                camera.timeZone = timeZone;
            }
            toSetting(s -> s.vRetSetTimeZone(result));
        });
    }

    /** 0 = wired, 1 = Wi-Fi. A camera can only go wired with a cable, or Wi-Fi with a network set. */
    public void setNetType(String deviceId, String password, int netType, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetNpcSettingsNetType(msg, result), camera -> {
            final int result;
            if (netType == SimCamera.NET_WIRED && camera.cablePlugged
                    || netType == SimCamera.NET_WIFI && camera.wifiSsid != null) {
                camera.netType = netType;
                result = 0;
            } else {
                result = 1;
            }
            toSetting(s -> s.vRetSetNetTypeResult(result));
        });
    }

    public void setWifi(String deviceId, String password, int encryptType, String ssid, String wifiPassword,
            int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetWifi(msg, result), camera -> {
            if (ssid == null || ssid.isEmpty()) {
                return;
            }
            camera.wifiSsid = ssid;
            camera.wifiPassword = wifiPassword == null ? "" : wifiPassword;
            camera.wifiEncType = encryptType;
            camera.netType = SimCamera.NET_WIFI;
            CameraRegistry.addNetwork(ssid);
        });
    }

    /** 0 turns the picture over, 1 sets it back upright (the value the players send for flip on / off). */
    public void setImageReverse(String deviceId, String password, int value, int index) {
        command(deviceId, password, (s, msg, result) -> s.ACK_vRetSetImageReverse(msg, result), camera -> {
            camera.imageReverse = value == 0;
            toSetting(s -> s.vRetSetImageReverse(0));
        });
    }

    // ---- internals used by MediaPlayer ----

    boolean isStreaming() {
        Session s = session;
        return s != null && s.state == Session.READY;
    }

    /** The next video frame of the open session (now = uptime), or null when nothing streams. Main thread. */
    Frame nextFrame(long now) {
        final Session s = session;
        if (s == null || s.state != Session.READY) {
            return null;
        }
        SimCamera camera = CameraRegistry.camera(s.deviceId);
        if (camera == null || !camera.isOnline()) {
            session = null;
            toP2P(p -> p.vReject(s.deviceId, REJECT_OFFLINE, 0, 0));
            return null;
        }
        Frame frame = new Frame();
        int mode = videoMode;
        // Resolution and size are fixed by mode (7 gives 1280×720 at 9000 bytes, 5 gives 640×360
        // at 3500, any other gives 960×540 at 6000), and a seven-frame cycle adds k/50 of that;
        // for example, mode 5 with frame count 6 gives 3500 + 6*3500/50 = 3920.
        frame.width = mode == 7 ? 1280 : mode == 5 ? 640 : 960;
        frame.height = frame.width * 9 / 16;
        int perFrame = mode == 7 ? 9000 : mode == 5 ? 3500 : 6000;
        frame.bytes = perFrame + (int) (s.frames++ % 7) * perFrame / 50;
        if (s.playback) {
            int position = playbackPosition(s, now);
            long start = s.record == null ? 0 : s.record[0];
            frame.color = hsv(Math.floorMod((int) (start / 60000), 360), 0.45f, 0.6f);
            frame.pts = position * 1000L;
        } else {
            int hue = Math.floorMod(camera.id.hashCode(), 360) + camera.pan * 12 + camera.tilt * 5;
            frame.color = hsv(Math.floorMod(hue, 360), 0.55f, 0.8f);
            frame.pts = now - s.readyAt;
        }
        return frame;
    }

    /** Pan / tilt command of the open live session: 0 right, 1 left, 2 up, 3 down. */
    void ptz(final int direction) {
        onMain(() -> {
            Session s = session;
            if (s == null || s.state != Session.READY || s.playback) {
                return;
            }
            SimCamera camera = CameraRegistry.camera(s.deviceId);
            if (camera == null) {
                return;
            }
            int pan = camera.pan + (direction == 0 ? 1 : direction == 1 ? -1 : 0);
            int tilt = camera.tilt + (direction == 2 ? 1 : direction == 3 ? -1 : 0);
            pan = Math.max(-PAN_LIMIT, Math.min(PAN_LIMIT, pan));
            tilt = Math.max(-TILT_LIMIT, Math.min(TILT_LIMIT, tilt));
            if (pan != camera.pan || tilt != camera.tilt) {
                camera.pan = pan;
                camera.tilt = tilt;
                motionDetected(camera);
            }
        });
    }

    /** Record-file control of the open playback session: 7 switch file, 4 seek (seconds), 2 stop. */
    void playbackControl(final int command, final int arg, final String fileName) {
        onMain(() -> later(latency(), () -> {
            final Session s = session;
            if (s == null || !s.playback || s.state != Session.READY) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (command == 7) {
                SimCamera camera = CameraRegistry.camera(s.deviceId);
                final long[] record = camera == null ? null : camera.findRecord(fileName);
                if (record == null) {
                    s.status = PLAYBACK_STOPPED;
                    toP2P(p -> p.vRetPlayBackStatus(PLAYBACK_STOPPED));
                    return;
                }
                s.record = record;
                s.status = PLAYBACK_LOADING;
                s.basePosition = 0;
                toP2P(p -> p.vRetPlayBackStatus(PLAYBACK_LOADING));
                later(latency(), () -> {
                    if (session == s && s.record == record) {
                        playFrom(s, 0);
                    }
                });
            } else if (command == 4) {
                if (s.record != null) {
                    playFrom(s, (int) Math.max(0, Math.min(arg, s.record[1])));
                }
            } else if (command == 2) {
                s.basePosition = playbackPosition(s, now);
                s.status = PLAYBACK_STOPPED;
                toP2P(p -> p.vRetPlayBackStatus(PLAYBACK_STOPPED));
            }
        }));
    }

    // ---- helpers ----

    private void openSession(final Session s) {
        closeSession();
        session = s;
        later(latency(), () -> {
            if (session != s) {
                return;
            }
            SimCamera camera = CameraRegistry.camera(s.deviceId);
            if (camera == null) {
                session = null;
                return;
            }
            camera.syncRecording(System.currentTimeMillis());
            if (!camera.isOnline()) {
                later(Math.max(0, timeout() - latency()), () -> {
                    if (session == s) {
                        session = null;
                        toP2P(p -> p.vReject(s.deviceId, REJECT_OFFLINE, 0, 0));
                    }
                });
                return;
            }
            int reason = 0;
            if (!camera.acceptsPassword(s.password)) {
                reason = REJECT_PASSWORD;
            } else if (s.playback) {
                s.record = camera.findRecord(s.fileName);
                if (s.record == null) {
                    reason = REJECT_NOT_FOUND;
                }
            }
            if (reason != 0) {
                session = null;
                final int code = reason;
                toP2P(p -> p.vReject(s.deviceId, code, 0, 0));
                return;
            }
            s.state = Session.ACCEPTED;
            toP2P(p -> p.vAccept(DEVICE_TYPE_IPC, VIDEO_SCALE_16_9));
        });
    }

    private void closeSession() {
        if (session != null) {
            session = null;
            MediaPlayer.getInstance().streamClosed();
        }
    }

    private void playFrom(Session s, int position) {
        s.basePosition = position;
        s.baseAt = SystemClock.uptimeMillis();
        s.status = PLAYBACK_PLAYING;
        toP2P(p -> p.vRetPlayBackStatus(PLAYBACK_PLAYING));
    }

    /** Current playback position in seconds; reports progress and the end of the file. */
    private int playbackPosition(Session s, long now) {
        if (s.record == null) {
            return 0;
        }
        final int length = (int) s.record[1];
        int position = s.basePosition;
        if (s.status == PLAYBACK_PLAYING) {
            position = (int) Math.min(length, s.basePosition + (now - s.baseAt) / 1000);
            if (position != s.reportedPosition) {
                s.reportedPosition = position;
                final int current = position;
                toP2P(p -> p.vRetPlayBackPos(length, current));
            }
            if (position >= length) {
                s.basePosition = length;
                s.status = PLAYBACK_STOPPED;
                toP2P(p -> p.vRetPlayBackStatus(PLAYBACK_STOPPED));
            }
        }
        return position;
    }

    /**
     * The picture changed: with motion detection and push alarms on, the camera raises an alarm,
     * pushed to the connected account when the camera is bound to it.
     */
    private void motionDetected(final SimCamera camera) {
        long now = System.currentTimeMillis();
        String account = connectedUserId;
        if (!camera.motion || !camera.remoteDefence || account == null || !camera.bindAlarmIds.contains(account)
                || now - camera.lastAlarmAt < Math.max(1000, camera.alarmIntervalMs)) {
            return;
        }
        camera.lastAlarmAt = now;
        final String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now));
        final String id = camera.id;
        later(latency(), () -> toP2P(p -> p.vAllarmingWitghTime(id, ALARM_TYPE_MOTION, 0, 0, 0, 1, stamp,
            "/alarm/" + id + "/", "jpg", "", DEVICE_TYPE_IPC)));
    }

    private interface Ack {
        void send(P2PInterface.ISetting listener, int msgId, int result);
    }

    private interface CameraAction {
        void run(SimCamera camera);
    }

    private interface SettingCall {
        void on(P2PInterface.ISetting listener);
    }

    private interface P2PCall {
        void on(P2PInterface.IP2P listener);
    }

    private void command(final String deviceId, final String password, final Ack ack, final CameraAction action) {
        final int msgId = msgIds.getAndIncrement();
        later(latency(), () -> {
            SimCamera camera = CameraRegistry.camera(deviceId);
            if (camera == null) {
                return;
            }
            camera.syncRecording(System.currentTimeMillis());
            if (!camera.isOnline()) {
                if (ack != null) {
                    later(Math.max(0, timeout() - latency()), () -> toSetting(s -> ack.send(s, msgId, ACK_NET_ERROR)));
                }
                return;
            }
            if (!camera.acceptsPassword(password)) {
                if (ack != null) {
                    toSetting(s -> ack.send(s, msgId, ACK_PASSWORD_ERROR));
                }
                return;
            }
            if (ack != null) {
                toSetting(s -> ack.send(s, msgId, ACK_OK));
            }
            action.run(camera);
            camera.syncRecording(System.currentTimeMillis());
        });
    }

    private void toSetting(SettingCall call) {
        P2PInterface.ISetting listener = settingListener;
        if (listener != null) {
            call.on(listener);
        }
    }

    private void toP2P(P2PCall call) {
        P2PInterface.IP2P listener = p2pListener;
        if (listener != null) {
            call.on(listener);
        }
    }

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    void later(long delayMs, Runnable task) {
        main().postDelayed(task, delayMs);
    }

    void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main().post(task);
        }
    }

    private static long latency() {
        return Math.max(0, CameraRegistry.intProperty("p2p.sim.latencyMs", 150));
    }

    private static long timeout() {
        return Math.max(latency(), CameraRegistry.intProperty("p2p.sim.timeoutMs", 3000));
    }

    private static int[] versionParts(String version) {
        int[] numbers = new int[4];
        String[] parts = version == null ? new String[0] : version.split("\\.");
        for (int i = 0; i < numbers.length && i < parts.length; i++) {
            try {
                numbers[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                numbers[i] = 0;
            }
        }
        return new int[] {numbers[1], numbers[2], numbers[3]};
    }

    static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parseOrZero(left[i]) : 0;
            int r = i < right.length ? parseOrZero(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parseOrZero(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int hsv(int hue, float saturation, float value) {
        float c = value * saturation;
        float x = c * (1 - Math.abs((hue / 60f) % 2 - 1));
        float m = value - c;
        float r;
        float g;
        float b;
        if (hue < 60) {
            r = c; g = x; b = 0;
        } else if (hue < 120) {
            r = x; g = c; b = 0;
        } else if (hue < 180) {
            r = 0; g = c; b = x;
        } else if (hue < 240) {
            r = 0; g = x; b = c;
        } else if (hue < 300) {
            r = x; g = 0; b = c;
        } else {
            r = c; g = 0; b = x;
        }
        return 0xff000000 | Math.round((r + m) * 255) << 16 | Math.round((g + m) * 255) << 8
            | Math.round((b + m) * 255);
    }

    /** One rendered video frame: a solid colour at the stream's resolution. */
    static final class Frame {
        int color;
        int width;
        int height;
        int bytes;
        long pts;
    }

    private static final class Session {
        static final int CALLING = 0;
        static final int ACCEPTED = 1;
        static final int READY = 2;

        final String deviceId;
        final String password;
        final boolean playback;
        final String fileName;
        int state = CALLING;
        long readyAt;
        long frames;
        long[] record;
        int status;
        int basePosition;
        long baseAt;
        int reportedPosition = -1;

        Session(String deviceId, String password, String fileName) {
            this.deviceId = deviceId;
            this.password = password;
            this.playback = fileName != null;
            this.fileName = fileName;
        }
    }
}
