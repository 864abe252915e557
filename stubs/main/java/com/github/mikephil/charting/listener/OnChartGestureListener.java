// Stand-in for MPAndroidChart's OnChartGestureListener: told when a touch gesture on a chart starts,
// drags the chart horizontally and ends. All callbacks default to doing nothing.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {

    default void onChartGestureStart(MotionEvent me) {
    }

    /** dX and dY are the pixel distances moved since the previous event of the gesture. */
    default void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    default void onChartGestureEnd(MotionEvent me) {
    }
}
