/*
 * Converts between date strings, Date values and epoch times, using SimpleDateFormat with Calendar
 * arithmetic. Server timestamps in yyyy-MM-dd'T'HH:mm:ss form are read as UTC. They are then
 * written with Indonesian month names at the device's current offset, which
 * getCurrentTimezoneOffset supplies as a GMT±HH:MM zone id. Each method builds its own formatter
 * per call and keeps no state, so calls need no order. The companion constants are patterns for
 * callers to pass as format arguments.
 */
package com.cyrezo.indihomesmart.common.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateHelper {
    companion object {
        const val DISPLAY_DATE_FORMAT = "dd MMMM yyyy"
        const val MONTH_YEAR_FORMAT = "MMMM yyyy"
        const val CHART_DAILY_DATE_FORMAT = "dd/MM"
        const val CHART_MONTHLY_DATE_FORMAT = "MMMyy"
        const val API_DATE_FORMAT = "yyyy-MM-dd"
        const val SCHEDULE_DATE_FORMAT = "yyyyMMdd"

    }

    /**
     * Both patterns use the default locale; input that does not match the source pattern makes
     * parse throw ParseException to the caller.
     */
    fun convertChartMonth(rawMonthData: String, sourceFormat: String, targetFormat: String) : String {
        val sdf = SimpleDateFormat(sourceFormat)
        return SimpleDateFormat(targetFormat).format(sdf.parse(rawMonthData))
    }

    fun getCurrentDate(format: String = API_DATE_FORMAT): String {
        val currentTime = System.currentTimeMillis()
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(Date(currentTime))
    }

    fun convertDateToString(date: Date, format: String = API_DATE_FORMAT): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(date)
    }

    fun getFirstDateOfCurrentMonth(format: String = API_DATE_FORMAT): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DATE, 1)
        val date = Date(calendar.timeInMillis)
        return sdf.format(date)
    }

    fun getFirstDateOfPreviousMonth(monthCount: Int = 1, format: String = API_DATE_FORMAT): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        val calendar = Calendar.getInstance()
        val month = calendar[Calendar.MONTH]
        val monthNew = month - monthCount
        // When the count reaches back past January, the year moves back as far as monthCount
        // requires. In March, monthCount 1 gives February 1.
        if (month == 0 || monthNew < 0) {
            // Integer division truncates toward zero, so subtracting 11 first makes this a
            // floor-style year count. In January with monthCount 1, monthNew is -1 and yearShift
            // is -12 / 12 = -1, so the month becomes 11 and the year drops by one. With monthNew
            // -13, yearShift is -2 and the month is again 11.
            val yearShift = (monthNew - 11) / 12
            calendar[Calendar.MONTH] = monthNew - 12 * yearShift
            calendar[Calendar.YEAR] = calendar[Calendar.YEAR] + yearShift
        } else
            calendar[Calendar.MONTH] = monthNew

        calendar[Calendar.DATE] = 1
        val date = Date(calendar.timeInMillis)
        return sdf.format(date)
    }

    /**
     * Input that does not match the pattern yields the current moment instead of an exception, so
     * callers cannot tell a failed parse from now.
     */
    fun getDateFromString(source: String, format: String = API_DATE_FORMAT): Date {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return try {
            sdf.parse(source)
        } catch (e: ParseException) {
            Date()
        }
    }

    /**
     * Null gives false. Otherwise the current month index is read before the calendar is moved to
     * the given date, and the two month indexes are compared.
     */
    fun isCurrentMonth(date: Date?): Boolean {
        var result = false
        if (date!=null) {
            val calendar = Calendar.getInstance()
            val currentMonth = calendar[Calendar.MONTH]

            calendar.time = date
            val monthData = calendar[Calendar.MONTH]


            if (currentMonth == monthData) result = true
        }

        return result
    }

    /**
     * Moves the epoch milliseconds to 00:00:00 of that day in the default time zone and returns
     * the result as whole seconds in an Int.
     */
    fun getTodayStart(currentTime: Long): Int {
        val todayStartTime = GregorianCalendar()
        todayStartTime.timeInMillis = currentTime
        todayStartTime[Calendar.HOUR_OF_DAY] = 0
        todayStartTime[Calendar.MINUTE] = 0
        todayStartTime[Calendar.SECOND] = 0
        val time = todayStartTime.timeInMillis / 1000
        return (time).toInt()
    }

    fun getTodayEnd(currentTime: Long): Int {
        val cal = Calendar.getInstance()
        cal.time = Date(currentTime)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        // After the same midnight reset, one calendar day is added, so the result is the following
        // midnight in seconds.
        cal.add(Calendar.DATE, 1)
        val todayEnd = cal.timeInMillis / 1000
        return todayEnd.toInt()
    }

    fun getCurrentTimezoneOffset(): String {
        val tz = TimeZone.getDefault()
        val cal: Calendar = GregorianCalendar.getInstance(tz)
        // Includes any daylight-saving shift in force now. 25,200,000 ms gives "GMT+07:00";
        // -16,200,000 ms gives -4 hours and -270 % 60 = -30 minutes, which abs turns into
        // "GMT-04:30".
        val offsetInMillis = tz.getOffset(cal.timeInMillis)
        var offset = String.format(
            "%02d:%02d", Math.abs(offsetInMillis / 3600000),
            Math.abs(offsetInMillis / 60000 % 60)
        )
        offset = "GMT" + (if (offsetInMillis >= 0) "+" else "-") + offset
        return offset
    }

    @Throws(ParseException::class)
    fun formatMonthYear(rawDate: String): String {
        // The input has no zone suffix and is read as UTC, while output uses the device offset. So
        // 20:00 UTC falls on the next day on a GMT+07:00 device, and a non-matching string throws
        // ParseException.
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(rawDate)
        val outputFormat: DateFormat = SimpleDateFormat("MMMM yyyy", Locale("id", "ID"))
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())
        return outputFormat.format(date).toString()
    }
    fun flexibleFormatDate(rawDate: String, resultFormat: String): String {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(rawDate)
        val outputFormat: DateFormat = SimpleDateFormat(resultFormat, Locale("id", "ID"))
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())
        return outputFormat.format(date).toString()
    }
    fun formatDate(rawDate: String): String {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(rawDate)
        val outputFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("id", "ID"))
        outputFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())
        return outputFormat.format(date).toString()
    }

    /**
     * Epoch milliseconds of the UTC-read timestamp; no device offset applies.
     */
    fun getTimeFromDate(rawDate: String): Long {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(rawDate)

        return date.time
    }

    fun formatExpiredDate(expiredDate: String): String {
        val inputFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("id", "ID"))
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(expiredDate)

        // Only these three offsets get a zone label; any other leaves it empty, and the result
        // then ends with a space.
        val timeZone = when (getCurrentTimezoneOffset()) {
            "GMT+07:00" -> "WIB"
            "GMT+08:00" -> "WITA"
            "GMT+09:00" -> "WIT"
            else -> ""
        }

        val dateFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy | HH:mm:ss", Locale("id", "ID"))
        dateFormat.timeZone = TimeZone.getTimeZone(getCurrentTimezoneOffset())

        return "${dateFormat.format(date)} $timeZone"
    }

    fun longToDate(l: Long?): String {
        // Null gives an empty string; otherwise the default locale and zone are used.
        val date = l?.let { Date(it) } ?: return ""
        return SimpleDateFormat("dd-MM-yyyy").format(date)
    }

    fun calculateDays(l: Long): Long {
        val date1 = Date(l)
        val date2 = Date()
        val diff: Long = date1.time - date2.time
        // convert truncates toward zero, so 36 hours ahead gives 1, 36 hours ago gives -1, and
        // anything under a day either way gives 0.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }
}
