// Stand-in for the Tuya SDK's Timer bean: one scheduled action of a device.
package com.tuya.smart.sdk.bean;

public class Timer {
    private String timerId;
    private String remark;
    private String time;
    private String loops;
    private String value;
    private int status;

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** "HH:mm". */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Seven characters, Sunday first, '1' for each day the timer repeats on. */
    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** 1 when the timer is enabled, 0 when disabled. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpen() {
        return status == 1;
    }
}
