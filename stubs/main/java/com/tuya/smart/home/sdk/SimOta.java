// Stand-in for the Tuya SDK's firmware upgrade (ITuyaOta): every simulated device ships with firmware
// 1.0.0 while the cloud offers 1.1.0; an upgrade reports progress, then the device runs the new version.
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.util.ArrayList;
import java.util.List;

final class SimOta implements ITuyaOta {
    /** Module type of the device's main (Wi-Fi / Zigbee) firmware. */
    private static final int MAIN_MODULE = 0;
    private static final int STEP_PERCENT = 20;
    private static final long STEP_MS = 500;

    private final String devId;
    private volatile IOtaListener listener;

    SimOta(String devId) {
        this.devId = devId;
    }

    @Override
    public void getOtaInfo(final IGetOtaInfoCallback callback) {
        final List<UpgradeInfoBean> infos = new ArrayList<>();
        final boolean found;
        synchronized (SimCloud.lock()) {
            SimCloud.Device device = SimCloud.visible(devId);
            found = device != null;
            if (found) {
                UpgradeInfoBean info = new UpgradeInfoBean();
                info.setCurrentVersion(device.firmware);
                info.setVersion(device.latestFirmware);
                info.setUpgradeStatus(device.upgrading ? 2 : compare(device.firmware, device.latestFirmware) < 0 ? 1 : 0);
                infos.add(info);
            }
        }
        SimCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (found) {
                    callback.onSuccess(infos);
                } else {
                    callback.onFailure(SimCloud.ERR_DEVICE_NOT_FOUND, "device " + devId + " not found");
                }
            }
        });
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void startOta() {
        final SimCloud.Device device;
        String code = null;
        String message = null;
        synchronized (SimCloud.lock()) {
            device = SimCloud.visible(devId);
            if (device == null) {
                code = SimCloud.ERR_DEVICE_NOT_FOUND;
                message = "device " + devId + " not found";
            } else if (!device.online) {
                code = SimCloud.ERR_DEVICE_OFFLINE;
                message = "device " + devId + " is offline";
            } else if (device.upgrading) {
                code = "1003";
                message = "an upgrade is already running";
            } else if (compare(device.firmware, device.latestFirmware) >= 0) {
                code = "1002";
                message = "firmware " + device.firmware + " is up to date";
            } else {
                device.upgrading = true;
            }
        }
        if (code != null) {
            final String errorCode = code;
            final String errorMessage = message;
            SimCloud.post(new Runnable() {
                @Override
                public void run() {
                    IOtaListener current = listener;
                    if (current == null) {
                        return;
                    }
                    if (SimCloud.ERR_DEVICE_OFFLINE.equals(errorCode)) {
                        // The device's own refusal comes with text that can be shown.
                        OTAErrorMessageBean text = new OTAErrorMessageBean();
                        text.setText(errorMessage);
                        current.onFailureWithText(MAIN_MODULE, errorCode, text);
                    } else {
                        current.onFailure(MAIN_MODULE, errorCode, errorMessage);
                    }
                }
            });
            return;
        }
        SimCloud.log(Log.INFO, SimCloud.TAG, "firmware upgrade of " + devId + " started");
        // Unlike the Tuya SDK, where upgrade progress comes from the device, this stub reports it
        // on a fixed timer: steps 0, 20, 40, 60, 80 and 100, each 500 ms after the one before. For
        // example, percent 0 is posted after 500 * (0 / 20 + 1) = 500 ms, and percent 100 after
        // 500 * 6 = 3000 ms, which then calls finish.
        for (int percent = 0; percent <= 100; percent += STEP_PERCENT) {
            final int progress = percent;
            SimCloud.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IOtaListener current = listener;
                    if (current != null) {
                        current.onProgress(MAIN_MODULE, progress);
                    }
                    if (progress == 100) {
                        finish(device);
                    }
                }
            }, STEP_MS * (percent / STEP_PERCENT + 1));
        }
    }

    private void finish(SimCloud.Device device) {
        synchronized (SimCloud.lock()) {
            device.firmware = device.latestFirmware;
            device.upgrading = false;
        }
        SimCloud.log(Log.INFO, SimCloud.TAG, "firmware of " + devId + " upgraded to " + device.firmware);
        IOtaListener current = listener;
        if (current != null) {
            current.onSuccess(MAIN_MODULE);
        }
        for (IDevListener devListener : device.listeners) {
            devListener.onDevInfoUpdate(devId);
        }
    }

    /** The upgrade keeps running on the device; only this handle stops reporting. */
    @Override
    public void onDestroy() {
        listener = null;
    }

    /** Compares dotted version numbers. */
    static int compare(String left, String right) {
        String[] a = left.split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
