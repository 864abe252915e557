/*
 * Converts between epoch milliseconds, date strings and clock-style durations using
 * SimpleDateFormat. Each call builds fresh formatters, so no formatter state is shared between
 * calls. A null time zone leaves a formatter on the device default. Reformatting a string parses
 * it with the current pattern and prints it with the expected one, and a parse failure returns
 * null instead of throwing.
 */
package com.cyrezo.indihomesmart.common.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val YYYY_MM_DD = "yyyy-MM-dd"
const val HH_MM = "HH:mm"
/**
 * The .000Z tail is literal text, so parsing takes the zone from the formatter, not from the
 * string.
 */
const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.'000Z'"
const val YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"

/**
 * Used to format a date given in a [Long] into a specified [String] format
 */
fun Long.formatDate(
    expectedFormat: String,
    expectedTimeZone: String? = null,
    locale: Locale = Locale.getDefault()
): String? {

    val expectedDateFormat = SimpleDateFormat(expectedFormat, locale)

    expectedTimeZone?.let {
        expectedDateFormat.timeZone = TimeZone.getTimeZone(it)
    }

    return try {
        expectedDateFormat.format(Date(this))
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

/**
 * Used to format a date given in a [String] into a specified [String] format
 */
fun String.formatDate(
    expectedFormat: String
): String? {
    // Assumes the input is in SERVER_FORMAT and keeps the default zone and locale.
    return formatDate(SERVER_FORMAT, expectedFormat)
}

 fun String.formatDate(
        currentFormat: String,
        expectedFormat: String,
        currentTimeZone: String? = null,
        expectedTimeZone: String? = null,
        locale: Locale = Locale.getDefault()
): String? {

     val currentDateFormat = SimpleDateFormat(currentFormat, locale)
     currentTimeZone?.let {
         currentDateFormat.timeZone = TimeZone.getTimeZone(it)
     }

     val expectedDateFormat = SimpleDateFormat(expectedFormat, locale)
     expectedTimeZone?.let {
         expectedDateFormat.timeZone = TimeZone.getTimeZone(it)
     }

     return try {
         // Example: with currentFormat HH_MM and expectedFormat "H", "09:30" becomes "9".
         currentDateFormat.parse(this)?.let {
             expectedDateFormat.format(it)
         }
     } catch (e: ParseException) {
         e.printStackTrace()
         null
     }
 }

/**
 * Used to convert a date in a [String] format into milliseconds in [Long] format
 */
fun String.toTimeMillis(
    currentFormat: String,
    currentTimeZone: String? = null,
    locale: Locale = Locale.getDefault()
): Long? {
    val currentDateFormat = SimpleDateFormat(currentFormat, locale)

    currentTimeZone?.let {
        currentDateFormat.timeZone = TimeZone.getTimeZone(it)
    }

    return try {
        currentDateFormat.parse(this)?.time
    } catch (e: ParseException) {
        null
    }
}

fun Long.formatTimeMillis(): String {
    // Drops the sub-second part first: 61500 ms becomes 61 s, printed as "01:01".
    return (this / 1000).formatTimeSeconds()
}

fun Long.formatTimeSeconds(): String {

    val seconds: Long = this % 60
    // Worked example: 3725 s gives 1 hour, 2 minutes and 5 seconds, printed "01:02:05". The hours
    // field is omitted when it is zero.
    val minutes: Long = this % 3600 / 60
    val hours = this / 3600

    return if (hours == 0L) {
        String.format("%02d:%02d", minutes, seconds)
    } else {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
