// Stand-in for the Tuya IPC SDK's TuyaCameraDeviceControlSDK: camera data points by dp id on top of the
// simulated device.
package com.tuyasmart.camera.devicecontrol;

import com.tuya.smart.home.sdk.SimCloud;
import com.tuya.smart.home.sdk.SimDeviceHandle;
import com.tuya.smart.sdk.api.IDevListener;

import java.util.Collections;

public final class TuyaCameraDeviceControlSDK {
    private TuyaCameraDeviceControlSDK() {
    }

    public static ITuyaCameraDevice getCameraDeviceInstance(final String devId) {
        return new ITuyaCameraDevice() {
            private final SimDeviceHandle handle = new SimDeviceHandle(devId);
            private IDevListener listener;

            @Override
            public void publishCameraDps(String dpId, Object value) {
                // Sends the single dp to SimCloud, the simulated device, rather than to a real
                // camera, and passes no result callback.
                SimCloud.publish(devId, Collections.singletonMap(dpId, value), null);
            }

            @Override
            public boolean queryBooleanCameraDps(String dpId) {
                return Boolean.TRUE.equals(SimCloud.dpValue(devId, dpId));
            }

            @Override
            public int queryIntegerCurrentCameraDps(String dpId) {
                Object value = SimCloud.dpValue(devId, dpId);
                return value instanceof Number ? ((Number) value).intValue() : 0;
            }

            /** Replaces the listener set earlier through this instance. */
            @Override
            public synchronized void setRegisterDevListener(IDevListener newListener) {
                if (listener != null) {
                    handle.unRegisterDevListener(listener);
                }
                listener = newListener;
                handle.registerDevListener(newListener);
            }

            @Override
            public synchronized void onDestroy() {
                handle.onDestroy();
                listener = null;
            }
        };
    }
}
