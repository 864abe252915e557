// Stand-in for the Tuya SDK's ITuyaOta: firmware information and upgrade of one device.
package com.tuya.smart.sdk.api;

public interface ITuyaOta {
    void getOtaInfo(IGetOtaInfoCallback callback);

    void setOtaListener(IOtaListener listener);

    void startOta();

    void onDestroy();
}
