// Stand-in for the Tuya SDK's DeviceBean: a snapshot of one device (identity, online state, data points).
package com.tuya.smart.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    private String devId;
    private String name;
    private String category;
    private String deviceCategory;
    private String iconUrl;
    private String ip;
    private String mac;
    private String uuid;
    private String categoryCode;
    private Boolean isOnline = Boolean.FALSE;
    private boolean cloudOnline;
    private Map<String, Object> dps = new LinkedHashMap<>();
    private Map<String, String> dpName = new LinkedHashMap<>();
    private ProductStandardConfig productStandardConfig;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** Category with its connection prefix, e.g. "wf_cz" for a Wi-Fi plug. */
    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /** Whether the device is connected to the cloud (directly or through its gateway). */
    public boolean isCloudOnline() {
        return cloudOnline;
    }

    public void setCloudOnline(boolean cloudOnline) {
        this.cloudOnline = cloudOnline;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    /** Data point values keyed by dp id. */
    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    /** Display names of data points (e.g. socket names) keyed by dp id. */
    public Map<String, String> getDpName() {
        return dpName;
    }

    public void setDpName(Map<String, String> dpName) {
        this.dpName = dpName;
    }

    public ProductStandardConfig getProductStandardConfig() {
        return productStandardConfig;
    }

    public void setProductStandardConfig(ProductStandardConfig productStandardConfig) {
        this.productStandardConfig = productStandardConfig;
    }

    @Override
    public String toString() {
        return "DeviceBean{devId=" + devId + ", name=" + name + ", category=" + category + ", online=" + isOnline
                + ", dps=" + dps + "}";
    }
}
