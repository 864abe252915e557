// Stand-in for the camera P2P SDK (simulation part, not an SDK class): the in-memory set of
// simulated cameras, keyed by device id, and the Wi-Fi networks they know. Settings:
//   p2p.sim.cameras     cameras that exist from the start, "id:password[:mode]" separated by commas;
//                       mode is "factory" (default: waits for a sound wave), "lan", or "wifi=<ssid>".
//                       They have been recording for p2p.sim.recordHistoryHours (default 24).
//   p2p.sim.lanCable    "true" if a camera first addressed by the app has a network cable (default false)
//   p2p.sim.lanAddress  an address on the network the cameras join (default: this machine's address)
//   p2p.sim.firmware / p2p.sim.latestFirmware  installed and published firmware versions
//   p2p.sim.sdCardMb    SD card size (0 = no card), p2p.sim.recordSegmentSec  length of a recording file
// Any other id the app addresses is a camera in its box: powered, factory settings, not on a network.
package com.p2p.core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CameraRegistry {

    private static final Map<String, SimCamera> CAMERAS = new LinkedHashMap<>();
    private static final Set<String> KNOWN_NETWORKS = new LinkedHashSet<>();
    private static byte[] networkBase;
    private static boolean seeded;

    private CameraRegistry() {
    }

    static String property(String key, String def) {
        String value = System.getProperty(key);
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }

    static int intProperty(String key, int def) {
        try {
            return Integer.parseInt(property(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int recordSegmentSeconds() {
        return Math.max(10, intProperty("p2p.sim.recordSegmentSec", 600));
    }

    static String latestFirmware() {
        return property("p2p.sim.latestFirmware", "13.0.1.12");
    }

    /** The camera with this id, created in its factory state on first use; null for a blank id. */
    static synchronized SimCamera camera(String id) {
        seed();
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        String key = id.trim();
        SimCamera camera = CAMERAS.get(key);
        if (camera == null) {
            camera = create(key);
            camera.cablePlugged = Boolean.parseBoolean(property("p2p.sim.lanCable", "false"));
            camera.netType = camera.cablePlugged ? SimCamera.NET_WIRED : SimCamera.NET_WIFI;
            camera.syncRecording(System.currentTimeMillis());
            CAMERAS.put(key, camera);
        }
        return camera;
    }

    static synchronized List<String> knownNetworks() {
        return new ArrayList<>(KNOWN_NETWORKS);
    }

    static synchronized void addNetwork(String ssid) {
        if (ssid != null && !ssid.isEmpty()) {
            KNOWN_NETWORKS.add(ssid);
        }
    }

    /**
     * A sound wave carrying Wi-Fi settings reaches the cameras: each camera waiting for network setup
     * joins that network. Returns the cameras that joined, device id to IP address.
     */
    public static synchronized Map<String, String> joinWifiBySoundWave(String ssid, String password) {
        seed();
        if (ssid == null || ssid.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> joined = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (SimCamera camera : CAMERAS.values()) {
            if (camera.isWaitingForNetwork()) {
                camera.wifiSsid = ssid;
                camera.wifiPassword = password == null ? "" : password;
                camera.wifiEncType = camera.wifiPassword.isEmpty() ? 0 : 2;
                camera.netType = SimCamera.NET_WIFI;
                camera.syncRecording(now);
                joined.put(camera.id, camera.ipString());
            }
        }
        if (!joined.isEmpty()) {
            KNOWN_NETWORKS.add(ssid);
        }
        return joined;
    }

    private static SimCamera create(String id) {
        int hash = id.hashCode();
        byte[] ip = networkBase().clone();
        int host = 100 + Math.floorMod(hash, 100);
        if ((ip[3] & 0xff) == host) {
            host++;
        }
        ip[3] = (byte) host;
        byte[] mac = new byte[] {0x02, (byte) (hash >>> 24), (byte) (hash >>> 16), (byte) (hash >>> 8),
            (byte) hash, (byte) id.length()};
        SimCamera camera = new SimCamera(id, ip, mac);
        camera.firmwareVersion = property("p2p.sim.firmware", "13.0.1.10");
        camera.sdTotalMb = Math.max(0, intProperty("p2p.sim.sdCardMb", 32000));
        camera.sdCardPresent = camera.sdTotalMb > 0;
        return camera;
    }

    /** The cameras' network: the configured address, else this machine's own IPv4 address. */
    private static byte[] networkBase() {
        if (networkBase == null) {
            String configured = property("p2p.sim.lanAddress", null);
            try {
                if (configured != null) {
                    networkBase = InetAddress.getByName(configured).getAddress();
                } else {
                    for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                            if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                                networkBase = address.getAddress();
                                break;
                            }
                        }
                        if (networkBase != null) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                networkBase = null;
            }
            if (networkBase == null || networkBase.length != 4) {
                networkBase = InetAddress.getLoopbackAddress().getAddress();
            }
        }
        return networkBase;
    }

    private static void seed() {
        if (seeded) {
            return;
        }
        seeded = true;
        String spec = property("p2p.sim.cameras", "");
        long now = System.currentTimeMillis();
        long history = intProperty("p2p.sim.recordHistoryHours", 24) * 3_600_000L;
        for (String entry : spec.split(",")) {
            String[] parts = entry.trim().split(":", 3);
            if (parts[0].isEmpty()) {
                continue;
            }
            SimCamera camera = create(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) {
                camera.password = P2PHandler.entryForm(parts[1]);
            }
            String mode = parts.length > 2 ? parts[2] : "factory";
            if (mode.equals("lan")) {
                camera.cablePlugged = true;
                camera.netType = SimCamera.NET_WIRED;
            } else if (mode.startsWith("wifi=")) {
                camera.wifiSsid = mode.substring(5);
                camera.wifiPassword = "";
                camera.wifiEncType = 2;
                camera.netType = SimCamera.NET_WIFI;
                KNOWN_NETWORKS.add(camera.wifiSsid);
            }
            camera.recordSince(now - history);
            camera.syncRecording(now);
            CAMERAS.put(camera.id, camera);
        }
    }
}
