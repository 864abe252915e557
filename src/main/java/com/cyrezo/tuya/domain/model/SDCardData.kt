/*
 * Holds an SD card's status, sizes and formatting progress, and recomputes its display strings and
 * used percentage on each read.
 */
package com.cyrezo.tuya.domain.model

import com.cyrezo.indihomesmart.common.utils.extensions.formatDecimal

data class SDCardData(
    var availability: Boolean = false,
    var state: Int = SD_CARD_NOT_FOUND,
    var used: Int = 0,
    var available: Int = 0,
    var total: Int = 0,
    var formattingAttempt: Boolean = false,
    var formattingProgress: Int = 100,
) {
    val usedWithByte: String
        get() = generateAutoByteName(used.toDouble())

    val availableWithByte: String
        get() = generateAutoByteName(available.toDouble())

    val totalInByte: String
        get() = generateAutoByteName(total.toDouble())

    /**
     * Progress defaults to 100, so this reads "100%" until another value is set.
     */
    val formattingProgressInPercent: String
        get() = "$formattingProgress%"

    // Values are in kilobytes; uses the largest unit that doesn't round to zero.
    private fun generateAutoByteName(value: Double): String {
        // Divides by steps of 1,000: 1500 KB gives a GB value of 0.0 after formatting, so it falls
        // through to "1.5 MB".
        val gbTemp = (value / 1_000_000).formatDecimal(2)
        if (gbTemp == 0.0) {
            val mbTemp = (value / 1_000).formatDecimal(2)
            return if (mbTemp == 0.0) {
                "${value.formatDecimal(2)} KB"
            } else "$mbTemp MB"
        }
        return "$gbTemp GB"
    }

    val usedPercentNumber: Int
        get() {
            // Returns 0 for zero or negative sizes, which also avoids dividing by zero.
            if (used <= 0 || total <= 0) return 0
            // The Int conversion drops the fraction, so 333 of 1000 gives 33.
            return ((used.toDouble() / total.toDouble()) * 100).toInt()
        }
}
