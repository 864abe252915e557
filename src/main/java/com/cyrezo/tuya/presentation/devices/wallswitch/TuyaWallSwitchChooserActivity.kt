/*
 * Shows labels for two wall-switch channels taken from a parcelable WallSwitchModel in the
 * launching intent, and opens TuyaScheduleActivity for the tapped one. The channels are found by
 * the codes "switch_1" and "switch_2", matched ignoring case. The device id, brand and name extras
 * are forwarded unchanged, with the channel's dpId and code added. A channel missing from the
 * model leaves its label blank and its card inert.
 */
package com.cyrezo.tuya.presentation.devices.wallswitch

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaWallSwitchChooserBinding
import com.cyrezo.tuya.domain.model.WallSwitchData
import com.cyrezo.tuya.domain.model.WallSwitchModel
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity

class TuyaWallSwitchChooserActivity : AppCompatActivity() {

    private val binding: ActivityTuyaWallSwitchChooserBinding by lazy {
        ActivityTuyaWallSwitchChooserBinding.inflate(
            layoutInflater
        )
    }

    private val deviceId: String by lazy { intent.getStringExtra("deviceId") ?: "" }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName") ?: "" }
    private val brand: String by lazy { intent.getStringExtra("brand") ?: "" }

    private val wallSwitchModel: WallSwitchModel? by lazy {
        // extras is null when the intent carries none, which leaves the model, and so both
        // switches, null.
        intent.extras?.getParcelable(
            WALL_SWITCH_DATA
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.tuya_wallswitch_picker_title)
        }

        with(binding) {
            val switch1 = getSwitch("switch_1")
            val switch2 = getSwitch("switch_2")

            tvSwitch1Label.text = switch1?.name.orEmpty()
            cardSwitch1.setOnClickListener { showSchedulePicker(switch1) }

            tvSwitch2Label.text = switch2?.name.orEmpty()
            cardSwitch2.setOnClickListener { showSchedulePicker(switch2) }
        }
    }

    private fun showSchedulePicker(switchData: WallSwitchData?) {
        // A card whose switch was not found in the model does nothing on tap.
        switchData ?: return
        Intent(this, TuyaScheduleActivity::class.java).also {
            it.putExtra("deviceId", deviceId)
            it.putExtra("brand", brand)
            it.putExtra("deviceName", deviceName)
            // These two extras identify the tapped channel, while the other three are the same for
            // both cards.
            it.putExtra("dp_id", switchData.dpId)
            it.putExtra("func_code", switchData.code)
            startActivity(it)
        }
    }

    private fun getSwitch(code: String): WallSwitchData? {
        // Returns the first entry whose code matches ignoring case, so "SWITCH_1" matches
        // "switch_1". Returns null if the model or its list is absent or has no match.
        return wallSwitchModel?.switch?.find { it.code.equals(code, true) }
    }
}
