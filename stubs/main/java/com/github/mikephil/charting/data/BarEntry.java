// Stand-in for MPAndroidChart's BarEntry: the entry of one bar (x position, bar height, payload).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
