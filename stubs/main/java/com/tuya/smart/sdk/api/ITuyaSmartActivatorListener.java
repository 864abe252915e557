// Stand-in for the Tuya SDK's ITuyaSmartActivatorListener: steps and outcome of a Wi-Fi or sub-device pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean devResp);

    void onStep(String step, Object data);
}
