// Stand-in for the Tuya SDK's UpgradeInfoBean: firmware state of one device module.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    private int upgradeStatus;
    private String version;
    private String currentVersion;

    /** 0 = up to date, 1 = upgrade available, 2 = upgrading. */
    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    /** Latest firmware version offered. */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public String toString() {
        return "UpgradeInfoBean{upgradeStatus=" + upgradeStatus + ", version=" + version
                + ", currentVersion=" + currentVersion + "}";
    }
}
