/*
 * Numeric helpers: decimal rounding, a spoken-style hours and minutes label, and dp-to-pixel
 * conversion.
 */
package com.cyrezo.indihomesmart.common.utils.extensions

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

fun Double.formatDecimal(decimalCount: Int): Double {
    // HALF_EVEN rounding runs on the exact binary value of the double: 2.5 at scale 0 gives 2.0,
    // and 3.5 gives 4.0.
    return BigDecimal(this).setScale(decimalCount, RoundingMode.HALF_EVEN).toDouble()
}

fun Float.formatDecimal(decimalCount: Int): Float {
    return BigDecimal(this.toDouble()).setScale(decimalCount, RoundingMode.HALF_EVEN).toFloat()
}

fun Int.toHourAndMinutes(): String {
    val hours: Int = this / 3600
    val remainder: Int = (this % 3600).mod(3600)
    val minutes: Int = remainder / 60
    val seconds: Int = (remainder % 60).mod(60)

    val builder = StringBuilder()
    // Examples: 3660 gives "1 Hour 1 Minute", 3605 gives "1 Hour", 45 gives "less than a minute",
    // and 0 gives an empty string.
    if (hours > 0) {
        if (hours == 1) {
            builder.append("$hours Hour")
        } else {
            builder.append("$hours Hours")
        }
    }

    if (minutes > 0) {
        if (hours > 0) builder.append(" ")
        if (minutes == 1) {
            builder.append("$minutes Minute")
        } else {
            builder.append("$minutes Minutes")
        }
    } else if (hours == 0 && seconds > 0) {
        builder.append("less than a minute")
    }

    return builder.toString()
}

fun Int.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 +
    // 0.5, which gives 8.
    return (this * density + 0.5f).toInt()
}
