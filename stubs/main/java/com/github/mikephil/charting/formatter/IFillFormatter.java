// Stand-in for MPAndroidChart's IFillFormatter: gives the y value down to which a filled line is
// filled.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(LineDataSet dataSet, LineChart chart);
}
