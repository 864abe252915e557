/*
 * Turns raw touches on a view into press and release callbacks for press-and-hold controls, while
 * the view's pressed state follows the finger. Returning true consumes every event, so moves
 * produce no callback and the view's own click handling never runs.
 */
package com.cyrezo.icode.utils

import android.view.MotionEvent
import android.view.View

abstract class PTZIcodeControlTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // DOWN starts the press; UP and CANCEL both end it through onTouchRelease.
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
        return true
    }

    abstract fun onPress()
    abstract fun onTouchRelease()
}
