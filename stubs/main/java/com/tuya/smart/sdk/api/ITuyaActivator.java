// Stand-in for the Tuya SDK's ITuyaActivator: one running device pairing.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
