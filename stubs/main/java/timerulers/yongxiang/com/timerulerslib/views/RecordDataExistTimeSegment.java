// Stand-in for the time-ruler widget library's RecordDataExistTimeSegment: a time span (epoch ms)
// for which a recording exists, drawn on the playback timeline.
package timerulers.yongxiang.com.timerulerslib.views;

public class RecordDataExistTimeSegment {

    private final long startTimeInMillisecond;
    private final long endTimeInMillisecond;

    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }

    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }
}
