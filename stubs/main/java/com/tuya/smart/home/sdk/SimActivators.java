// Stand-in for the Tuya SDK's pairing (activators): after a short delay on the main Looper the simulated
// device in pairing mode is found, bound to the home and reported through the listener. Errors: 1001 no home
// to bind to (not logged in / no home), 1002 empty SSID, 1003 empty token, 1004 gateway not found or
// offline, 1005 camera pairing started before its QR code was created, 1006 timeout (also when the device
// cannot join the Wi-Fi: a WPA passphrase must have 8 to 63 characters).
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

final class SimActivators {
    static final String STEP_FOUND = "device_find";
    static final String STEP_BOUND = "device_bind_success";

    private static final long FIND_MS = 1500;
    private static final long BIND_MS = 1500;
    private static final long SUCCESS_MS = 500;
    private static final long SUB_DEVICE_INTERVAL_MS = 2500;
    private static final long CAMERA_SCAN_MS = 5000;

    private SimActivators() {
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Whether a device can join a network with this passphrase (open network, or WPA 8..63 characters). */
    private static boolean canJoin(String password) {
        return password == null || password.isEmpty() || (password.length() >= 8 && password.length() <= 63);
    }

    /** Scheduling shared by the activators: every step runs on the main Looper until stopped. */
    private abstract static class Base {
        private final List<Runnable> scheduled = new ArrayList<>();
        private boolean running;
        private boolean finished;

        /** Marks the pairing started; false if it already runs or ended. */
        synchronized boolean begin() {
            if (running || finished) {
                return false;
            }
            running = true;
            return true;
        }

        synchronized boolean isFinished() {
            return finished;
        }

        synchronized void schedule(final Runnable step, long delayMs) {
            Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    synchronized (Base.this) {
                        scheduled.remove(this);
                        if (!running) {
                            return;
                        }
                    }
                    step.run();
                }
            };
            scheduled.add(wrapper);
            SimCloud.postDelayed(wrapper, delayMs);
        }

        /** Ends the pairing: no further step runs. */
        synchronized void end() {
            finished = true;
            halt();
        }

        synchronized void halt() {
            running = false;
            for (Runnable step : scheduled) {
                SimCloud.cancel(step);
            }
            scheduled.clear();
        }

        /** Stops the pairing: no further step runs. */
        public void stop() {
            end();
        }
    }

    /** Pairing reported through an ITuyaSmartActivatorListener: steps, the paired devices and errors. */
    private abstract static class ListenerActivator extends Base implements ITuyaActivator {
        private volatile ITuyaSmartActivatorListener listener;
        /** Devices bound so far (main Looper). */
        int paired;

        ListenerActivator(ITuyaSmartActivatorListener listener) {
            this.listener = listener;
        }

        /**
         * After delayMs a device is found (of the given kind, or the Wi-Fi device in pairing mode when null),
         * then bound to the home (under the gateway, if any) and reported as activated; endOnSuccess ends the
         * pairing before that report.
         */
        void pairDevice(final SimDeviceKind kind, final Long homeId, final String gatewayId, long delayMs,
                final boolean endOnSuccess) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    final SimDeviceKind found = kind != null ? kind : SimCloud.takeWifiDevice();
                    final String devId = SimCloud.newDeviceId();
                    step(STEP_FOUND, devId);
                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            final DeviceBean bean = SimCloud.bind(found, devId, homeId, gatewayId);
                            paired++;
                            step(STEP_BOUND, bean);
                            schedule(new Runnable() {
                                @Override
                                public void run() {
                                    if (endOnSuccess) {
                                        end();
                                    }
                                    ITuyaSmartActivatorListener current = listener;
                                    if (current != null) {
                                        current.onActiveSuccess(bean);
                                    }
                                }
                            }, SUCCESS_MS);
                        }
                    }, BIND_MS);
                }
            }, delayMs);
        }

        private void step(String step, Object data) {
            ITuyaSmartActivatorListener current = listener;
            if (current != null) {
                current.onStep(step, data);
            }
        }

        void fail(final String code, final String message) {
            end();
            SimCloud.post(new Runnable() {
                @Override
                public void run() {
                    ITuyaSmartActivatorListener current = listener;
                    if (current != null) {
                        current.onError(code, message);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            end();
            listener = null;
        }
    }

    /** EZ and AP pairing of a Wi-Fi device. */
    static final class WifiActivator extends ListenerActivator {
        private final ActivatorBuilder builder;

        WifiActivator(ActivatorBuilder builder) {
            super(builder.getListener());
            this.builder = builder;
        }

        @Override
        public void start() {
            if (!begin()) {
                return;
            }
            if (isBlank(builder.getSsid())) {
                fail("1002", "ssid is empty");
                return;
            }
            if (isBlank(builder.getToken())) {
                fail("1003", "token is empty");
                return;
            }
            final Long homeId = SimCloud.homeForActivation(builder.getToken());
            if (homeId == null) {
                fail("1001", "no home to bind the device to: log in and create a home first");
                return;
            }
            SimCloud.log(Log.INFO, SimCloud.TAG, builder.getActivatorModel() + " pairing on " + builder.getSsid());
            schedule(new Runnable() {
                @Override
                public void run() {
                    fail("1006", "pairing timed out: no device joined " + builder.getSsid());
                }
            }, builder.getTimeOut() * 1000L);
            if (canJoin(builder.getPassword())) {
                // Unlike the Tuya SDK, whose EZ and AP activators hand the Wi-Fi credentials to
                // real hardware in pairing mode, this stub sends nothing: it invents a device
                // after fixed delays (1.5 s to be found, 1.5 s more to be bound). A passphrase the
                // device could not join leads only to the timeout error.
                pairDevice(null, homeId, null, FIND_MS, true);
            }
        }

        @Override
        void fail(String code, String message) {
            SimCloud.log(Log.WARN, SimCloud.TAG, "pairing failed: " + code + " " + message);
            super.fail(code, message);
        }
    }

    /** Search for sub-devices through a gateway; every device found is reported, until stop or timeout. */
    static final class GatewaySubDeviceActivator extends ListenerActivator {
        private final TuyaGwSubDevActivatorBuilder builder;

        GatewaySubDeviceActivator(TuyaGwSubDevActivatorBuilder builder) {
            super(builder.getListener());
            this.builder = builder;
        }

        @Override
        public void start() {
            if (!begin()) {
                return;
            }
            final String gatewayId = builder.getDevId();
            final Long homeId = SimCloud.gatewayHome(gatewayId);
            if (homeId == null) {
                fail("1004", "gateway " + gatewayId + " not found or offline");
                return;
            }
            schedule(new Runnable() {
                @Override
                public void run() {
                    if (paired == 0) {
                        fail("1006", "no sub-device found");
                    } else {
                        end();
                    }
                }
            }, builder.getTimeOut() * 1000L);
            List<SimDeviceKind> kinds = SimCloud.takeSubDevices();
            for (int i = 0; i < kinds.size(); i++) {
                pairDevice(kinds.get(i), homeId, gatewayId, FIND_MS + i * SUB_DEVICE_INTERVAL_MS, false);
            }
        }
    }

    /** Camera pairing: the phone shows a QR code, the camera scans it and joins the home. */
    static final class CameraQrActivator extends Base implements ITuyaCameraDevActivator {
        private final TuyaCameraActivatorBuilder builder;
        private volatile ITuyaSmartCameraActivatorListener listener;
        private volatile boolean qrCreated;

        CameraQrActivator(TuyaCameraActivatorBuilder builder) {
            this.builder = builder;
            this.listener = builder.getListener();
        }

        @Override
        public void createQRCode() {
            if (isBlank(builder.getSsid())) {
                report(null, "1002", "ssid is empty");
                return;
            }
            if (isBlank(builder.getToken())) {
                report(null, "1003", "token is empty");
                return;
            }
            JSONObject content = new JSONObject(true);
            content.put("s", builder.getSsid());
            content.put("p", builder.getPassword() == null ? "" : builder.getPassword());
            content.put("t", builder.getToken());
            qrCreated = true;
            report(content.toJSONString(), null, null);
        }

        @Override
        public void start() {
            if (!begin()) {
                return;
            }
            if (!qrCreated) {
                end();
                report(null, "1005", "create the QR code before starting the pairing");
                return;
            }
            final Long homeId = SimCloud.homeForActivation(builder.getToken());
            if (homeId == null) {
                end();
                report(null, "1001", "no home to bind the camera to: log in and create a home first");
                return;
            }
            schedule(new Runnable() {
                @Override
                public void run() {
                    end();
                    report(null, "1006", "pairing timed out: no camera scanned the QR code");
                }
            }, builder.getTimeOut() * 1000L);
            if (!canJoin(builder.getPassword())) {
                return;
            }
            // With the Tuya SDK a real camera has to read the QR code shown on the phone. Here the
            // camera "scans" after a fixed 5 s, whether or not the code was ever displayed.
            schedule(new Runnable() {
                @Override
                public void run() {
                    SimCloud.takeCamera();
                    DeviceBean bean = SimCloud.bind(SimDeviceKind.CAMERA, SimCloud.newDeviceId(), homeId, null);
                    end();
                    ITuyaSmartCameraActivatorListener current = listener;
                    if (current != null) {
                        current.onActiveSuccess(bean);
                    }
                }
            }, CAMERA_SCAN_MS);
        }

        private void report(final String qrCode, final String code, final String message) {
            SimCloud.post(new Runnable() {
                @Override
                public void run() {
                    ITuyaSmartCameraActivatorListener current = listener;
                    if (current == null) {
                        return;
                    }
                    if (code == null) {
                        current.onQRCodeSuccess(qrCode);
                    } else {
                        current.onError(code, message);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            end();
            listener = null;
        }
    }
}
