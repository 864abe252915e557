// Stand-in for MPAndroidChart's BarDataSet: the bars of one series, with an optional vertical
// gradient (start colour at the bar's base, end colour at its top).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private boolean drawIcons = true;
    private boolean gradient;
    private int gradientStartColor;
    private int gradientEndColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void setGradientColor(int startColor, int endColor) {
        this.gradient = true;
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
    }

    public boolean hasGradient() {
        return gradient;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }
}
