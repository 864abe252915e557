// Stand-in for the Tuya SDK's TuyaLightDevice: standard light functions (power, work mode, HSV colour) mapped
// onto the data points of a simulated lamp (switch_led, work_mode, colour_data_v2 as 12 hex digits hhhhssssvvvv).
package com.tuya.smart.centralcontrol;

import com.tuya.smart.home.sdk.SimCloud;
import com.tuya.smart.home.sdk.SimDeviceHandle;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.centralcontrol.api.ITuyaLightDevice;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class TuyaLightDevice implements ITuyaLightDevice {
    private final String devId;
    private final SimDeviceHandle handle;

    public TuyaLightDevice(String devId) {
        this.devId = devId;
        this.handle = new SimDeviceHandle(devId);
    }

    @Override
    public Map<String, Object> getDataPoints() {
        return SimCloud.dpValuesByCode(devId);
    }

    @Override
    public void powerSwitch(boolean on, IResultCallback callback) {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("switch_led", on);
        SimCloud.publish(devId, dps, callback);
    }

    @Override
    public void workMode(LightMode mode, IResultCallback callback) {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("work_mode", mode == null ? null : mode.getDpValue());
        SimCloud.publish(devId, dps, callback);
    }

    /** Switches the lamp to colour mode with the given colour. */
    @Override
    public void colorHSV(int hue, int saturation, int value, final IResultCallback callback) {
        if (hue < 0 || hue > 360 || saturation < 0 || saturation > 1000 || value < 0 || value > 1000) {
            SimCloud.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError("11006", "colour out of range (h 0..360, s and v 0..1000)");
                    }
                }
            });
            return;
        }
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("work_mode", LightMode.MODE_COLOUR.getDpValue());
        // Always writes the v2 form, four hex digits each for hue, saturation and value. For hue
        // 120, saturation 1000 and value 500 this gives "007803e801f4". The Tuya SDK picks the
        // colour data point and its format from the product's standard schema.
        dps.put("colour_data_v2", String.format(Locale.US, "%04x%04x%04x", hue, saturation, value));
        SimCloud.publish(devId, dps, callback);
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        handle.publishDps(dps, callback);
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        handle.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener() {
        handle.unRegisterDevListener();
    }
}
