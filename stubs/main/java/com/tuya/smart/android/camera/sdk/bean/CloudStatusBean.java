// Stand-in for the Tuya IPC SDK's CloudStatusBean: cloud storage service state of a camera
// (10001 / 10011 = no service purchased, 10010 = service in use, 10013 = service expired).
package com.tuya.smart.android.camera.sdk.bean;

public class CloudStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CloudStatusBean{status=" + status + "}";
    }
}
