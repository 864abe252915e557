// Stand-in for MPAndroidChart's IBarDataSet: read access to the entries of a bar series.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
