/*
 * Keeps the colour-mode lamp state and turns colour-picker and slider input into LightColour
 * updates. Saturation and value are held on a 0..1000 scale. setup seeds the picker colour and the
 * current LightColour, flagged false. onColorChanged takes the hue from an RGB int and joins it
 * with the last slider values. Each slider's progress callback stores its value and percent label,
 * and the matching stop-tracking call posts the merged LightColour with the remembered fromUser
 * flag.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp.mode.colour

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrezo.tuya.domain.model.LightColour
import com.cyrezo.tuya.domain.model.SmartLampData

class ColourModeViewModel : ViewModel() {

    private val _color = MutableLiveData<Int>()
    private val _saturationWithPercent = MutableLiveData("0%")
    private val _valueWithPercent = MutableLiveData("0%")
    /**
     * The Boolean is true for user-made changes and false when setup seeds the value.
     */
    private val _lightColour = MutableLiveData<Pair<LightColour, Boolean>>()

    val color: LiveData<Int> = _color
    val saturationWithPercent: LiveData<String> = _saturationWithPercent
    val valueWithPercent: LiveData<String> = _valueWithPercent
    val lightColour: LiveData<Pair<LightColour, Boolean>> = _lightColour

    /**
     * Shared by both sliders: each progress callback overwrites it, and each stop-tracking call
     * reads it and then resets it.
     */
    private var isFromUser = false
    private var valValue: Int = 1000
    private var saturationValue: Int = 1000

    fun setup(smartLampData: SmartLampData?) {
        smartLampData?.let { data ->
            val colour = data.lightColour ?: LightColour(
                h = 0,
                s = 1000,
                v = 1000
            )
            // Only the lamp's hue reaches the picker colour, and the stored s and v are not used
            // here.
            val hsv = floatArrayOf(
                colour.h.toFloat(),
                1000f,
                1000f
            )
            _lightColour.postValue(Pair(colour, false))
            _color.postValue(Color.HSVToColor(hsv))
        }
    }

    fun onColorChanged(color: Int) {
        val hsv = FloatArray(3)
        // Unpacks the red, green and blue bytes of the ARGB int, and hsv[0] receives hue in
        // degrees, e.g. 0xFFFF0000 gives 0.
        Color.RGBToHSV(
            color.shr(16).and(0xFF),
            color.shr(8).and(0xFF),
            color.and(0xFF),
            hsv
        )

        _lightColour.postValue(
            Pair(
                LightColour(
                    h = hsv[0].toInt(),
                    s = saturationValue,
                    v = valValue
                ),
                true
            )
        )
    }

    fun onSaturationProgressChanged(progress: Int, fromUser: Boolean) {
        isFromUser = fromUser
        // Floors saturation at 10, so progress 5 becomes 10 and shows "1%", and integer division
        // makes 999 show "99%".
        saturationValue = if (progress < 10) 10 else progress
        _saturationWithPercent.postValue("${saturationValue / 10}%")
    }

    fun onSaturationStopTracking() {
        // Without a posted value, the fallback is hue 0 at full saturation and value.
        val lightColour =
            _lightColour.value?.first ?: LightColour(h = 0, s = 1000, v = 1000)
        // Mutates the object held as the current value in place, so the old pair's colour changes
        // too.
        lightColour.s = saturationValue
        _lightColour.postValue(Pair(lightColour, isFromUser))
        isFromUser = false
    }

    fun onValueProgressChanged(progress: Int, fromUser: Boolean) {
        isFromUser = fromUser
        // Unlike saturation there is no floor, so value can reach 0 and show "0%".
        valValue = progress
        _valueWithPercent.postValue("${valValue / 10}%")
    }

    fun onValueStopTracking() {
        val lightColour =
            _lightColour.value?.first ?: LightColour(h = 0, s = 1000, v = 1000)
        lightColour.v = valValue
        _lightColour.postValue(Pair(lightColour, isFromUser))
        isFromUser = false
    }
}
