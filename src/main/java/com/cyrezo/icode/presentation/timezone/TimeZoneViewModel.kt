package com.cyrezo.icode.presentation.timezone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.p2p.core.P2PHandler
import com.cyrezo.icode.data.response.TimeZoneResponse
import com.cyrezo.indihomesmart.common.utils.Event

/**
 * The camera's time zone: the list to pick from, the zone shown as current, and the set request
 * whose reply comes back as the RET_SET_TIME_ZONE broadcast handled by receiver.
 */
class TimeZoneViewModel : ViewModel() {

    companion object {
        const val ACTION_RET_SET_TIME_ZONE = "com.cyrezo.smarthome.ui.player.RET_SET_TIME_ZONE"
        const val DEFAULT_TIME_ZONE = "UTC +07:00"

        /**
         * The camera counts its zones from UTC -11:00 (code 0) to UTC +12:00 (code 23), so UTC
         * +07:00 is code 18.
         */
        private val ZONES = listOf(
            "Midway, Samoa",
            "Hawaii",
            "Alaska",
            "Pacific Time (US & Canada)",
            "Mountain Time (US & Canada)",
            "Central Time (US & Canada), Mexico City",
            "Eastern Time (US & Canada), Bogota, Lima",
            "Atlantic Time (Canada), Caracas",
            "Brasilia, Buenos Aires",
            "Atlantik Tengah",
            "Azores, Cape Verde",
            "London, Lisbon, Dublin",
            "Amsterdam, Berlin, Paris, Roma",
            "Athena, Kairo, Helsinki",
            "Moskow, Riyadh, Istanbul",
            "Abu Dhabi, Dubai, Baku",
            "Islamabad, Karachi, Tashkent",
            "Dhaka, Almaty",
            "Jakarta, Bangkok, Hanoi (WIB)",
            "Makassar, Denpasar, Singapura, Kuala Lumpur (WITA)",
            "Jayapura, Ambon, Tokyo, Seoul (WIT)",
            "Sydney, Melbourne, Guam",
            "Kepulauan Solomon, Kaledonia Baru",
            "Auckland, Fiji"
        )

        private fun tzValue(code: Int): String {
            val offset = code - 11
            return "UTC %s%02d:00".format(if (offset < 0) "-" else "+", Math.abs(offset))
        }
    }

    var serial: String = ""
    var verify: String = ""
    var isUpdateTimeZone = false

    private var _currentTimeZone = DEFAULT_TIME_ZONE
    val currentTimeZone: String get() = _currentTimeZone

    private val _timeZoneList = MutableLiveData(buildTimeZoneList())
    val timeZoneList: LiveData<ArrayList<TimeZoneResponse.Data>> = _timeZoneList

    private val _onSuccess = MutableLiveData<Event<Unit>>()
    val onSuccess: LiveData<Event<Unit>> = _onSuccess

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * The zone asked for by the running request; it becomes current when the camera accepts it.
     */
    private var requestedTimeZone: String? = null

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != ACTION_RET_SET_TIME_ZONE) return
            _isLoading.value = false
            // 0 is success; the camera keeps its old zone otherwise.
            if (intent.getIntExtra("result", -1) == 0) {
                requestedTimeZone?.let { setCurrentTimeZone(it) }
                _onSuccess.value = Event(Unit)
            }
            requestedTimeZone = null
        }
    }

    fun setCurrentTimeZone(timeZone: String) {
        _currentTimeZone = timeZone
    }

    /**
     * Publishes the zone list again with the current zone marked as selected.
     */
    fun refreshTimeZoneList() {
        _timeZoneList.value = buildTimeZoneList()
    }

    fun setTimeZone(p2pHandler: P2PHandler, tzCode: Int) {
        requestedTimeZone = _timeZoneList.value?.firstOrNull { it.tzCode == tzCode.toString() }?.tzValue
        _isLoading.value = true
        p2pHandler.setTimeZone(serial, verify, tzCode, 0)
    }

    private fun buildTimeZoneList(): ArrayList<TimeZoneResponse.Data> =
        ZONES.mapIndexedTo(ArrayList()) { code, cities ->
            val value = tzValue(code)
            TimeZoneResponse.Data("($value) $cities", code.toString(), value, value == _currentTimeZone)
        }
}
