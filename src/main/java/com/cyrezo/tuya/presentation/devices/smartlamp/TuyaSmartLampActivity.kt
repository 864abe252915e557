/*
 * Runs the control screen for one smart lamp: it reads the device identity from the launching
 * intent, forwards taps to TuyaSmartLampViewModel and redraws itself from the view model's
 * LiveData and loading flow. Observers and click handlers are wired in onCreate before the view
 * model's listener and device subscription are started for deviceId, and onResume asks the view
 * model to reload the lamp through setupLampApi each time the screen comes back. Mode changes swap
 * the white or colour fragment, and navigation events open the schedule screen or the timer
 * dialog.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.toHourAndMinutes
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaSmartLampBinding
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import com.cyrezo.tuya.presentation.devices.smartlamp.mode.colour.ColourModeFragment
import com.cyrezo.tuya.presentation.devices.smartlamp.mode.white.WhiteModeFragment
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.cyrezo.tuya.presentation.schedule.TuyaSchedulerType
import com.cyrezo.tuya.presentation.schedule.timer.DeviceTimerDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TuyaSmartLampActivity : AppCompatActivity() {

    /**
     * Each extra is read lazily, on first use; a missing string extra becomes an empty string
     * rather than null.
     */
    private val deviceId by lazy {
        intent.getStringExtra("deviceId") ?: ""
    }
    private val deviceName by lazy {
        intent.getStringExtra("deviceName") ?: ""
    }
    private val brand by lazy {
        intent.getStringExtra("brand") ?: ""
    }
    private val category by lazy {
        intent.getStringExtra("category") ?: ""
    }

    /**
     * A missing flag counts as false, so the screen then shows the unsupported view.
     */
    private val isSupported by lazy {
        intent.getBooleanExtra("isSupported", false)
    }

    private val icon by lazy {
        intent.getStringExtra("icon") ?: ""
    }

    private val viewModel: TuyaSmartLampViewModel by viewModel()
    private lateinit var binding: ActivityTuyaSmartLampBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSmartLampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
        }
        // Picks the root's child: 1 when the device is not supported, otherwise 0. Views and
        // observers are still wired in both cases.
        binding.root.displayedChild = if (!isSupported) 1 else 0
        initViews()
        initObserver()
        initObserverLoading()
        viewModel.setupListener(deviceId)
        // Only non-null values are passed to onUpdateStatus. With the activity as owner, updates
        // are delivered only while it is at least started.
        viewModel.setupDeviceFirebase(deviceId).observe(this) {
            it?.let {
                viewModel.onUpdateStatus(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the property or schedule screen, so lamp
        // state is requested again each time.
        viewModel.setupLampApi(deviceId, category, brand)
    }

    private fun initViews() {
        binding.tvWhite.setOnClickListener {
            viewModel.onTapWhiteModeApi()
        }
        binding.tvColor.setOnClickListener {
            viewModel.onTapColourModeApi()
        }
        binding.vPower.setOnClickListener {
            viewModel.onTapPowerApi()
        }
        binding.vSchedule.setOnClickListener {
            viewModel.onTapSchedule()
        }
        binding.vTimer.setOnClickListener {
            viewModel.onTapTimer()
        }
    }

    private fun initObserver() {
        // The pair holds the SmartLampData and a mode code. 0 selects white and 1 selects colour;
        // any other code leaves the tabs and fragment as they are. Every emission replaces the
        // fragment, even when the mode has not changed.
        viewModel.workMode.observe(this) {
            when (it.second) {
                0 -> {
                    setWhiteMode(it.first)
                }
                1 -> {
                    setColourMode(it.first)
                }
            }
        }
        viewModel.power.observe(this) {
            when (it) {
                true -> {
                    binding.ivPower.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_solid_oval_green)
                    binding.ivPower.setImageResource(R.drawable.ic_power_white)
                    binding.tvPower.setTextColor(ContextCompat.getColor(this, R.color.green))
                }
                false -> {
                    binding.ivPower.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_solid_oval_black30)
                    binding.ivPower.setImageResource(R.drawable.ic_power)
                    binding.tvPower.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.tertiary60
                        )
                    )
                }
            }
        }
        viewModel.timer.observe(this) {
            // The label appears only when the first value is positive. INVISIBLE keeps its space
            // in the layout. The text is the opposite of the lamp's power: a lamp that is off gets
            // the timer_on string, while a lamp that is on, or whose power is still null, gets
            // timer_off.
            if (it.first > 0) {
                binding.tvSetTimer.visibility = View.VISIBLE
                binding.tvSetTimer.text = getString(
                    if (viewModel.power.value == false) R.string.device_smartlamp_text_timer_on else R.string.device_smartlamp_text_timer_off,
                    viewModel.smartLampData.name,
                    it.first.toHourAndMinutes()
                )
            } else {
                binding.tvSetTimer.visibility = View.INVISIBLE
            }
        }
        viewModel.navigationState.observe(this) {
            // The second value is the dp id handed to the picker or dialog. Other scheduler types
            // are ignored.
            when (it.first) {
                TuyaSchedulerType.Schedule -> {
                    showSchedulePicker(it.second)
                }
                TuyaSchedulerType.Timer -> {
                    showTimerDialog(it.second)
                }
                else -> {}
            }
        }
        viewModel.onlineStatus.observe(this) {
            // The offline banner shows whenever the view model reports the device as not online.
            if (it) {
                binding.deviceOffline.deviceOffline.gone()
            } else {
                binding.deviceOffline.deviceOffline.visible()
            }
        }
        viewModel.deviceName.observe(this) {
            supportActionBar?.title = it
        }
    }

    /**
     * repeatOnLifecycle cancels the collector on stop and starts a new one on start. collectLatest
     * drops a value still being handled once a newer one arrives.
     */
    private fun initObserverLoading() = lifecycleScope.launchWhenCreated {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.isLoading.collectLatest {
                    binding.progressBar.isVisible = it
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_property -> {
                // Opens the property screen with the intent's icon and the flag fixed to true.
                startActivity(
                    TuyaPropertyActivity.createIntent(
                        this,
                        deviceId,
                        brand,
                        true,
                        icon
                    )
                )
                true
            }
            // The Up arrow closes this activity instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setWhiteMode(data: SmartLampData) {
        binding.tvWhite.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.tvWhite.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_tab_lamp_control_selected
            )
        binding.tvColor.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.tertiary60
            )
        )
        binding.tvColor.background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_tab_lamp_control_normal
        )
        // The SmartLampData goes in as a fragment argument under DATA_EXTRAS. bundleOf accepts
        // only bundle-storable types, so the model must stay one of them.
        supportFragmentManager.beginTransaction().replace(
            binding.fragmentContainer.id,
            WhiteModeFragment().also {
                it.arguments = bundleOf(DATA_EXTRAS to data)
            }
        ).commit()
    }

    private fun setColourMode(data: SmartLampData) {
        binding.tvWhite.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.tertiary60
            )
        )
        binding.tvWhite.background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_tab_lamp_control_normal
        )
        binding.tvColor.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.tvColor.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_tab_lamp_control_selected
            )
        // This mirrors setWhiteMode with the selected and normal tab styles swapped.
        supportFragmentManager.beginTransaction().replace(
            binding.fragmentContainer.id,
            ColourModeFragment().also {
                it.arguments = bundleOf(DATA_EXTRAS to data)
            }
        ).commit()
    }

    private fun showSchedulePicker(dpId: String) {
        // The schedule screen receives the view model's current lamp name rather than the intent's
        // deviceName. Its func_code is always "switch_led", whatever dpId is passed.
        startActivity(
            Intent(
                this, TuyaScheduleActivity::class.java
            ).apply {
                putExtra("deviceId", deviceId)
                putExtra("brand", brand)
                putExtra("deviceName", viewModel.smartLampData.name)
                putExtra("dp_id", dpId)
                putExtra("func_code", "switch_led")
            }
        )
    }

    private fun showTimerDialog(dpId: String) {
        // A power value that is still null is passed as off. The dialog's result goes straight to
        // onSetTimer, and the dialog is shown without a tag.
        DeviceTimerDialog(
            deviceId,
            viewModel.smartLampData.name,
            dpId,
            viewModel.power.value ?: false
        ) {
            viewModel.onSetTimer(it)
        }.show(supportFragmentManager, null)
    }

    companion object {
        /**
         * The argument key under which setWhiteMode and setColourMode store the lamp data for the
         * mode fragment.
         */
        const val DATA_EXTRAS = "data_extras"
    }
}
