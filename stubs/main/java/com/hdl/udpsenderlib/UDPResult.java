// Stand-in for the UDP sender library's UDPResult: the announcement a camera sends on the local
// network after joining it (its device id and IP address).
package com.hdl.udpsenderlib;

public final class UDPResult {

    private final String deviceId;
    private final String ip;

    public UDPResult(String deviceId, String ip) {
        this.deviceId = deviceId;
        this.ip = ip;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }
}
