// Stand-in for the Tuya cloud and the physical devices behind the SDK: an in-memory simulation holding the
// accounts, homes, paired devices and their data points, with the rules a real device applies (schema
// checks, read-only data points, countdowns, SD-card formatting) and the reporting of changes to the
// registered IDevListeners. Every result is delivered on the main Looper.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.camera.sdk.SimCameraStore;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimCloud {
    static final String TAG = "TuyaSim";

    /** SD card size of a simulated camera, in KB. */
    static final int SD_TOTAL_KB = 30_000_000;
    /** SD card space the seeded recordings of a new camera take, in KB. */
    static final int SD_SEEDED_USED_KB = 2_400_000;

    /** Delay between accepting a command and the device reporting the new data points. */
    static final long REPORT_DELAY_MS = 150;
    /** Firmware a new device ships with, and the version the cloud offers as upgrade. */
    static final String SHIPPED_FIRMWARE = "1.0.0";
    static final String LATEST_FIRMWARE = "1.1.0";

    static final String ERR_DEVICE_NOT_FOUND = "11001";
    static final String ERR_DEVICE_OFFLINE = "11002";
    static final String ERR_BAD_DPS = "11003";
    static final String ERR_UNKNOWN_DP = "11004";
    static final String ERR_READ_ONLY_DP = "11005";
    static final String ERR_BAD_VALUE = "11006";

    private static final Object LOCK = new Object();
    private static final Random RANDOM = new Random();
    private static final long TOKEN_LIFETIME_MS = 10 * 60 * 1000L;

    private static Handler mainHandler;

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static String currentUid;
    private static final Map<Long, Home> HOMES = new LinkedHashMap<>();
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static final Map<String, Token> TOKENS = new HashMap<>();
    private static final Deque<SimDeviceKind> PAIRING_QUEUE = new ArrayDeque<>();
    private static long nextHomeId = 1001;
    private static int pairedCount;

    private static int logMinLevel = Log.VERBOSE;
    private static TuyaHomeSdk.LogInterception logInterception;
    private static boolean debugMode;

    private SimCloud() {
    }

    // ------------------------------------------------------------------ state seeding (tests)

    /**
     * Puts a device of the given kind in pairing mode next to the phone, so the next activator of the
     * matching type (Wi-Fi, gateway sub-device or camera QR) finds it. Without a prepared device, the Wi-Fi
     * activators find the kind named by the system property "tuya.sim.wifiDevice" (default lamp), the
     * gateway finds "tuya.sim.subDevice" (default door_sensor) and the QR activator finds a camera.
     */
    public static void preparePairing(SimDeviceKind kind) {
        synchronized (LOCK) {
            PAIRING_QUEUE.addLast(kind);
        }
    }

    /**
     * A change coming from the device itself (a door opening, a button pressed, a battery draining): the
     * data points (JSON keyed by dp id or code) are stored and reported to the listeners, read-only ones
     * included. Throws IllegalArgumentException for an unknown device, data point or invalid value.
     */
    public static void deviceReport(String devId, String dpsJson) {
        final Device device;
        final Map<String, Object> accepted;
        synchronized (LOCK) {
            device = DEVICES.get(devId);
            if (device == null) {
                throw new IllegalArgumentException("unknown device " + devId);
            }
            accepted = new LinkedHashMap<>();
            String error = validate(device, parse(dpsJson), false, accepted);
            if (error != null) {
                throw new IllegalArgumentException(error);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                apply(device, accepted);
            }
        });
    }

    /** A device losing or regaining its connection; listeners get onStatusChanged. */
    public static void setOnline(final String devId, final boolean online) {
        final Device device;
        synchronized (LOCK) {
            device = DEVICES.get(devId);
            if (device == null) {
                throw new IllegalArgumentException("unknown device " + devId);
            }
            if (device.online == online) {
                return;
            }
            device.online = online;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (IDevListener listener : device.listeners) {
                    listener.onStatusChanged(devId, online);
                }
            }
        });
    }

    /** Forgets every account, home, device, token and prepared pairing. */
    public static void reset() {
        synchronized (LOCK) {
            for (Device device : DEVICES.values()) {
                for (Runnable countdown : device.countdowns.values()) {
                    cancel(countdown);
                }
            }
            ACCOUNTS.clear();
            currentUid = null;
            HOMES.clear();
            DEVICES.clear();
            TOKENS.clear();
            PAIRING_QUEUE.clear();
            nextHomeId = 1001;
            pairedCount = 0;
        }
        SimCameraStore.reset();
    }

    // ------------------------------------------------------------------ main thread and logging

    private static Handler handler() {
        synchronized (LOCK) {
            Looper main = Looper.getMainLooper();
            if (mainHandler == null || mainHandler.getLooper() != main) {
                mainHandler = new Handler(main);
            }
            return mainHandler;
        }
    }

    /** Runs the task on the main Looper. */
    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        handler().postDelayed(task, delayMs);
    }

    public static void cancel(Runnable task) {
        handler().removeCallbacks(task);
    }

    public static void log(int level, String tag, String msg) {
        TuyaHomeSdk.LogInterception interception;
        synchronized (LOCK) {
            interception = level >= logMinLevel ? logInterception : null;
        }
        if (interception != null) {
            interception.onLog(level, tag, msg);
        }
        if (debugMode) {
            Log.println(level, tag, msg);
        }
    }

    static void setLogInterception(int minLevel, TuyaHomeSdk.LogInterception interception) {
        synchronized (LOCK) {
            logMinLevel = minLevel;
            logInterception = interception;
        }
    }

    static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    // ------------------------------------------------------------------ user

    static void login(String countryCode, String uid, String password, final ILoginCallback callback) {
        String code = null;
        String message = null;
        final User user = new User();
        synchronized (LOCK) {
            if (isBlank(countryCode)) {
                code = "ILLEGAL_COUNTRY_CODE";
                message = "country code is empty";
            } else if (isBlank(uid)) {
                code = "USER_NAME_IS_EMPTY";
                message = "uid is empty";
            } else if (isBlank(password)) {
                code = "PASSWORD_IS_EMPTY";
                message = "password is empty";
            } else {
                Account account = ACCOUNTS.get(uid);
                if (account == null) {
                    // Logging in with an unknown uid registers it, as the uid login of the cloud does.
                    ACCOUNTS.put(uid, new Account(countryCode, password));
                } else if (!account.password.equals(password)) {
                    code = "USER_PASSWD_WRONG";
                    message = "wrong password for uid " + uid;
                }
            }
            if (code == null) {
                currentUid = uid;
                user.setUid(uid);
            }
        }
        log(Log.INFO, TAG, code == null ? "login " + uid : "login failed: " + message);
        final String errorCode = code;
        final String errorMessage = message;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (errorCode == null) {
                    callback.onSuccess(user);
                } else {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    static void logout(final ILogoutCallback callback) {
        final boolean wasLoggedIn;
        synchronized (LOCK) {
            wasLoggedIn = currentUid != null;
            currentUid = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (wasLoggedIn) {
                    callback.onSuccess();
                } else {
                    callback.onError("USER_SESSION_LOSS", "not logged in");
                }
            }
        });
    }

    static boolean isLoggedIn() {
        synchronized (LOCK) {
            return currentUid != null;
        }
    }

    static User currentUser() {
        synchronized (LOCK) {
            if (currentUid == null) {
                return null;
            }
            User user = new User();
            user.setUid(currentUid);
            return user;
        }
    }

    // ------------------------------------------------------------------ homes

    static void queryHomeList(final ITuyaGetHomeListCallback callback) {
        final List<HomeBean> homes = new ArrayList<>();
        final boolean loggedIn;
        synchronized (LOCK) {
            loggedIn = currentUid != null;
            if (loggedIn) {
                for (Home home : HOMES.values()) {
                    if (home.ownerUid.equals(currentUid)) {
                        homes.add(homeBean(home));
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (loggedIn) {
                    callback.onSuccess(homes);
                } else {
                    callback.onError("USER_SESSION_LOSS", "not logged in");
                }
            }
        });
    }

    static void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
            final ITuyaHomeResultCallback callback) {
        String code = null;
        String message = null;
        HomeBean bean = null;
        synchronized (LOCK) {
            if (currentUid == null) {
                code = "USER_SESSION_LOSS";
                message = "not logged in";
            } else if (isBlank(name)) {
                code = "HOME_NAME_IS_EMPTY";
                message = "home name is empty";
            } else {
                Home home = new Home(nextHomeId++, currentUid, name, geoName, lat, lon,
                        rooms == null ? Collections.<String>emptyList() : rooms);
                HOMES.put(home.id, home);
                bean = homeBean(home);
            }
        }
        log(Log.INFO, TAG, code == null ? "home created: " + bean : "create home failed: " + message);
        deliverHome(callback, bean, code, message);
    }

    static void getHomeDetail(long homeId, ITuyaHomeResultCallback callback) {
        String code = null;
        String message = null;
        HomeBean bean = null;
        synchronized (LOCK) {
            Home home = HOMES.get(homeId);
            if (currentUid == null) {
                code = "USER_SESSION_LOSS";
                message = "not logged in";
            } else if (home == null || !home.ownerUid.equals(currentUid)) {
                code = "HOME_NOT_EXIST";
                message = "home " + homeId + " does not exist";
            } else {
                bean = homeBean(home);
            }
        }
        deliverHome(callback, bean, code, message);
    }

    private static void deliverHome(final ITuyaHomeResultCallback callback, final HomeBean bean,
            final String code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (code == null) {
                    callback.onSuccess(bean);
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }

    private static HomeBean homeBean(Home home) {
        HomeBean bean = new HomeBean();
        bean.setHomeId(home.id);
        bean.setName(home.name);
        bean.setGeoName(home.geoName);
        bean.setLat(home.lat);
        bean.setLon(home.lon);
        bean.setRole(2);
        List<RoomBean> rooms = new ArrayList<>();
        for (String roomName : home.rooms) {
            RoomBean room = new RoomBean();
            room.setName(roomName);
            rooms.add(room);
        }
        bean.setRooms(rooms);
        List<DeviceBean> devices = new ArrayList<>();
        for (String devId : home.devIds) {
            Device device = DEVICES.get(devId);
            if (device != null) {
                devices.add(deviceBean(device));
            }
        }
        bean.setDeviceList(devices);
        return bean;
    }

    // ------------------------------------------------------------------ pairing

    static void getActivatorToken(long homeId, final ITuyaActivatorGetToken callback) {
        String code = null;
        String message = null;
        String token = null;
        synchronized (LOCK) {
            Home home = HOMES.get(homeId);
            if (currentUid == null) {
                code = "USER_SESSION_LOSS";
                message = "not logged in";
            } else if (home == null || !home.ownerUid.equals(currentUid)) {
                code = "HOME_NOT_EXIST";
                message = "home " + homeId + " does not exist";
            } else {
                // The Tuya SDK fetches the pairing token from the cloud. This stub makes the token
                // locally and keeps it valid for 10 minutes.
                token = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 8);
                TOKENS.put(token, new Token(homeId, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
            }
        }
        final String errorCode = code;
        final String errorMessage = message;
        final String result = token;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (errorCode == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Home a pairing with this token binds to: the token's home when the token was issued here and is still
     * valid, otherwise (a token issued by another service) the first home of the logged-in user. Null when
     * there is none.
     */
    static Long homeForActivation(String token) {
        synchronized (LOCK) {
            if (currentUid == null) {
                return null;
            }
            Token issued = TOKENS.get(token);
            if (issued != null && issued.expiresAt > System.currentTimeMillis()) {
                Home home = HOMES.get(issued.homeId);
                if (home != null && home.ownerUid.equals(currentUid)) {
                    return home.id;
                }
            }
            for (Home home : HOMES.values()) {
                if (home.ownerUid.equals(currentUid)) {
                    return home.id;
                }
            }
            return null;
        }
    }

    /** The home of a gateway that can accept sub-devices (visible, a gateway, online), or null. */
    static Long gatewayHome(String gatewayId) {
        synchronized (LOCK) {
            Device gateway = visible(gatewayId);
            if (gateway == null || gateway.kind != SimDeviceKind.GATEWAY || !gateway.online) {
                return null;
            }
            return gateway.homeId;
        }
    }

    /** Takes the first prepared device a Wi-Fi activator can find, or the configured default kind. */
    static SimDeviceKind takeWifiDevice() {
        synchronized (LOCK) {
            for (Iterator<SimDeviceKind> it = PAIRING_QUEUE.iterator(); it.hasNext(); ) {
                SimDeviceKind kind = it.next();
                if (kind.isWifi()) {
                    it.remove();
                    return kind;
                }
            }
        }
        SimDeviceKind configured = SimDeviceKind.parse(System.getProperty("tuya.sim.wifiDevice"));
        return configured != null && configured.isWifi() ? configured : SimDeviceKind.LAMP;
    }

    /** Takes every prepared sub-device, or one of the configured default kind. */
    static List<SimDeviceKind> takeSubDevices() {
        List<SimDeviceKind> kinds = new ArrayList<>();
        synchronized (LOCK) {
            for (Iterator<SimDeviceKind> it = PAIRING_QUEUE.iterator(); it.hasNext(); ) {
                SimDeviceKind kind = it.next();
                if (!kind.isWifi()) {
                    it.remove();
                    kinds.add(kind);
                }
            }
        }
        if (kinds.isEmpty()) {
            SimDeviceKind configured = SimDeviceKind.parse(System.getProperty("tuya.sim.subDevice"));
            kinds.add(configured != null && !configured.isWifi() ? configured : SimDeviceKind.DOOR_SENSOR);
        }
        return kinds;
    }

    /** Removes one prepared camera, if any (the QR activator always pairs a camera). */
    static void takeCamera() {
        synchronized (LOCK) {
            PAIRING_QUEUE.remove(SimDeviceKind.CAMERA);
        }
    }

    /** A new device id (20 characters, like the cloud's). */
    static String newDeviceId() {
        synchronized (LOCK) {
            String id;
            do {
                id = "eb" + randomText("0123456789abcdef", 18);
            } while (DEVICES.containsKey(id));
            return id;
        }
    }

    /** Binds a newly found device to a home (and to its gateway for sub-devices); returns its bean. */
    static DeviceBean bind(SimDeviceKind kind, String devId, long homeId, String parentId) {
        DeviceBean bean;
        synchronized (LOCK) {
            Home home = HOMES.get(homeId);
            if (home == null) {
                throw new IllegalStateException("home " + homeId + " does not exist");
            }
            pairedCount++;
            Device device = new Device(devId, kind, homeId, parentId);
            device.name = kind.productName();
            // The IP address, MAC and uuid are made up here rather than reported by hardware.
            device.ip = lanAddress(pairedCount + 1);
            device.mac = macAddress();
            device.uuid = randomText("0123456789abcdef", 16);
            for (SimDeviceKind.DpSpec spec : kind.schema()) {
                device.specs.put(spec.id, spec);
                device.dps.put(spec.id, spec.initial);
                if ("bool".equals(spec.schemaType) && spec.code.startsWith("switch")) {
                    device.dpName.put(spec.id, switchName(kind, spec.code));
                }
            }
            DEVICES.put(devId, device);
            home.devIds.add(devId);
            bean = deviceBean(device);
        }
        if (kind == SimDeviceKind.CAMERA) {
            SimCameraStore.seed(devId, System.currentTimeMillis());
        }
        log(Log.INFO, TAG, "device bound: " + bean);
        return bean;
    }

    private static String switchName(SimDeviceKind kind, String code) {
        if ("switch_led".equals(code)) {
            return "Light";
        }
        String number = code.substring(code.lastIndexOf('_') + 1);
        if (kind == SimDeviceKind.SOCKET_EXTENSION && "5".equals(number)) {
            return "USB";
        }
        return (kind == SimDeviceKind.SOCKET_EXTENSION ? "Socket " : "Switch ") + number;
    }

    // ------------------------------------------------------------------ devices

    /** The device if it belongs to a home of the logged-in user (call with LOCK held). */
    static Device visible(String devId) {
        Device device = devId == null ? null : DEVICES.get(devId);
        if (device == null || currentUid == null) {
            return null;
        }
        Home home = HOMES.get(device.homeId);
        return home != null && home.ownerUid.equals(currentUid) ? device : null;
    }

    static Object lock() {
        return LOCK;
    }

    /** Snapshot of a device of the logged-in user, or null. */
    public static DeviceBean getDeviceBean(String devId) {
        synchronized (LOCK) {
            Device device = visible(devId);
            return device == null ? null : deviceBean(device);
        }
    }

    /** Schema of a device of the logged-in user keyed by dp id, or null. */
    public static Map<String, SchemaBean> getSchema(String devId) {
        synchronized (LOCK) {
            Device device = visible(devId);
            if (device == null) {
                return null;
            }
            Map<String, SchemaBean> schema = new LinkedHashMap<>();
            for (SimDeviceKind.DpSpec spec : device.specs.values()) {
                SchemaBean bean = new SchemaBean();
                bean.setId(spec.id);
                bean.setCode(spec.code);
                bean.setType(DataTypeEnum.OBJ.getType());
                bean.setSchemaType(spec.schemaType);
                bean.setProperty(spec.property());
                schema.put(spec.id, bean);
            }
            return schema;
        }
    }

    /** Category code of a device of the logged-in user ("dj", "cz", "sp", ...), or null. */
    public static String category(String devId) {
        synchronized (LOCK) {
            Device device = visible(devId);
            return device == null ? null : device.kind.getCategory();
        }
    }

    public static boolean isOnline(String devId) {
        synchronized (LOCK) {
            Device device = visible(devId);
            return device != null && device.online;
        }
    }

    /** Current value of a data point, by dp id or dp code; null if the device or data point is unknown. */
    public static Object dpValue(String devId, String dpIdOrCode) {
        synchronized (LOCK) {
            Device device = visible(devId);
            if (device == null) {
                return null;
            }
            SimDeviceKind.DpSpec spec = device.spec(dpIdOrCode);
            return spec == null ? null : device.dps.get(spec.id);
        }
    }

    /** Current data point values keyed by dp code (empty if the device is unknown). */
    public static Map<String, Object> dpValuesByCode(String devId) {
        Map<String, Object> values = new LinkedHashMap<>();
        synchronized (LOCK) {
            Device device = visible(devId);
            if (device != null) {
                for (SimDeviceKind.DpSpec spec : device.specs.values()) {
                    values.put(spec.code, device.dps.get(spec.id));
                }
            }
        }
        return values;
    }

    /**
     * The device as the cloud's open API describes it to a partner's server, whoever is logged in to the SDK
     * (JSON): product_name, ip, mac and status, every data point as {code, value} in the cloud's standard form
     * (a colour as its HSV JSON text) with the name of a switch. Null for a device the cloud does not know.
     */
    public static String openApiDevice(String devId) {
        synchronized (LOCK) {
            Device device = devId == null ? null : DEVICES.get(devId);
            if (device == null) {
                return null;
            }
            JSONArray status = new JSONArray();
            for (SimDeviceKind.DpSpec spec : device.specs.values()) {
                JSONObject dp = new JSONObject(true);
                dp.put("code", spec.code);
                Object value = device.dps.get(spec.id);
                if (spec.code.startsWith("colour_data") && value instanceof String && ((String) value).length() == 12) {
                    String hsv = (String) value;
                    value = "{\"h\":" + Integer.parseInt(hsv.substring(0, 4), 16) + ",\"s\":"
                            + Integer.parseInt(hsv.substring(4, 8), 16) + ",\"v\":" + Integer.parseInt(hsv.substring(8), 16) + "}";
                }
                dp.put("value", value);
                dp.put("name", device.dpName.get(spec.id));
                status.add(dp);
            }
            JSONObject json = new JSONObject(true);
            json.put("product_name", device.kind.productName());
            json.put("ip", device.ip);
            json.put("mac", device.mac);
            json.put("status", status);
            return json.toJSONString();
        }
    }

    /** Whether the device has a data point with this id or code. */
    public static boolean hasDp(String devId, String dpIdOrCode) {
        synchronized (LOCK) {
            Device device = visible(devId);
            return device != null && device.spec(dpIdOrCode) != null;
        }
    }

    public static void addListener(String devId, IDevListener listener) {
        synchronized (LOCK) {
            Device device = DEVICES.get(devId);
            if (device != null && listener != null && !device.listeners.contains(listener)) {
                device.listeners.add(listener);
            }
        }
    }

    public static void removeListener(String devId, IDevListener listener) {
        synchronized (LOCK) {
            Device device = DEVICES.get(devId);
            if (device != null) {
                device.listeners.remove(listener);
            }
        }
    }

    static void subDevices(String gatewayId, final ITuyaDataCallback<List<DeviceBean>> callback) {
        final List<DeviceBean> beans = new ArrayList<>();
        final boolean found;
        synchronized (LOCK) {
            Device gateway = visible(gatewayId);
            found = gateway != null && gateway.kind == SimDeviceKind.GATEWAY;
            if (found) {
                for (Device device : DEVICES.values()) {
                    if (gatewayId.equals(device.parentId)) {
                        beans.add(deviceBean(device));
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (found) {
                    callback.onSuccess(beans);
                } else {
                    callback.onError(ERR_DEVICE_NOT_FOUND, "gateway not found");
                }
            }
        });
    }

    /** Sends data points (JSON keyed by dp id or code) to a device. */
    public static void publish(String devId, String dpsJson, IResultCallback callback) {
        Map<String, Object> dps;
        try {
            dps = parse(dpsJson);
        } catch (RuntimeException e) {
            fail(callback, ERR_BAD_DPS, "dps is not a JSON object: " + dpsJson);
            return;
        }
        publish(devId, dps, callback);
    }

    /**
     * Sends data points (keyed by dp id or code) to a device. The command is checked against the schema as a
     * whole; when accepted the callback succeeds and, a moment later, the device applies the values and
     * reports them (keyed by dp id) to its listeners.
     */
    public static void publish(String devId, Map<String, Object> dps, final IResultCallback callback) {
        final Device device;
        final Map<String, Object> accepted = new LinkedHashMap<>();
        String code;
        String message;
        synchronized (LOCK) {
            device = visible(devId);
            if (device == null) {
                code = ERR_DEVICE_NOT_FOUND;
                message = "device " + devId + " not found";
            } else if (!device.online) {
                code = ERR_DEVICE_OFFLINE;
                message = "device " + devId + " is offline";
            } else {
                message = validate(device, dps, true, accepted);
                code = message == null ? null : message.substring(0, ERR_BAD_DPS.length());
                message = message == null ? null : message.substring(ERR_BAD_DPS.length() + 1);
            }
        }
        if (code != null) {
            log(Log.WARN, TAG, "publish to " + devId + " rejected: " + message);
            fail(callback, code, message);
            return;
        }
        log(Log.DEBUG, TAG, "publish to " + devId + ": " + accepted);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        // The Tuya SDK sends the command to the device, and the new values come back only when the
        // device itself reports them. This stub applies and reports the accepted values on its
        // own, 150 ms after the success callback.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                apply(device, accepted);
            }
        }, REPORT_DELAY_MS);
    }

    private static void fail(final IResultCallback callback, final String code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    private static Map<String, Object> parse(String json) {
        JSONObject object = JSON.parseObject(json);
        if (object == null) {
            throw new IllegalArgumentException("empty dps");
        }
        return new LinkedHashMap<>(object);
    }

    /**
     * Checks the data points against the device schema, filling accepted (keyed by dp id, stored form).
     * Returns null, or "code message" for the first rejected entry.
     */
    private static String validate(Device device, Map<String, Object> dps, boolean fromApp,
            Map<String, Object> accepted) {
        if (dps == null || dps.isEmpty()) {
            return ERR_BAD_DPS + " no data points given";
        }
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            SimDeviceKind.DpSpec spec = device.spec(entry.getKey());
            if (spec == null) {
                return ERR_UNKNOWN_DP + " unknown data point " + entry.getKey();
            }
            if (fromApp && !spec.writable) {
                return ERR_READ_ONLY_DP + " data point " + spec.code + " is read-only";
            }
            Object value = spec.coerce(entry.getValue());
            if (value == null) {
                return ERR_BAD_VALUE + " invalid value " + entry.getValue() + " for " + spec.code;
            }
            accepted.put(spec.id, value);
        }
        return null;
    }

    /** The device stores the values, runs its rules and reports the change (main thread). */
    private static void apply(final Device device, Map<String, Object> values) {
        synchronized (LOCK) {
            if (DEVICES.get(device.devId) != device) {
                return;
            }
            device.dps.putAll(values);
        }
        report(device, values);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            SimDeviceKind.DpSpec spec = device.specs.get(entry.getKey());
            if (spec.code.startsWith("countdown")) {
                countdown(device, spec, (Integer) entry.getValue());
            } else if ("sd_format".equals(spec.code) && Boolean.TRUE.equals(entry.getValue())) {
                formatSdCard(device);
            }
        }
    }

    private static void report(Device device, Map<String, Object> values) {
        String json = JSON.toJSONString(values);
        for (IDevListener listener : device.listeners) {
            listener.onDpUpdate(device.devId, json);
        }
    }

    /** A countdown flips its switch when it reaches zero; setting it to 0 cancels it. */
    private static void countdown(final Device device, final SimDeviceKind.DpSpec countdown, int seconds) {
        Runnable previous = device.countdowns.remove(countdown.id);
        if (previous != null) {
            cancel(previous);
        }
        if (seconds <= 0) {
            return;
        }
        final SimDeviceKind.DpSpec target = device.switchFor(countdown.code);
        Runnable expiry = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> change = new LinkedHashMap<>();
                synchronized (LOCK) {
                    device.countdowns.remove(countdown.id);
                    if (target != null) {
                        change.put(target.id, !Boolean.TRUE.equals(device.dps.get(target.id)));
                    }
                    change.put(countdown.id, 0);
                    device.dps.putAll(change);
                }
                report(device, change);
            }
        };
        device.countdowns.put(countdown.id, expiry);
        postDelayed(expiry, seconds * 1000L);
    }

    /** Formatting a camera's SD card: status "formatting", progress to 100, then an empty card. */
    private static void formatSdCard(final Device device) {
        final int[] progress = {0, 25, 50, 75, 100};
        for (int step = 0; step <= progress.length; step++) {
            final int index = step;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> change = new LinkedHashMap<>();
                    if (index == 0) {
                        change.put("110", 4);
                    }
                    if (index < progress.length) {
                        change.put("117", progress[index]);
                    } else {
                        SimCameraStore.clearSdCard(device.devId);
                        change.put("109", SD_TOTAL_KB + "|0|" + SD_TOTAL_KB);
                        change.put("110", 1);
                        change.put("111", false);
                    }
                    synchronized (LOCK) {
                        device.dps.putAll(change);
                    }
                    report(device, change);
                }
            }, 400L + step * 1000L);
        }
    }

    static DeviceBean deviceBean(Device device) {
        DeviceBean bean = new DeviceBean();
        bean.setDevId(device.devId);
        bean.setName(device.name);
        bean.setCategory(device.kind.getCategory());
        bean.setDeviceCategory(device.kind.getCategory());
        String iconBase = System.getProperty("tuya.sim.iconBaseUrl", "");
        bean.setIconUrl(iconBase + "smart/icon/" + device.kind.getCategory() + ".png");
        bean.setIp(device.ip);
        bean.setMac(device.mac);
        bean.setUuid(device.uuid);
        bean.setIsOnline(device.online);
        bean.setCloudOnline(device.online);
        bean.setCategoryCode((device.kind.isWifi() ? "wf_" : "zig_") + device.kind.getCategory());
        bean.setDps(new LinkedHashMap<>(device.dps));
        bean.setDpName(new LinkedHashMap<>(device.dpName));
        ProductStandardConfig config = new ProductStandardConfig();
        List<ProductStandardConfig.StatusSchemaBean> statuses = new ArrayList<>();
        for (SimDeviceKind.DpSpec spec : device.specs.values()) {
            ProductStandardConfig.StatusSchemaBean status = new ProductStandardConfig.StatusSchemaBean();
            status.setDpCode(spec.code);
            status.setStandardType(spec.standardType());
            status.setStrategyValue("{\"" + spec.code + "\":\"$\"}");
            Map<String, Integer> relation = new HashMap<>();
            relation.put(spec.code, Integer.valueOf(spec.id));
            status.setRelationDpIdMaps(relation);
            statuses.add(status);
        }
        config.setStatusSchemaList(statuses);
        bean.setProductStandardConfig(config);
        return bean;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    /** LAN address of the n-th paired device: "tuya.sim.lanPrefix" + n, or the loopback network's n-th host. */
    private static String lanAddress(int host) {
        String prefix = System.getProperty("tuya.sim.lanPrefix");
        if (prefix == null) {
            byte[] loopback = InetAddress.getLoopbackAddress().getAddress();
            if (loopback.length != 4) {
                return "";
            }
            prefix = (loopback[0] & 0xff) + "." + (loopback[1] & 0xff) + "." + (loopback[2] & 0xff) + ".";
        }
        return prefix + (host % 254 + 1);
    }

    private static String macAddress() {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            int octet = RANDOM.nextInt(256);
            if (i == 0) {
                octet = (octet & 0xfc) | 0x02;
            }
            mac.append(i == 0 ? "" : ":").append(String.format(Locale.US, "%02x", octet));
        }
        return mac.toString();
    }

    // ------------------------------------------------------------------ model

    private static final class Account {
        final String countryCode;
        final String password;

        Account(String countryCode, String password) {
            this.countryCode = countryCode;
            this.password = password;
        }
    }

    private static final class Token {
        final long homeId;
        final long expiresAt;

        Token(long homeId, long expiresAt) {
            this.homeId = homeId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Home {
        final long id;
        final String ownerUid;
        final String name;
        final String geoName;
        final double lat;
        final double lon;
        final List<String> rooms;
        final List<String> devIds = new ArrayList<>();

        Home(long id, String ownerUid, String name, String geoName, double lat, double lon, List<String> rooms) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.name = name;
            this.geoName = geoName;
            this.lat = lat;
            this.lon = lon;
            this.rooms = new ArrayList<>(rooms);
        }
    }

    /** One paired device: identity, data points and listeners. Guarded by LOCK. */
    static final class Device {
        final String devId;
        final SimDeviceKind kind;
        final long homeId;
        final String parentId;
        String name;
        String ip;
        String mac;
        String uuid;
        boolean online = true;
        String firmware = SHIPPED_FIRMWARE;
        String latestFirmware = LATEST_FIRMWARE;
        boolean upgrading;
        final Map<String, SimDeviceKind.DpSpec> specs = new LinkedHashMap<>();
        final Map<String, Object> dps = new LinkedHashMap<>();
        final Map<String, String> dpName = new LinkedHashMap<>();
        final Map<String, Runnable> countdowns = new HashMap<>();
        final List<IDevListener> listeners = new CopyOnWriteArrayList<>();

        Device(String devId, SimDeviceKind kind, long homeId, String parentId) {
            this.devId = devId;
            this.kind = kind;
            this.homeId = homeId;
            this.parentId = parentId;
        }

        SimDeviceKind.DpSpec spec(String idOrCode) {
            SimDeviceKind.DpSpec spec = specs.get(idOrCode);
            if (spec != null) {
                return spec;
            }
            for (SimDeviceKind.DpSpec candidate : specs.values()) {
                if (candidate.code.equals(idOrCode)) {
                    return candidate;
                }
            }
            return null;
        }

        /** The switch a countdown drives: switch_N for countdown_N, else the only switch of the device. */
        SimDeviceKind.DpSpec switchFor(String countdownCode) {
            SimDeviceKind.DpSpec same = spec(countdownCode.replace("countdown", "switch"));
            if (same != null) {
                return same;
            }
            SimDeviceKind.DpSpec only = null;
            for (SimDeviceKind.DpSpec candidate : specs.values()) {
                if ("bool".equals(candidate.schemaType) && candidate.code.startsWith("switch")) {
                    if (only != null) {
                        return null;
                    }
                    only = candidate;
                }
            }
            return only;
        }
    }
}
