/*
 * Maps a view's touch gesture to press and release callbacks for subclasses and keeps the view's
 * pressed state in step with them.
 */
package com.cyrezo.tuya.utils.helper

import android.view.MotionEvent
import android.view.View

abstract class PTZControlTouchListener : View.OnTouchListener {

    abstract fun onPress()
    abstract fun onTouchRelease()

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onPress()
                v?.isPressed = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onTouchRelease()
                v?.isPressed = false
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later UP or CANCEL
        // coming to this listener.
        return true
    }
}
