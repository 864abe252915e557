// Stand-in for the Tuya IPC SDK's TimePieceBean: one recorded clip (start/end in Unix seconds).
package com.tuya.smart.camera.middleware.cloud.bean;

public class TimePieceBean {
    private int startTime;
    private int endTime;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getStartTimeInMillisecond() {
        return startTime * 1000L;
    }

    public long getEndTimeInMillisecond() {
        return endTime * 1000L;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimePieceBean)) {
            return false;
        }
        TimePieceBean piece = (TimePieceBean) other;
        return startTime == piece.startTime && endTime == piece.endTime;
    }

    @Override
    public int hashCode() {
        return 31 * startTime + endTime;
    }

    @Override
    public String toString() {
        return "TimePieceBean{startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
