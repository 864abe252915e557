// Stand-in for MPAndroidChart's BarData: the bar series shown by a BarChart, the width of each bar in
// x units and the text size of value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float valueTextSize = 8f;

    public BarData(IBarDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }
}
