/*
 * Shows a smart plug control screen for the device whose id, brand, category, name and icon arrive
 * as Intent extras, and passes taps to TuyaSmartPlugViewModel. Firebase updates for the device go
 * into the view model through onUpdateStatus. The screen redraws from the view model's LiveData
 * (name, timer, online status) and from flows (loading, switch status, error), which are collected
 * only while the activity is STARTED. The schedule and timer buttons need the view model's
 * smartPlugData to be loaded. Because setupDevice is called from onResume, device data reloads
 * each time the screen comes back to the foreground.
 */
package com.cyrezo.tuya.presentation.devices.smartplug

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.toHourAndMinutes
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaSmartPlugBinding
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.cyrezo.tuya.presentation.schedule.timer.DeviceTimerDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaSmartPlugActivity : BaseSplitActivity() {

    /**
     * Assigned in onCreate before any observer or listener reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTuyaSmartPlugBinding
    /**
     * Each extra is read once, on first access, and a missing extra becomes an empty string rather
     * than null.
     */
    private val deviceId: String by lazy { intent.getStringExtra("deviceId").orEmpty() }
    private val brand: String by lazy { intent.getStringExtra("brand").orEmpty() }
    private val category: String by lazy { intent.getStringExtra("category").orEmpty() }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName").orEmpty() }
    private val icon: String by lazy { intent.getStringExtra("icon").orEmpty() }
    internal val viewModel: TuyaSmartPlugViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSmartPlugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title starts as the name from the Intent; the deviceName observer in
            // initObserver replaces it once the view model emits.
            title = deviceName
        }
        initObserver()
        initView()

        // Forwards each non-null device update to the view model; null emissions are dropped.
        viewModel.setupDeviceFirebase(deviceId).observe(this) {
            it?.let {
                viewModel.onUpdateStatus(it)
            }
        }

        viewModel.timer.observe(this, Observer {
            // The second value of the pair picks the "on" or "off" text, and the first is shown
            // through toHourAndMinutes. A value of 0 or less hides the label with isInvisible,
            // which keeps its layout space.
            if (it.first > 0) {
                binding.tvTimer.isVisible = true
                binding.tvTimer.text = getString(
                    if (it.second) R.string.device_smartplug_text_timer_on else R.string.device_smartplug_text_timer_off,
                    viewModel.smartPlugData?.name ?: deviceName,
                    it.first.toHourAndMinutes()
                )
            } else {
                binding.tvTimer.isInvisible = true
            }
        })

        viewModel.onlineStatus.observe(this, Observer {
            // The offline overlay is shown only while online status is false.
            if (it) {
                binding.deviceOffline.deviceOffline.gone()
            } else {
                binding.deviceOffline.deviceOffline.visible()
            }
        })
    }

    private fun initView() {
        // ivSwitch and vPower both call switchState; both are disabled while loading so a toggle
        // cannot be sent again mid-request.
        binding.ivSwitch.setOnClickListener {
            viewModel.switchState()
        }
        binding.vSchedule.setOnClickListener {
            // If smartPlugData is still null, a toast is shown instead of opening the schedule
            // screen.
            viewModel.smartPlugData?.let {
                val intent = Intent(this, TuyaScheduleActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                // Brand and function code are fixed values here and do not depend on the brand
                // extra.
                intent.putExtra("brand", "tuya")
                intent.putExtra("deviceName", it.name)
                intent.putExtra("dp_id", it.powerDpId)
                intent.putExtra("func_code", "switch_1")
                startActivity(intent)
            } ?: run {
                Toast.makeText(this, "Membuka halaman gagal, silakan coba beberapa saat lagi.", Toast.LENGTH_SHORT).show()
            }
        }
        binding.vPower.setOnClickListener {
            viewModel.switchState()
        }
        binding.vTimer.setOnClickListener {
            viewModel.smartPlugData?.let {
                // Passes the countdown code (empty when there is no countdown data) and the
                // current switch state; the dialog's result goes to onSetTimer. Nothing happens
                // when smartPlugData is null.
                DeviceTimerDialog(
                    deviceId,
                    it.name,
                    it.countDownData?.code.orEmpty(),
                    viewModel.switchStatus.value
                ) {
                    viewModel.onSetTimer(it)
                }.show(supportFragmentManager, null)
            }
        }
    }

    private fun initObserver() {
        viewModel.deviceName.observe(this) {
            supportActionBar?.title = it
        }
        // repeatOnLifecycle cancels these collectors when the activity stops and restarts them on
        // start. Each flow has its own launch because collectLatest suspends, so a single
        // coroutine would block the collectors after it.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.isLoading.collectLatest {
                        binding.progressBar.isVisible = it
                        binding.ivSwitch.isEnabled = !it
                        binding.vPower.isEnabled = !it
                    }
                }

                launch {
                    viewModel.switchStatus.collectLatest {
                        binding.ivSwitch.isSelected = it
                        binding.ivPower.isSelected = it
                        binding.tvPower.setTextColor(
                            if (it) {
                                ContextCompat.getColor(
                                    this@TuyaSmartPlugActivity,
                                    R.color.green
                                )
                            } else {
                                ContextCompat.getColor(
                                    this@TuyaSmartPlugActivity,
                                    R.color.tertiary60
                                )
                            }
                        )
                    }
                }

                launch {
                    viewModel.error.collectLatest {
                        // An empty error string is ignored, and any non-empty value shows the same
                        // generic message rather than the error text.
                        if (it.isNotEmpty()) {
                            Toast.makeText(
                                this@TuyaSmartPlugActivity,
                                getString(R.string.general_device_update_failed),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so data is reloaded after returning from the schedule or property
        // screens.
        viewModel.setupDevice(deviceId, category, brand)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_property -> {
                // Opens the property screen for the same device, passing its icon.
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
            android.R.id.home -> {
                // The up arrow finishes this activity instead of navigating to a declared parent.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
