// Stand-in for the Tuya SDK's ITuyaLightDevice: light control by standard functions on top of the device's
// data points.
package com.tuya.smart.sdk.centralcontrol.api;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode;

import java.util.Map;

public interface ITuyaLightDevice {
    /** Current data point values keyed by dp code. */
    Map<String, Object> getDataPoints();

    void powerSwitch(boolean on, IResultCallback callback);

    void workMode(LightMode mode, IResultCallback callback);

    /** hue 0..360, saturation and value 0..1000. */
    void colorHSV(int hue, int saturation, int value, IResultCallback callback);

    void publishDps(String dps, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();
}
