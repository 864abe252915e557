// Stand-in for the Tuya IPC SDK's TuyaIPCSdk: entry point to camera sessions, pan/tilt, wake-up and cloud
// storage of the simulated cameras.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCloud;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCDoorbell;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.ipccamerasdk.cloud.SimCloudCamera;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.camera.middleware.p2p.SimCameraP2P;
import com.tuya.smart.home.sdk.SimCloud;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Collections;
import java.util.List;

public final class TuyaIPCSdk {
    /** Data point code of battery cameras that sleep until woken. */
    static final String WAKE_CODE = "wireless_awake";

    private static final ITuyaIPCCore CORE = new ITuyaIPCCore() {
        @Override
        public ITuyaSmartCameraP2P<Object> createCameraP2P(String devId) {
            return isCamera(devId) ? new SimCameraP2P(devId) : null;
        }

        @Override
        public boolean isLowPowerDevice(String devId) {
            return SimCloud.hasDp(devId, WAKE_CODE);
        }

        @Override
        public ICameraConfigInfo getCameraConfig(String devId) {
            if (!isCamera(devId)) {
                return null;
            }
            return new ICameraConfigInfo() {
                @Override
                public List<Integer> getSupportPlaySpeedList() {
                    // This stub reports the same speed list for every camera. The SDK reports the
                    // speeds supported by each camera's own configuration.
                    return SimPlayback.SPEEDS;
                }
            };
        }
    };

    private static final ITuyaIPCDoorbell DOORBELL = new ITuyaIPCDoorbell() {
        @Override
        public void wirelessWake(String devId) {
            if (SimCloud.hasDp(devId, WAKE_CODE)) {
                SimCloud.publish(devId, Collections.<String, Object>singletonMap(WAKE_CODE, Boolean.TRUE), null);
            }
        }
    };

    private static final ITuyaIPCCloud CLOUD = new ITuyaIPCCloud() {
        @Override
        public ITYCloudCamera createCloudCamera() {
            return new SimCloudCamera();
        }
    };

    private TuyaIPCSdk() {
    }

    static boolean isCamera(String devId) {
        return "sp".equals(SimCloud.category(devId));
    }

    public static ITuyaIPCCore getCameraInstance() {
        return CORE;
    }

    public static ITuyaIPCPTZ getPTZInstance(final String devId) {
        return new ITuyaIPCPTZ() {
            @Override
            public void publishDps(String dpCode, Object value, IResultCallback callback) {
                SimCloud.publish(devId, Collections.singletonMap(dpCode, value), callback);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> T getCurrentValue(String dpCode, Class<T> type) {
                Object value = SimCloud.dpValue(devId, dpCode);
                Class<?> boxed = type == boolean.class ? Boolean.class : type == int.class ? Integer.class : type;
                return boxed.isInstance(value) ? (T) value : null;
            }
        };
    }

    public static ITuyaIPCDoorbell getDoorbell() {
        return DOORBELL;
    }

    public static ITuyaIPCCloud getCloud() {
        return CLOUD;
    }
}
