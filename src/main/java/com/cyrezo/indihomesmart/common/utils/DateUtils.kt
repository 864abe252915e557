/*
 * Formats epoch times and UTC server timestamps into clock times, dates and Indonesian day labels
 * for display. Most output uses the device's current offset, taken from the private
 * getCurrentTimezoneOffset as a GMT±HH:MM zone id, while timeInMsToDateFormat stays in UTC.
 * timeStampToDate and formatVideoDate format both the target and the present moment the same way.
 * They then compare those strings to pick "Hari ini", "Kemarin" or a weekday name from getDayName.
 * Formatters are made per call, so calls share nothing.
 */
package com.cyrezo.indihomesmart.common.utils

import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import com.cyrezo.indihomesmart.common.utils.extensions.toTimeMillis

import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {

    const val HH_MM = "HH:mm"
    const val DD_MM_YYYY = "dd-MM-yyyy"
    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val DD_MMMM_YYYY = "dd MMMM yyyy"
    const val UTC = "UTC"
    const val D = "d"
    const val D_MMMM = "d MMMM"
    private const val yyyy_MM_ddTHH_mm_ss = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * rawOffset leaves out daylight saving, and only whole hours are kept. 25,200,000 ms gives
     * "+7", an offset of 5 h 30 min gives "+5", and zero gives "+0".
     */
    fun getTimeZoneOffset(): String = TimeZone.getDefault().rawOffset.toLong().let {
        (if (it < 0) "-" else "+") + TimeUnit.HOURS.convert(Math.abs(it), TimeUnit.MILLISECONDS)
    }

    fun timeInMsToDateFormat(timeInMillisecond: Long, format: String): String {
        val dateFormatter = SimpleDateFormat(format, Locale.getDefault())
        // Renders in UTC rather than the device zone, so a given millisecond value reads the same
        // on every device.
        dateFormatter.timeZone = TimeZone.getTimeZone(UTC)
        return dateFormatter.format(timeInMillisecond)
    }

    @Throws(ParseException::class)
    fun getTime(rawDate:String):String? {
        val inputFormat: DateFormat =
            SimpleDateFormat(yyyy_MM_ddTHH_mm_ss, Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone(UTC)
        val date = inputFormat.parse(rawDate)
        // Twelve-hour clock with an AM/PM marker; input that does not match throws ParseException
        // before this point.
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())

        return date?.let {
            outputFormat.format(date)
        }
    }

    fun timeStampToClock(timeStamp: Long): String {
        // Input here is seconds scaled to milliseconds, whereas timeStampToDate takes milliseconds
        // as given.
        val stamp = Timestamp(timeStamp * 1000)
        val date = Date(stamp.time)
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())
        return outputFormat.format(date)
    }

    fun timeStampToDate(timeStamp: Long): String {
        val stamp = Timestamp(timeStamp)
        val date = Date(stamp.time)
        val outputFormat: DateFormat = SimpleDateFormat(DD_MMMM_YYYY, Locale("id", "ID"))
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())

        val formattedStartTime = outputFormat.format(date)

        // Today and yesterday are matched on the full date; anything else shows the weekday name.
        val today = outputFormat.format(Date())
        val yesterday = outputFormat.format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        val day = when(formattedStartTime) {
            today -> {
                "Hari ini"
            }
            yesterday -> {
                "Kemarin"
            }
            else -> getDayName(date)
        }

        return "$day - $formattedStartTime"
    }

    @Throws(ParseException::class)
    fun formatVideoDate(rawDate: String): String {
        val inputFormat: DateFormat =
            SimpleDateFormat(yyyy_MM_ddTHH_mm_ss, Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone(UTC)
        val date = inputFormat.parse(rawDate)
        val outputFormat: DateFormat = SimpleDateFormat(DD_MMMM_YYYY, Locale("id", "ID"))
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())

        val formattedStartTime = date?.let { outputFormat.format(it) }

        // Today and yesterday are matched on the full date; a null parse result matches neither.
        val today = outputFormat.format(Date())
        val yesterday = outputFormat.format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        val day = when(formattedStartTime) {
            today -> {
                "Hari ini"
            }
            yesterday -> {
                "Kemarin"
            }
            else -> date?.let { getDayName(it) }
        }

        return "$day - $formattedStartTime"
    }

    fun formatVideoDateWithTime(startTime: Long, endTime: Long): String {
        // Both times are seconds. The date comes from startTime alone, so an end on a later day
        // still shows only the start date.
        val stamp = Timestamp(startTime * 1000)
        val date = Date(stamp.time)
        val outputFormat: DateFormat = SimpleDateFormat(DD_MMMM_YYYY, Locale("id", "ID"))
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())
        val formattedStartTime = outputFormat.format(date)

        return "$formattedStartTime (${timeStampToClock(startTime)} - ${timeStampToClock(endTime)})"
    }

    fun getTimestamp(day: Int): Long {
        val today: Long? = System.currentTimeMillis().formatDate(YYYY_MM_DD)?.toTimeMillis(YYYY_MM_DD)
        val timestamp = today ?: 0L
        // 24L keeps the product in Long, so large day counts do not overflow Int. Day 1 adds
        // 86,400,000 ms, a negative day goes back, and a null from the extension chain makes the
        // base 0.
        return timestamp + (day * 24L * 60 * 60 * 1000)
    }

    private fun getDayName(day: Date): String {
        // EEEE gives the full Indonesian weekday name, in the device offset so it agrees with the
        // date shown beside it.
        val dateFormat: DateFormat = SimpleDateFormat("EEEE", Locale("ID"))
        dateFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())

        return dateFormat.format(day).toString()
    }

    private fun getCurrentTimezoneOffset(): String {
        val tz = TimeZone.getDefault()
        val cal = GregorianCalendar.getInstance(tz)
        // This is the offset in force now, including daylight saving; -16,200,000 ms gives -4
        // hours and -30 minutes, shown as "GMT-04:30".
        val offsetInMillis = tz.getOffset(cal.timeInMillis)
        var offset = String.format(
            "%02d:%02d", Math.abs(offsetInMillis / 3600000),
            Math.abs(offsetInMillis / 60000 % 60)
        )
        offset = "GMT" + (if (offsetInMillis >= 0) "+" else "-") + offset
        return offset
    }
}
