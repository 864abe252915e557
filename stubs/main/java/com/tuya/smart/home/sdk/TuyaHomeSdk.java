// Stand-in for the Tuya SDK's TuyaHomeSdk: entry point to the user session, homes, devices, firmware and
// pairing, all backed by the in-memory simulation in SimCloud.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public final class TuyaHomeSdk {
    private static final UserInstance USER = new UserInstance();
    private static final HomeManager HOME_MANAGER = new HomeManager();
    private static final DataInstance DATA = new DataInstance();
    private static final ActivatorManager ACTIVATOR = new ActivatorManager();

    private TuyaHomeSdk() {
    }

    /** Receives the SDK's log lines at or above the level given to setLogInterception. */
    public interface LogInterception {
        void onLog(int level, String tag, String msg);
    }

    public static ITuyaUser getUserInstance() {
        return USER;
    }

    public static HomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static Home newHomeInstance(long homeId) {
        return new Home(homeId);
    }

    public static DataInstance getDataInstance() {
        return DATA;
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new SimDeviceHandle(devId);
    }

    public static Gateway newGatewayInstance(String devId) {
        return new Gateway(devId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new SimOta(devId);
    }

    public static ActivatorManager getActivatorInstance() {
        return ACTIVATOR;
    }

    public static void setDebugMode(boolean debug) {
        SimCloud.setDebugMode(debug);
    }

    public static void setLogInterception(int minLevel, LogInterception interception) {
        SimCloud.setLogInterception(minLevel, interception);
    }

    /** The account session. */
    static final class UserInstance implements ITuyaUser {
        @Override
        public void loginWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            SimCloud.login(countryCode, uid, password, callback);
        }

        @Override
        public void logout(ILogoutCallback callback) {
            SimCloud.logout(callback);
        }

        @Override
        public boolean isLogin() {
            return SimCloud.isLoggedIn();
        }

        @Override
        public User getUser() {
            return SimCloud.currentUser();
        }
    }

    /** Homes of the logged-in user. */
    public static final class HomeManager {
        HomeManager() {
        }

        public void queryHomeList(ITuyaGetHomeListCallback callback) {
            SimCloud.queryHomeList(callback);
        }

        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                ITuyaHomeResultCallback callback) {
            SimCloud.createHome(name, lon, lat, geoName, rooms, callback);
        }
    }

    /** One home. */
    public static final class Home {
        private final long homeId;

        Home(long homeId) {
            this.homeId = homeId;
        }

        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            SimCloud.getHomeDetail(homeId, callback);
        }
    }

    /** Cached device data of the logged-in user. */
    public static final class DataInstance {
        DataInstance() {
        }

        public DeviceBean getDeviceBean(String devId) {
            return SimCloud.getDeviceBean(devId);
        }

        public Map<String, SchemaBean> getSchema(String devId) {
            return SimCloud.getSchema(devId);
        }
    }

    /** A gateway and the sub-devices paired through it. */
    public static final class Gateway {
        private final String devId;

        Gateway(String devId) {
            this.devId = devId;
        }

        public void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback) {
            SimCloud.subDevices(devId, callback);
        }
    }

    /** Pairing: tokens and activators. */
    public static final class ActivatorManager {
        ActivatorManager() {
        }

        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            SimCloud.getActivatorToken(homeId, callback);
        }

        /** Single-device activator (used for AP mode). */
        public ITuyaActivator newActivator(ActivatorBuilder builder) {
            return new SimActivators.WifiActivator(builder);
        }

        /** Activator for EZ mode. */
        public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
            return new SimActivators.WifiActivator(builder);
        }

        public ITuyaActivator newGwSubDevActivator(TuyaGwSubDevActivatorBuilder builder) {
            return new SimActivators.GatewaySubDeviceActivator(builder);
        }

        public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
            return new SimActivators.CameraQrActivator(builder);
        }
    }
}
