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
    }

    /** EZ and AP pairing of a Wi-Fi device. */
    static final class WifiActivator extends Base implements ITuyaActivator {
        private final ActivatorBuilder builder;
        private volatile ITuyaSmartActivatorListener listener;

        WifiActivator(ActivatorBuilder builder) {
            this.builder = builder;
            this.listener = builder.getListener();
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
            if (!canJoin(builder.getPassword())) {
                return;
            }
            schedule(new Runnable() {
                @Override
                public void run() {
                    final SimDeviceKind kind = SimCloud.takeWifiDevice();
                    final String devId = SimCloud.newDeviceId();
                    step(STEP_FOUND, devId);
                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            final DeviceBean bean = SimCloud.bind(kind, devId, homeId, null);
                            step(STEP_BOUND, bean);
                            schedule(new Runnable() {
                                @Override
                                public void run() {
                                    end();
                                    ITuyaSmartActivatorListener current = listener;
                                    if (current != null) {
                                        current.onActiveSuccess(bean);
                                    }
                                }
                            }, SUCCESS_MS);
                        }
                    }, BIND_MS);
                }
            }, FIND_MS);
        }

        private void step(String step, Object data) {
            ITuyaSmartActivatorListener current = listener;
            if (current != null) {
                current.onStep(step, data);
            }
        }

        private void fail(final String code, final String message) {
            end();
            SimCloud.log(Log.WARN, SimCloud.TAG, "pairing failed: " + code + " " + message);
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
        public void stop() {
            end();
        }

        @Override
        public void onDestroy() {
            end();
            listener = null;
        }
    }

    /** Search for sub-devices through a gateway; every device found is reported, until stop or timeout. */
    static final class GatewaySubDeviceActivator extends Base implements ITuyaActivator {
        private final TuyaGwSubDevActivatorBuilder builder;
        private volatile ITuyaSmartActivatorListener listener;
        private int found;

        GatewaySubDeviceActivator(TuyaGwSubDevActivatorBuilder builder) {
            this.builder = builder;
            this.listener = builder.getListener();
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
                    if (found == 0) {
                        fail("1006", "no sub-device found");
                    } else {
                        end();
                    }
                }
            }, builder.getTimeOut() * 1000L);
            List<SimDeviceKind> kinds = SimCloud.takeSubDevices();
            for (int i = 0; i < kinds.size(); i++) {
                final SimDeviceKind kind = kinds.get(i);
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        final String devId = SimCloud.newDeviceId();
                        step(STEP_FOUND, devId);
                        schedule(new Runnable() {
                            @Override
                            public void run() {
                                final DeviceBean bean = SimCloud.bind(kind, devId, homeId, gatewayId);
                                found++;
                                step(STEP_BOUND, bean);
                                schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        ITuyaSmartActivatorListener current = listener;
                                        if (current != null) {
                                            current.onActiveSuccess(bean);
                                        }
                                    }
                                }, SUCCESS_MS);
                            }
                        }, BIND_MS);
                    }
                }, FIND_MS + i * SUB_DEVICE_INTERVAL_MS);
            }
        }

        private void step(String step, Object data) {
            ITuyaSmartActivatorListener current = listener;
            if (current != null) {
                current.onStep(step, data);
            }
        }

        private void fail(final String code, final String message) {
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
        public void stop() {
            end();
        }

        @Override
        public void onDestroy() {
            end();
            listener = null;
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
        public void stop() {
            end();
        }

        @Override
        public void onDestroy() {
            end();
            listener = null;
        }
    }
}
