/*
 * Applies one fixed Typeface to spanned text for both drawing and measuring. When the paint's
 * previous typeface had a bold or italic style that the new one lacks, the span fakes that style
 * on the paint.
 */
package com.cyrezo.indihomesmart.common.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // Styles of the old typeface that the new one lacks are faked on the paint
            val fake = oldStyle and tf.style.inv()
            // Example: an old style of BOLD_ITALIC (3) with a new style of BOLD (1) gives 3 and
            // not 1, which is 2, so only italic is faked.
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                // A negative skew slants the glyph tops rightward, which imitates italic.
                paint.textSkewX = -0.25f
            }

            paint.typeface = tf
        }
    }
}
