package com.cyrezo.indihomesmart.ui.dashboard

import android.view.MotionEvent
import android.view.ViewParent
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Lets the daily chart be dragged sideways inside the vertically scrolling page: while a gesture
 * runs on the chart, its parent is asked not to take the touch events over.
 */
class HorizontalChartGestureListener(private val parent: ViewParent?) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent?) {
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onChartGestureEnd(me: MotionEvent?) {
        parent?.requestDisallowInterceptTouchEvent(false)
    }
}
