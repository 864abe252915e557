// Stand-in for the sound-wave pairing library's SoundWaveSender: "plays" the Wi-Fi name and password
// as sound for one round (p2p.sim.soundWaveRoundMs, default 15000). Simulated cameras that wait for
// network setup hear it after p2p.sim.soundWaveHearMs (default 3000), join that Wi-Fi, and announce
// themselves on the network a moment later: onNext gets the first one's device id and IP. The round
// ends with onStopSend, either when the sound has played or on stopSend.
package com.jwkj.soundwave;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdl.udpsenderlib.UDPResult;
import com.p2p.core.CameraRegistry;

import java.util.Map;

public final class SoundWaveSender {

    private static final SoundWaveSender INSTANCE = new SoundWaveSender();
    private static final long ANNOUNCE_DELAY_MS = 1500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String ssid;
    private String password;
    private ResultCallback active;
    private int round;

    private SoundWaveSender() {
    }

    public static SoundWaveSender getInstance() {
        return INSTANCE;
    }

    public SoundWaveSender with(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        return this;
    }

    public SoundWaveSender setWifiSet(String ssid, String password) {
        this.ssid = ssid;
        this.password = password == null ? "" : password;
        return this;
    }

    public void send(final ResultCallback callback) {
        final String sentSsid = ssid;
        final String sentPassword = password;
        main.post(() -> {
            final int current = ++round;
            active = callback;
            if (!SoundWaveManager.isInitialized() || context == null || sentSsid == null || sentSsid.isEmpty()) {
                // The failure shows after a short while, as a real attempt would.
                main.postDelayed(() -> {
                    if (round == current && active == callback) {
                        active = null;
                        callback.onError(new IllegalStateException(
                            sentSsid == null || sentSsid.isEmpty() ? "no Wi-Fi name to send" : "sound wave not initialised"));
                    }
                }, 1000);
                return;
            }
            main.postDelayed(() -> {
                if (round != current || active != callback) {
                    return;
                }
                Map<String, String> joined = CameraRegistry.joinWifiBySoundWave(sentSsid, sentPassword);
                if (joined.isEmpty()) {
                    return;
                }
                final Map.Entry<String, String> first = joined.entrySet().iterator().next();
                main.postDelayed(() -> {
                    if (round == current && active == callback) {
                        callback.onNext(new UDPResult(first.getKey(), first.getValue()));
                    }
                }, ANNOUNCE_DELAY_MS);
            }, longProperty("p2p.sim.soundWaveHearMs", 3000));
            main.postDelayed(() -> {
                if (round == current && active == callback) {
                    active = null;
                    callback.onStopSend();
                }
            }, longProperty("p2p.sim.soundWaveRoundMs", 15000));
        });
    }

    public void stopSend() {
        main.post(() -> {
            ResultCallback stopped = active;
            if (stopped != null) {
                active = null;
                round++;
                stopped.onStopSend();
            }
        });
    }

    private static long longProperty(String key, long def) {
        try {
            String value = System.getProperty(key);
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
