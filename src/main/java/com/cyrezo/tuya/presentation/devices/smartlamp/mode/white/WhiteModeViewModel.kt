/*
 * Holds the white-mode lamp state for a screen: brightness and temperature as value-and-flag
 * pairs, plus a percent label. setup seeds both pairs from lamp data with the flag false. The seek
 * bar and temperature picker listeners then update them as the user drags. Both controls share one
 * change field, which is set on start-tracking and cleared on stop, so each relies on the start,
 * progress, stop call order.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp.mode.white

import android.widget.SeekBar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.utils.views.ColorTemperaturePicker

import kotlin.Pair

class WhiteModeViewModel : ViewModel(), SeekBar.OnSeekBarChangeListener,
    ColorTemperaturePicker.OnProgressChangedListener {

    private val _brightness = MutableLiveData<Pair<Int, Boolean>>()
    private val _brightnessWithPercent = MutableLiveData<String>("0%")
    private val _temperature = MutableLiveData<Pair<Int, Boolean>>()

    private var change = false
    private var value = 0

    val brightness: LiveData<Pair<Int, Boolean>> = _brightness
    val brightnessWithPercent: LiveData<String> = _brightnessWithPercent
    val temperature: LiveData<Pair<Int, Boolean>> = _temperature

    fun setup(data: SmartLampData?) {
        data?.apply {
            // A missing bright or temperature falls back to 1000; null data posts nothing.
            val brightValue = bright?.value ?: 1000
            val temperatureValue = temperature?.value ?: 1000
            _brightness.postValue(Pair(brightValue, false))
            _temperature.postValue(Pair(temperatureValue, false))
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress below 10 is raised to 10 before integer division by 10, so 5 gives 1% and 537
        // gives 53%.
        val percent = when {
            progress < 10 -> 10
            else -> progress
        }.div(10)
        _brightnessWithPercent.postValue("$percent%")

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        change = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val progress = seekBar?.progress ?: 10
        // Posts only when a start-touch came first, using the same 10 floor without dividing.
        if (change) {
            val brightness = when {
                progress < 10 -> 10
                else -> progress
            }
            _brightness.postValue(Pair(brightness, true))
        }
        change = false
    }

    override fun onProgressChanged(progress: Int, isFromUser: Boolean) {
        value = progress
    }

    override fun onStartTrackingTouch() {
        change = true
    }

    override fun onStopTrackingTouch() {
        // Posts the last picker progress, flagged with the shared change value.
        _temperature.postValue(Pair(value, change))
        change = false
    }
}
