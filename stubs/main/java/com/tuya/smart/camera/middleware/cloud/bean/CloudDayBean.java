// Stand-in for the Tuya IPC SDK's CloudDayBean: one day that has cloud recordings (times in seconds).
package com.tuya.smart.camera.middleware.cloud.bean;

public class CloudDayBean {
    private long currentStartDayTime;
    private long currentDayEndTime;

    public long getCurrentStartDayTime() {
        return currentStartDayTime;
    }

    public void setCurrentStartDayTime(long currentStartDayTime) {
        this.currentStartDayTime = currentStartDayTime;
    }

    public long getCurrentDayEndTime() {
        return currentDayEndTime;
    }

    public void setCurrentDayEndTime(long currentDayEndTime) {
        this.currentDayEndTime = currentDayEndTime;
    }
}
