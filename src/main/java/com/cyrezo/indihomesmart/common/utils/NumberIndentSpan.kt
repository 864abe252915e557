/*
 * Numbered paragraphs: the span reserves the same leading margin on every line and paints
 * "number." into it on the paragraph's first line only.
 */
package com.cyrezo.indihomesmart.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Indents a paragraph by [leadWidth] + [gapWidth] px and draws "[number]." in the lead area of its
 * first line.
 */
class NumberIndentSpan(
    private val leadWidth: Int,
    private val gapWidth: Int,
    private val number: Int
) : LeadingMarginSpan {

    /**
     * The margin is the same for wrapped lines, so they line up under the text. For example, 40 +
     * 8 gives 48 px on every line.
     */
    override fun getLeadingMargin(first: Boolean): Int = leadWidth + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // This runs for each line. Drawing happens only on the line where this span starts, and
        // text that is not Spanned draws nothing.
        if (first && (text as? Spanned)?.getSpanStart(this) == start) {
            val label = "$number."
            val style = paint.style
            paint.style = Paint.Style.FILL
            // For right-to-left text, x is the margin's right edge, so the label is shifted left
            // by its width.
            val left = if (dir > 0) x.toFloat() else x - paint.measureText(label)
            canvas.drawText(label, left, baseline.toFloat(), paint)
            paint.style = style
        }
    }
}
