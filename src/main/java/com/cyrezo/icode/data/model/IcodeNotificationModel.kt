/*
 * Models an alarm notification and turns its device name, timestamp string and JSON analytics text
 * into display values. getTimeUTC pads short timestamps to the pattern that getFormattedTime and
 * getCalendar parse, and getDateRange builds on getCalendar. Analytics is decoded from
 * analyticsDescription with a caller-supplied Gson. Parcel write and read orders must match.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class IcodeNotificationModel(
    val alarmId: String = "",
    val aktifitas: String = "",
    val perangkat: String = "",
    val waktu: String = "",
    var analyticsDescription: String = "",
    var status: Int = 0
) : Parcelable {
    /**
     * Gson maps JSON keys onto the Analytics property names, so they must match exactly; malformed
     * text throws JsonSyntaxException.
     */
    @Throws(JsonSyntaxException::class)
    fun generateAnalytics(gson: Gson): Analytics {
        return gson.fromJson(analyticsDescription, Analytics::class.java)
    }

    // Takes the text inside the last parentheses of the device name
    fun isCamera(): Boolean {
        // With no parentheses the whole name is tested, so a bare name starting with IPC_ also
        // counts as a camera.
        return ".*\\((.*)\\)".toRegex().replace(perangkat, "$1")
            .startsWith("IPC_")
    }

    private fun getTimeUTC(): String {
        // A 19-character value has no milliseconds or zone, so .000GMT is appended to fit the
        // parse pattern as UTC.
        return if (waktu.length < 20) {
            "$waktu.000GMT"
        } else {
            waktu
        }
    }

    @Throws(ParseException::class)
    fun getFormattedTime(): String {
        val formatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

        // Input time in UTC
        val inputUtcTime = formatter.parse(getTimeUTC())!!
        val outputFormatter =
            SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault())
        // The instant is printed in the device's zone, so the clock time can differ from the
        // stored UTC one.
        outputFormatter.timeZone = TimeZone.getDefault()

        return outputFormatter.format(inputUtcTime.time)
    }

    @Throws(ParseException::class)
    fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        val formatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

        // Input time in UTC
        val inputUtcTime = formatter.parse(getTimeUTC())!!
        calendar.time = inputUtcTime
        return calendar
    }

    /**
     * Hours are not wrapped at 24; for example 3725000 ms gives 01:02:05.
     */
    fun getDuration(time: Long): String {
        return String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            time / 3600000, time / 60000 % 60, time / 1000 % 60
        )
    }

    @Throws(ParseException::class)
    fun getDateRange(): Array<Date> {
        val calendar = getCalendar()
        calendar[Calendar.DATE] = calendar[Calendar.DATE]
        // Hours, minutes and seconds are cleared for the day start, and adding one date lets
        // Calendar roll months and years.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startDate = calendar.time
        calendar.add(Calendar.DATE, 1)
        val endDate = calendar.time

        return arrayOf(startDate, endDate)
    }

    data class Analytics(
        val camera_id: String,
        val count_after: String,
        val count_before: String,
        val date_time: String,
        val frame_after: String,
        val frame_before: String,
        val frame_id: String,
        val notificationMessage: String,
        val object_name: String
    ) {
        @Throws(ParseException::class)
        fun getFormattedTime(): String {
            // No zone is in the pattern, so parsing and formatting share the default zone and only
            // the layout changes.
            val inputUtcTime = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(date_time)!!
            return SimpleDateFormat(
                "dd MMMM yyyy HH:mm:ss",
                Locale.getDefault()
            ).format(inputUtcTime.time)
        }
    }

    class Creator : Parcelable.Creator<IcodeNotificationModel> {
        override fun createFromParcel(parcel: Parcel): IcodeNotificationModel = IcodeNotificationModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<IcodeNotificationModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to rebuild the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IcodeNotificationModel> = Creator()
    }

    override fun describeContents(): Int  = 0

    /**
     * Must mirror createFromParcel: five strings in this order, then status.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(alarmId)
        out.writeString(aktifitas)
        out.writeString(perangkat)
        out.writeString(waktu)
        out.writeString(analyticsDescription)
        out.writeInt(status)
    }
}
