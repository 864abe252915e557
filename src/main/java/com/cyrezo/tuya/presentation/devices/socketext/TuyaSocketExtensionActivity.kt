/*
 * Drives the screen for a multi-outlet power strip with four sockets, a USB port and a master
 * power control. Each control is drawn from the view model's LiveData, and each tap is passed back
 * to the view model. onCreate reads the intent extras and sets up the action bar, then attaches
 * click listeners and observers before handing the device identity to the view model. It then
 * forwards every non-null Firebase update into onUpdateStatus. Navigation states from the view
 * model decide whether to open the socket picker, a rename dialog, the schedule screen or a timer
 * dialog, and the picker's result is routed back through onSelectedSocket.
 */
package com.cyrezo.tuya.presentation.devices.socketext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.utils.extensions.toHourAndMinutes
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaSocketExtensionBinding
import com.cyrezo.tuya.domain.model.SocketData
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import com.cyrezo.tuya.presentation.devices.socketext.picker.SocketExtensionPickerActivity
import com.cyrezo.tuya.presentation.devices.subdevice.RenameSubDeviceDialog
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleActivity
import com.cyrezo.tuya.presentation.schedule.TuyaSchedulerType
import com.cyrezo.tuya.presentation.schedule.timer.DeviceTimerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaSocketExtensionActivity : AppCompatActivity() {

    /**
     * These extras are read lazily from the launching intent on first use. A missing extra becomes
     * an empty string rather than null.
     */
    private val deviceId: String by lazy { intent.getStringExtra("deviceId").orEmpty() }
    private val brand: String by lazy { intent.getStringExtra("brand").orEmpty() }
    private val category: String by lazy { intent.getStringExtra("category").orEmpty() }
    private val icon: String by lazy { intent.getStringExtra("icon").orEmpty() }
    /**
     * Set in onCreate from the "deviceName" extra and replaced when the property screen returns a
     * new name. It must be assigned before showSchedulePicker or setupDevice read it, or lateinit
     * access throws.
     */
    private lateinit var deviceName: String
    private lateinit var binding: ActivityTuyaSocketExtensionBinding
    private val viewModel by viewModel<TuyaSocketExtensionViewModel>()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. Only a RESULT_OK result with a non-null Intent is handled.
     */
    private val pickerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    // The parcelable under "selected_socket" may itself be null if the picker did
                    // not put one, and it is passed on as is.
                    viewModel.onSelectedSocket(data.getParcelableExtra("selected_socket"))
                }
            }
        }

    /**
     * Receives the outcome of the property screen. Only a non-empty "device_new_name" replaces the
     * held name and the title, so an empty or absent value keeps the current name.
     */
    private val tuyaPropertyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("device_new_name")?.let {
                    if (it.isNotEmpty()) {
                        deviceName = it
                        supportActionBar?.title = it
                    }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaSocketExtensionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigned here, before the action bar title and setupDevice use it.
        deviceName = intent.getStringExtra("deviceName").orEmpty()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
        }

        initViews()
        initObserver()

        viewModel.setupDevice(
            deviceId = deviceId,
            deviceName = deviceName,
            category = category,
            brand = brand
        )
        // The returned LiveData is bound to this activity's lifecycle, so updates stop when it is
        // destroyed. Null emissions are skipped, and every other value is pushed into the view
        // model's status handling.
        viewModel.setupDeviceFirebase(deviceId).observe(this@TuyaSocketExtensionActivity) { data ->
            data?.let {
                viewModel.onUpdateStatus(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the property entry that onOptionsItemSelected handles under R.id.menu_property.
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_property -> {
                // Opens the property screen with isSensor set to true. Its result comes back
                // through tuyaPropertyLauncher, which may rename the device.
                tuyaPropertyLauncher.launch(
                    TuyaPropertyActivity.createIntent(
                        context = this,
                        deviceId = deviceId,
                        brand = brand,
                        isSensor = true,
                        icon = icon
                    )
                )
                true
            }
            // The action bar up arrow simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each socket has two tap targets. The icon goes to the onTapSwitch handlers, and the label
     * goes to the separate name handlers. Power, schedule and timer taps are also left to the view
     * model to decide on.
     */
    private fun initViews() {
        binding.apply {
            ivSocket1.setOnClickListener { viewModel.onTapSwitch1() }
            ivSocket2.setOnClickListener { viewModel.onTapSwitch2() }
            ivSocket3.setOnClickListener { viewModel.onTapSwitch3() }
            ivSocket4.setOnClickListener { viewModel.onTapSwitch4() }
            ivSocketUsb.setOnClickListener { viewModel.onTapSwitchUsb() }
            tvSocket1.setOnClickListener { viewModel.onTapSwitch1Name() }
            tvSocket2.setOnClickListener { viewModel.onTapSwitch2Name() }
            tvSocket3.setOnClickListener { viewModel.onTapSwitch3Name() }
            tvSocket4.setOnClickListener { viewModel.onTapSwitch4Name() }
            tvSocketUsb.setOnClickListener { viewModel.onTapSwitchUsbName() }
            vPower.setOnClickListener { viewModel.onTapPower() }
            vSchedule.setOnClickListener { viewModel.onTapSchedule() }
            vTimer.setOnClickListener { viewModel.onTapTimer() }
        }
    }

    private fun initObserver() {
        viewModel.apply {
            power.observe(this@TuyaSocketExtensionActivity) {
                // Chooses the power button styling from the observed Boolean. On gives a green
                // oval, a white icon and green text. Off gives a black30 oval, the plain icon and
                // tertiary60 text.
                fun initCheckboxState() {
                    if (it) {
                        binding.apply {
                            ivPower.background =
                                ContextCompat.getDrawable(this@TuyaSocketExtensionActivity, R.drawable.bg_solid_oval_green)
                            ivPower.setImageResource(R.drawable.ic_power_white)
                            tvPower.setTextColor(
                                ContextCompat.getColor(
                                    this@TuyaSocketExtensionActivity,
                                    R.color.green
                                )
                            )
                        }
                    } else {
                        binding.apply {
                            ivPower.background =
                                ContextCompat.getDrawable(this@TuyaSocketExtensionActivity, R.drawable.bg_solid_oval_black30)
                            ivPower.setImageResource(R.drawable.ic_power)
                            tvPower.setTextColor(
                                ContextCompat.getColor(
                                    this@TuyaSocketExtensionActivity,
                                    R.color.tertiary60
                                )
                            )
                        }
                    }
                }
                if (it == true) initCheckboxState() else if (it == false) initCheckboxState()

            }
            // Each switch LiveData delivers a SocketData. power picks the on or off icon, name
            // fills the label, and countDown drives the timer label below it.
            switch1.observe(this@TuyaSocketExtensionActivity) {
                binding.ivSocket1.setImageResource(if (it.power) R.drawable.ic_socket_ext_on else R.drawable.ic_socket_ext_off)
                binding.tvSocket1.text = it.name
                setSocketTimer(binding.tvSocket1Timer, it)
            }
            switch2.observe(this@TuyaSocketExtensionActivity) {
                binding.ivSocket2.setImageResource(if (it.power) R.drawable.ic_socket_ext_on else R.drawable.ic_socket_ext_off)
                binding.tvSocket2.text = it.name
                setSocketTimer(binding.tvSocket2Timer, it)
            }
            switch3.observe(this@TuyaSocketExtensionActivity) {
                binding.ivSocket3.setImageResource(if (it.power) R.drawable.ic_socket_ext_on else R.drawable.ic_socket_ext_off)
                binding.tvSocket3.text = it.name
                setSocketTimer(binding.tvSocket3Timer, it)
            }
            switch4.observe(this@TuyaSocketExtensionActivity) {
                binding.ivSocket4.setImageResource(if (it.power) R.drawable.ic_socket_ext_on else R.drawable.ic_socket_ext_off)
                binding.tvSocket4.text = it.name
                setSocketTimer(binding.tvSocket4Timer, it)
            }
            // switch5 backs the USB port, so it uses the USB icon pair but the same label and
            // timer handling as the sockets.
            switch5.observe(this@TuyaSocketExtensionActivity) {
                binding.ivSocketUsb.setImageResource(if (it.power) R.drawable.ic_socket_ext_usb_on else R.drawable.ic_socket_ext_usb_off)
                binding.tvSocketUsb.text = it.name
                setSocketTimer(binding.tvSocketUsbTimer, it)
            }
            // Dispatches one-shot navigation requests emitted by the view model. State types not
            // matched here are ignored.
            navigationState.observe(this@TuyaSocketExtensionActivity) { state ->
                when (state) {
                    is SocketExtensionNavigationState.OnSelectedSocket -> {
                        // A socket chosen for a Schedule opens the schedule screen, and one chosen
                        // for a Timer opens the timer dialog. Any other scheduler type does
                        // nothing.
                        when(state.type) {
                            TuyaSchedulerType.Schedule -> showSchedulePicker(state.selectedSocket)
                            TuyaSchedulerType.Timer -> showTimerDialog(state.selectedSocket)
                            else -> {}
                        }
                    }
                    is SocketExtensionNavigationState.OnTapWidget -> {
                        pickerResult.launch(
                            Intent(this@TuyaSocketExtensionActivity, SocketExtensionPickerActivity::class.java).apply {
                                // The list is copied into an ArrayList because
                                // putParcelableArrayListExtra accepts only that type. The picker
                                // reads it under "socket_list_param".
                                val list = ArrayList<SocketData>(state.socketList)
                                putParcelableArrayListExtra("socket_list_param", list)
                            }
                        )
                    }
                    is SocketExtensionNavigationState.OnTapRename -> {
                        // With no selected socket no dialog is shown. The dialog gets the device
                        // id and the socket's code and current name. On success, the socket and
                        // the new name go back to the view model.
                        state.selectedSocket?.let {
                            RenameSubDeviceDialog(deviceId, it.code,
                                it.name) { name ->
                                viewModel.onSuccessRenameSubDevice(it, name)
                            }.show(supportFragmentManager, null)
                        }
                    }
                    else -> {}
                }
            }
            onlineStatus.observe(this@TuyaSocketExtensionActivity) {
                // The offline overlay is hidden while the device reports online and shown
                // otherwise.
                if (it) binding.deviceOffline.deviceOffline.gone()
                else binding.deviceOffline.deviceOffline.visible()
            }
            loading.observe(this@TuyaSocketExtensionActivity) {
                binding.progressBar.visibility =
                    if (it) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * Shows the countdown label only when countDown.value is above zero, so 0 or a negative value
     * hides it. The wording depends on power. A socket that is on shows the "timer off" string,
     * because the countdown will switch it off. A socket that is off shows the "timer on" string.
     * The value is formatted with toHourAndMinutes.
     */
    private fun setSocketTimer(view: TextView, data: SocketData) {
        if (data.countDown.value > 0) {
            view.visibility = View.VISIBLE
            view.text = getString(
                if (data.power) R.string.tuya_socketext_socket_label_timer_off
                else R.string.tuya_socketext_socket_label_timer_on,
                data.countDown.value.toHourAndMinutes())
        } else view.visibility = View.GONE
    }

    /**
     * A null socket opens nothing. Otherwise the schedule screen receives the device identity and
     * the current deviceName, which may already reflect a rename. It also receives the socket's
     * dpId and function code, so the schedule targets that one outlet.
     */
    private fun showSchedulePicker(data: SocketData?) {
        if (data != null) {
            val intent = Intent(this, TuyaScheduleActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("brand", brand)
            intent.putExtra("deviceName", deviceName)
            intent.putExtra("dp_id", data.dpId)
            intent.putExtra("func_code", data.code)
            startActivity(intent)
        }
    }

    /**
     * The dialog is given the socket's countdown function code and its current power state. The
     * seconds it returns are sent to the view model together with the socket through onTimerSet. A
     * null socket shows no dialog.
     */
    private fun showTimerDialog(data: SocketData?) {
        if (data != null) {
            DeviceTimerDialog(deviceId, data.name,
                data.countDown.code, data.power) { seconds ->
                viewModel.onTimerSet(data, seconds)
            }.show(supportFragmentManager, null)
        }
    }
}
