package com.cyrezo.icode.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import timerulers.yongxiang.com.timerulerslib.views.RecordDataExistTimeSegment

/**
 * The playback time line: a ruler between a start and an end time with the current time under a
 * fixed cursor in the middle, and the spans that have a recording drawn over it.
 *
 * Dragging (while setDrag allows it) moves the time under the cursor and reports onBarMove on
 * every step and onBarMoveFinish on release. openMove lets the time run on by itself, one second
 * per second, reporting onBarMove as it goes, until closeMove. A pinch changes the mode, the width
 * of time the view shows: mode 1 is 30 minutes, 2 is 2 hours, 3 is 6 hours and 4 a whole day.
 */
class TimebarView(context: Context) : View(context) {

    interface OnBarMoveListener {
        fun onBarMove(screenLeftTime: Long, screenRightTime: Long, currentTime: Long)
        fun onBarMoveFinish(screenLeftTime: Long, screenRightTime: Long, currentTime: Long)
        fun onDrag(isOnDrag: Boolean)
    }

    companion object {
        private const val MINUTE = 60_000L
        private const val HOUR = 60 * MINUTE
        private val MODE_SPANS = longArrayOf(30 * MINUTE, 2 * HOUR, 6 * HOUR, 24 * HOUR)
        private const val TICK_MS = 1000L
    }

    private var onBarMoveListener: OnBarMoveListener? = null
    private var onBarScaledListener: ((Int) -> Unit)? = null

    private var startTime = 0L
    private var endTime = 0L
    private var mode = 2
    private var dragEnabled = true
    private var moving = false
    private var dragging = false
    private var lastTouchX = 0f
    private var records: List<RecordDataExistTimeSegment> = emptyList()

    var currentTimeInMillisecond: Long = System.currentTimeMillis()
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!moving) return
            if (endTime <= startTime || currentTimeInMillisecond < endTime) {
                currentTimeInMillisecond += TICK_MS
                invalidate()
                notifyMove()
            }
            handler.postDelayed(this, TICK_MS)
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Spreading the fingers shows less time (a lower mode), pinching shows more.
            val next = when {
                detector.scaleFactor > 1.1f -> mode - 1
                detector.scaleFactor < 0.9f -> mode + 1
                else -> return false
            }.coerceIn(1, MODE_SPANS.size)
            if (next != mode) {
                setMode(next)
                onBarScaledListener?.invoke(next)
            }
            return true
        }
    })

    private val rulerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 2f
        textSize = 24f
    }
    private val recordPaint = Paint().apply { color = Color.argb(0x99, 0x43, 0xA0, 0x47) }
    private val cursorPaint = Paint().apply {
        color = Color.RED
        strokeWidth = 4f
    }
    private val labelFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun setOnBarMoveListener(listener: OnBarMoveListener) {
        onBarMoveListener = listener
    }

    fun setOnBarScaledListener(listener: (Int) -> Unit) {
        onBarScaledListener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode.coerceIn(1, MODE_SPANS.size)
        invalidate()
    }

    /** Whether the user may drag the time line. */
    fun setDrag(enabled: Boolean) {
        dragEnabled = enabled
    }

    /** Lets the current time run on by itself. */
    fun openMove() {
        if (moving) return
        moving = true
        handler.postDelayed(tick, TICK_MS)
    }

    fun closeMove() {
        moving = false
        handler.removeCallbacks(tick)
    }

    /** Moves the cursor without reporting a move. */
    fun setCurrentTime(time: Long) {
        currentTimeInMillisecond = time
        invalidate()
    }

    fun setRecordDataExistTimeClipsList(list: List<RecordDataExistTimeSegment>) {
        records = ArrayList(list)
        invalidate()
    }

    fun initTimebarLengthAndPosition(start: Long, end: Long, current: Long) {
        startTime = start
        endTime = end
        currentTimeInMillisecond = current.coerceIn(start, maxOf(start, end))
        invalidate()
    }

    /** Stops the clock and drops the listeners; the view is not used again. */
    fun recycle() {
        closeMove()
        onBarMoveListener = null
        onBarScaledListener = null
        records = emptyList()
    }

    private fun span(): Long = MODE_SPANS[mode - 1]

    private fun msPerPixel(): Float = if (width > 0) span().toFloat() / width else 0f

    private fun screenLeftTime(): Long = currentTimeInMillisecond - span() / 2

    private fun screenRightTime(): Long = currentTimeInMillisecond + span() / 2

    private fun notifyMove() {
        onBarMoveListener?.onBarMove(screenLeftTime(), screenRightTime(), currentTimeInMillisecond)
    }

    private fun xOf(time: Long): Float = (time - screenLeftTime()) / msPerPixel()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                dragging = true
                onBarMoveListener?.onDrag(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging && event.pointerCount == 1 && !scaleDetector.isInProgress) {
                    val moved = ((lastTouchX - event.x) * msPerPixel()).toLong()
                    lastTouchX = event.x
                    if (moved != 0L) {
                        var time = currentTimeInMillisecond + moved
                        if (endTime > startTime) time = time.coerceIn(startTime, endTime)
                        currentTimeInMillisecond = time
                        invalidate()
                        notifyMove()
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastTouchX = event.getX(remaining)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    onBarMoveListener?.onDrag(false)
                    onBarMoveListener?.onBarMoveFinish(
                        screenLeftTime(), screenRightTime(), currentTimeInMillisecond
                    )
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val left = screenLeftTime()
        val right = screenRightTime()

        for (record in records) {
            if (record.endTimeInMillisecond < left || record.startTimeInMillisecond > right) continue
            canvas.drawRect(
                xOf(maxOf(record.startTimeInMillisecond, left)), 0f,
                xOf(minOf(record.endTimeInMillisecond, right)), height.toFloat(), recordPaint
            )
        }

        // A tick every tenth of the span, with its time written under the longer ones.
        val step = span() / 10
        var tickTime = left - Math.floorMod(left, step)
        var index = 0
        while (tickTime <= right) {
            val x = xOf(tickTime)
            val long = index % 2 == 0
            canvas.drawLine(x, 0f, x, height * if (long) 0.4f else 0.2f, rulerPaint)
            if (long) canvas.drawText(labelFormat.format(tickTime), x + 4f, height * 0.6f, rulerPaint)
            tickTime += step
            index++
        }

        val center = width / 2f
        canvas.drawLine(center, 0f, center, height.toFloat(), cursorPaint)
    }

    override fun onDetachedFromWindow() {
        closeMove()
        super.onDetachedFromWindow()
    }
}
