package com.cyrezo.indihomesmart.common.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a horizontal list scrolling inside a vertically scrolling parent: while a gesture runs on
 * the list, the parents are asked not to take it over.
 */
class CustomHorizontalItemTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                rv.parent?.requestDisallowInterceptTouchEvent(true)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
