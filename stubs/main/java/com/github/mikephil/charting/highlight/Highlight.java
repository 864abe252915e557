// Stand-in for MPAndroidChart's Highlight: which entry (x, y and data-set index) a tap selected.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** True when both point at the same x in the same data set. */
    public boolean equalTo(Highlight other) {
        return other != null && other.dataSetIndex == dataSetIndex && Float.compare(other.x, x) == 0;
    }
}
