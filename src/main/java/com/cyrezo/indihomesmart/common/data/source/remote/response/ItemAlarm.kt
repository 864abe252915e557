/*
 * Parcelable alarm record filled from JSON by its serialized names. Display getters go through
 * convertDate, which reads alarmTime as UTC and reformats it in the device's zone and locale,
 * returning the raw string on failure; dateOnly and timeOnly add Indonesian labels to that output.
 * The is* checks classify the alarm's source from describe, alarmType and devSerial.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Parcelize
data class ItemAlarm(
	@SerializedName("alarmId") val alarmId: String,
	@SerializedName("alarmTime") val alarmTime: String,
	@SerializedName("alarmType") val alarmType: String,
	@SerializedName("channel") val channel: Int,
	@SerializedName("channelName") val channelName: String,
	@SerializedName("channelType") val channelType: Int,
	@SerializedName("crypt") val crypt: Int,
	@SerializedName("describe") val describe: String,
	@SerializedName("devSerial") val devSerial: String,
	@SerializedName("deviceId") val deviceId: String,
	@SerializedName("isread") var isread: String,
	@SerializedName("location") val location: String,
	@SerializedName("picture_id") val pictureId: String?,
	@SerializedName("picture_shortUrl") val pictureShortUrl: String,
	@SerializedName("picture_url") val pictureUrl: String,
	@SerializedName("relationId") val relationId: String,
	@SerializedName("status") val status: Int,
	@SerializedName("linkage_serial") val linkageSerial: String?,
	@SerializedName("message") val message: String?,
	var isSelected: Boolean = false,
	val invoiceNumber: String? = null
): Parcelable {

	/**
	 * Returns alarmTime unchanged, without the time zone conversion the other getters apply.
	 */
	val strDate : String
		get() = alarmTime

	val detailDate : String
		get() = convertDate("dd/MM/yyyy HH:mm:ss")

	val dateOnly : String
		get() {
			// Formats to day precision and parses back so isToday gets the millis of that local
			// day's midnight; today's alarms get the "Hari ini / " prefix.
			val strDate = convertDate("dd-MM-yyyy")
			val dateString = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(strDate)
			// A null parse result falls back to now, which counts as today.
			val isToday = DateUtils.isToday(dateString?.time ?: Date().time)
			return if (isToday) "Hari ini / $strDate"
			else strDate
		}

	val timeOnly : String
		get() {
			val strTime = convertDate("HH:mm")
			val split = strTime.split(":")
			val hour = split[0].toInt()
			val minute = split[1].toInt()

			// Time-of-day label in Indonesian, shifted one minute past the hour boundaries
			val cond : String
			// Each later label starts one minute after the hour: 10:00 is Pagi, 10:01 Siang; 15:01
			// Sore; 18:01 Malam.
			when {
				hour in 0..3 -> {
					cond = "Dini hari"
				}
				hour in 4..10 -> {
					if(hour == 10 && minute >= 1){
						cond = "Siang"
					} else {
						cond = "Pagi"
					}
				}
				hour in 11..15 -> {
					if(hour == 15 && minute >= 1){
						cond = "Sore"
					} else {
						cond = "Siang"
					}
				}
				hour in 16..18 -> {
					if(hour == 18 && minute >= 1){
						cond = "Malam"
					} else {
						cond = "Sore"
					}
				}
				hour in 19..23 -> {
					cond = "Malam"
				}
				else -> {
					cond = ""
				}
			}


			return "$cond $strTime"

		}

	private fun convertDate(format: String) : String {
		val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
		// Parsing in UTC while output uses the default zone shifts the time: T17:30:00 on a UTC+7
		// device formats as 00:30 on the next day.
		input.timeZone = TimeZone.getTimeZone("UTC")

		val output = SimpleDateFormat(format, Locale.getDefault())
		return try {
			val oneWayTripDate = input.parse(alarmTime) //parse input
			output.format(oneWayTripDate ?: Date()) //format output
		} catch (e: Throwable) {
			alarmTime
		}
	}

	/**
	 * Requires describe to be exactly "tuya" and alarmType one of the two listed values.
	 */
	fun isTuyaIPC() : Boolean = describe == "tuya" && (alarmType == "movement_detect_pic" || alarmType == "alarm_message")

	/**
	 * Prefix tests are case-sensitive; the lone "E" prefix accepts any serial starting with
	 * capital E.
	 */
	fun isEzviz() : Boolean =
		devSerial.startsWith("167") || devSerial.startsWith("174")
					|| devSerial.startsWith("8154") || devSerial.startsWith("E")

	fun isIcode() : Boolean = devSerial.startsWith("IPC_")

	fun isIruma() : Boolean = devSerial.startsWith("IRMSA")

	fun isAnalytics() : Boolean = alarmType == "analytics" || alarmType.contains("analytic")

}
