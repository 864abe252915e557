/*
 * Draws a horizontal gradient bar with a round thumb and maps horizontal touches onto an integer
 * progress from 0 to MAX. setProgress changes the value from code and reports it with isFromUser
 * false. onTouchEvent feeds each pointer x to trackTouch, which reports with isFromUser true, and
 * a gesture is bracketed by onStartTrackingTouch on down and onStopTrackingTouch on up or cancel.
 * Drawing and touch mapping share one geometry: the thumb radius is half the view height, and the
 * bar runs from one radius in from the left edge to one radius in from the right.
 */
package com.cyrezo.tuya.utils.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A bar from warm (left) to cool white (right) with a thumb, the lamp's colour temperature as a
 * progress of 0 to MAX. It reports like a SeekBar: start, every change with whether the user made
 * it, and stop.
 */
class ColorTemperaturePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A drag calls these in order: onStartTrackingTouch, then onProgressChanged once per tracked
     * event, then onStopTrackingTouch.
     */
    interface OnProgressChangedListener {
        fun onProgressChanged(progress: Int, isFromUser: Boolean)
        fun onStartTrackingTouch()
        fun onStopTrackingTouch()
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
    }
    /**
     * Reset on every draw, so its bounds always follow the current size.
     */
    private val bar = RectF()

    private var listener: OnProgressChangedListener? = null
    /**
     * Kept apart from View.isEnabled; either one blocks touch input, but only this flag dims the
     * view to 40% alpha.
     */
    private var disabled = false

    private var progress: Int = 0

    fun getProgress(): Int = progress

    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        this.listener = listener
    }

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 1500 becomes 1000 and -3 becomes 0, and the listener
        // gets the clamped value even when it did not change.
        this.progress = progress.coerceIn(0, MAX)
        invalidate()
        listener?.onProgressChanged(this.progress, false)
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        alpha = if (disabled) 0.4f else 1f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val thumbRadius = height / 2f
        // A view no wider than its height leaves no room for the bar, so nothing is drawn.
        if (width <= 2 * thumbRadius) return
        // The bar is half the view height tall, centred vertically and inset by the thumb radius,
        // so a 400x40 view gives a bar from (20,10) to (380,30).
        bar.set(thumbRadius, height / 4f, width - thumbRadius, height * 3 / 4f)
        // The gradient's end points follow the bar's bounds, so it is rebuilt on each draw.
        barPaint.shader = LinearGradient(
            bar.left, 0f, bar.right, 0f, WARM, COOL, Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint)

        // With the 400x40 example and progress 250, x = 20 + 360 * 250 / 1000 = 110.
        val x = bar.left + bar.width() * progress / MAX
        thumbBorderPaint.strokeWidth = thumbRadius / 6f
        canvas.drawCircle(x, height / 2f, thumbRadius * 0.9f, thumbPaint)
        canvas.drawCircle(x, height / 2f, thumbRadius * 0.9f, thumbBorderPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the gesture, so none of this touch is tracked or reported.
        if (disabled || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture once the finger moves.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch()
                trackTouch(event.x)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On CANCEL the progress stays at the last tracked value.
                if (event.actionMasked == MotionEvent.ACTION_UP) trackTouch(event.x)
                listener?.onStopTrackingTouch()
            }
        }
        return true
    }

    private fun trackTouch(x: Float) {
        val thumbRadius = height / 2f
        // coerceAtLeast(1) keeps the division defined when the view is no wider than its height.
        val usable = (width - 2 * thumbRadius).coerceAtLeast(1f)
        // In the 400x40 view a touch at x=110 gives ((110-20)/360)*1000 = 250; touches left of the
        // bar give 0 and right of it 1000.
        val newProgress = (((x - thumbRadius) / usable) * MAX).toInt().coerceIn(0, MAX)
        if (newProgress != progress) {
            progress = newProgress
            invalidate()
        }
        // Reported on every tracked event, even when the value is unchanged.
        listener?.onProgressChanged(progress, true)
    }

    companion object {
        /** Highest progress, the range of the lamp's temp_value_v2 data point. */
        const val MAX = 1000
        private val WARM = Color.rgb(255, 170, 60)
        private val COOL = Color.rgb(200, 225, 255)
    }
}
