package com.cyrezo.icode.utils

import android.view.MotionEvent
import android.view.View

abstract class PTZIcodeControlTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only DOWN and UP are handled. After ACTION_CANCEL, onTouchRelease is never called.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onPress()
                v?.isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                onTouchRelease()
                v?.isPressed = false
            }
        }
        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        return true
    }

    abstract fun onPress()
    abstract fun onTouchRelease()
}
