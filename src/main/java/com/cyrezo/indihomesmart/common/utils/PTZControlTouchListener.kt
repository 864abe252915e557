package com.cyrezo.indihomesmart.common.utils

import android.view.MotionEvent
import android.view.View

abstract class PTZControlTouchListener : View.OnTouchListener {

    abstract fun onPress()

    abstract fun onTouchRelease()

    /**
     * Every event is consumed so the rest of the gesture keeps arriving. Only DOWN, UP and CANCEL
     * trigger callbacks.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onPress()
                v?.isPressed = true
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onTouchRelease()
                v?.isPressed = false
                return true
            }
        }
        return true
    }
}
