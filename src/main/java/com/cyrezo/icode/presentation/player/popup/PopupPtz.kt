/*
 * Shows a non-focusable popup of full width and caller-chosen height with four direction buttons
 * and a close button, and turns holding a direction button into paired start and stop callbacks.
 * Callers assign the nullable callback properties after construction, and any left null are
 * skipped. On release or cancel, stopAny runs before the direction's own stop callback. show
 * anchors the popup below a view, and close dismisses it before notifying closePopup.
 */
package com.cyrezo.icode.presentation.player.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import com.cyrezo.icode.R

/**
 * Suppressed because the touch listeners below handle presses themselves without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class PopupPtz(
    activity: Activity,
    height: Int
) : PopupWindow(activity.layoutInflater.inflate(R.layout.popup_ptz, null, false), ViewGroup.LayoutParams.MATCH_PARENT, height, false) {
    /**
     * Called by close after the window is dismissed; it is not called when dismiss is invoked
     * directly.
     */
    var closePopup: (() -> Unit)? = null
    var startLeft: (() -> Unit)? = null
    var startRight: (() -> Unit)? = null
    var startTop: (() -> Unit)? = null
    var startBottom: (() -> Unit)? = null
    var stopLeft: (() -> Unit)? = null
    var stopRight: (() -> Unit)? = null
    var stopTop: (() -> Unit)? = null
    var stopBottom: (() -> Unit)? = null
    /**
     * Shared stop hook, invoked before the direction-specific stop on every release or cancel of
     * any of the four direction buttons.
     */
    var stopAny: (() -> Unit)? = null

    init {
        val contentView = contentView

        contentView.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { close() }
        // Returning true consumes all events, so the button's own click handling never runs; only
        // ACTION_DOWN, ACTION_UP and ACTION_CANCEL trigger callbacks, and other actions are ignored.
        contentView.findViewById<ImageButton>(R.id.bt_ptz_up).setOnTouchListener { button, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { startTop?.invoke() }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Runs ahead of stopTop, so a shared stop handler sees the release before the
                    // upward-specific one does.
                    stopAny?.invoke()
                    stopTop?.invoke()
                }
            }; true
        }
        contentView.findViewById<ImageButton>(R.id.bt_ptz_right).setOnTouchListener { button, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { startRight?.invoke() }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAny?.invoke()
                    stopRight?.invoke()
                }
            }; true
        }
        contentView.findViewById<ImageButton>(R.id.bt_ptz_bottom).setOnTouchListener { button, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { startBottom?.invoke() }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAny?.invoke()
                    stopBottom?.invoke()
                }
            }; true
        }
        contentView.findViewById<ImageButton>(R.id.bt_ptz_left).setOnTouchListener { button, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { startLeft?.invoke() }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAny?.invoke()
                    stopLeft?.invoke()
                }
            }; true
        }

        // With outside touches disabled, taps outside the popup do not dismiss it; only close or a
        // direct dismiss hides it.
        isOutsideTouchable = false
    }

    fun showDismissButton(show: Boolean) {
        contentView.findViewById<ImageButton>(R.id.btn_close).setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    fun show(view: View) {
        showAsDropDown(view)
        update()
    }

    fun close() {
        dismiss()
        closePopup?.invoke()
    }
}
