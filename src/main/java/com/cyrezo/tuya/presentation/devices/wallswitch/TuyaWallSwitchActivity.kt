/*
 * Shows and controls a two-gang wall switch. Intent extras identify the device, taps and long
 * presses are sent to TuyaWallSwitchViewModel, and its LiveData (title, per-switch state, all-on
 * and all-off state, online status, loading) is drawn into the layout. State arrives two ways: the
 * LiveData returned by setupDeviceFirebase feeds non-null values into onUpdateStatus, and
 * setupDevice runs again on every onResume. The menu opens the property screen and the schedule
 * view opens a chooser screen, both for the same device.
 */
package com.cyrezo.tuya.presentation.devices.wallswitch

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaWallSwitchBinding
import com.cyrezo.tuya.domain.model.WallSwitchModel
import com.cyrezo.tuya.presentation.devices.property.TuyaPropertyActivity
import com.cyrezo.tuya.presentation.devices.subdevice.RenameSubDeviceDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaWallSwitchActivity : AppCompatActivity() {

    /**
     * Each extra is read from the launching intent on first access only; a missing extra becomes
     * an empty string, never null.
     */
    private val deviceId: String by lazy { intent.getStringExtra("deviceId") ?: "" }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName") ?: "" }
    private val brand: String by lazy { intent.getStringExtra("brand") ?: "" }
    private val category: String by lazy { intent.getStringExtra("category") ?: "" }
    private val icon: String by lazy { intent.getStringExtra("icon") ?: "" }
    /**
     * Assigned in onCreate before initViews and initObserver touch it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTuyaWallSwitchBinding
    /**
     * The Koin viewModel() delegate scopes the view model to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel: TuyaWallSwitchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTuyaWallSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title starts as the intent's name; the deviceName observer replaces it once the
            // view model emits.
            title = deviceName
        }
        initViews()
        initObserver()
        // Views and observers are set up first, so the first status update already has listeners
        // and bindings in place.
        viewModel.setupDeviceFirebase(deviceId).observe(this) {
            // Null emissions are skipped, so the screen keeps its last state.
            if (it != null) viewModel.onUpdateStatus(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tuya_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_property -> {
                // Opens the property screen for the same device, brand and icon.
                startActivity((TuyaPropertyActivity.createIntent(this, deviceId, brand, true, icon)))
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including a return from the property or chooser screen, so device
        // state is loaded again each time.
        viewModel.setupDevice(deviceId, category, brand)
    }

    private fun initViews() {
        binding.btnLightSwitch1.setOnClickListener {
            viewModel.onTapSwitch1(deviceId)
        }
        binding.btnLightSwitch1.setOnLongClickListener {
            // The switch is looked up by its code. If none is found, no dialog opens, but the long
            // press is still consumed.
            val data = viewModel.getSwitch("switch_1")
            if (data != null) {
                // The dialog's callback hands the new name, along with the switch data as it was
                // before the rename, to the view model.
                RenameSubDeviceDialog(deviceId, data.code, data.name) {
                    viewModel.onSuccessRenameSubDevice(data, it)
                }.show(supportFragmentManager, null)
            }
            // Returning true consumes the long press, so the click listener does not fire when the
            // finger lifts.
            true
        }
        binding.btnLightSwitch2.setOnClickListener {
            viewModel.onTapSwitch2(deviceId)
        }
        // Same rename flow as the first button, keyed by "switch_2".
        binding.btnLightSwitch2.setOnLongClickListener {
            val data = viewModel.getSwitch("switch_2")
            if (data != null) {
                RenameSubDeviceDialog(deviceId, data.code, data.name) {
                    viewModel.onSuccessRenameSubDevice(data, it)
                }.show(supportFragmentManager, null)
            }
            true
        }
        // All on and all off send a single power command for the whole device, with true or false.
        binding.ivAllOn.setOnClickListener {
            viewModel.onTapPower(deviceId, true)
        }
        binding.ivAllOff.setOnClickListener {
            viewModel.onTapPower(deviceId, false)
        }
        binding.vSchedule.setOnClickListener {
            // showSchedulePicker does nothing while the view model's data is null.
            showSchedulePicker(viewModel.data)
        }
    }


    private fun initObserver() {
        viewModel.deviceName.observe(this) {
            supportActionBar?.title = it
        }
        // All on and all off are styled independently. When true, the button gets a green oval, a
        // white icon and a green label. When false, it gets a grey oval and grey tints.
        viewModel.allOn.observe(this) {
            when(it) {
                true -> {
                    binding.ivAllOn.background = ContextCompat.getDrawable(this, R.drawable.bg_solid_oval_green)
                    binding.ivAllOn.setColorFilter(ContextCompat.getColor(this, R.color.white))
                    binding.tvAllOn.setTextColor(ContextCompat.getColor(this, R.color.green))
                }
                false -> {
                    binding.ivAllOn.background = ContextCompat.getDrawable(this, R.drawable.bg_solid_oval_black30)
                    binding.ivAllOn.setColorFilter(ContextCompat.getColor(this, R.color.tertiary60))
                    binding.tvAllOn.setTextColor(ContextCompat.getColor(this, R.color.tertiary60))
                }
            }
        }
        viewModel.allOff.observe(this) {
            when(it) {
                true -> {
                    binding.ivAllOff.background = ContextCompat.getDrawable(this, R.drawable.bg_solid_oval_green)
                    binding.ivAllOff.setColorFilter(ContextCompat.getColor(this, R.color.white))
                    binding.tvAllOff.setTextColor(ContextCompat.getColor(this, R.color.green))
                }
                false -> {
                    binding.ivAllOff.background = ContextCompat.getDrawable(this, R.drawable.bg_solid_oval_black30)
                    binding.ivAllOff.setColorFilter(ContextCompat.getColor(this, R.color.tertiary60))
                    binding.tvAllOff.setTextColor(ContextCompat.getColor(this, R.color.tertiary60))
                }
            }
        }
        viewModel.switch1.observe(this) {
            // isSelected drives the button's selector state for on or off.
            binding.btnLightSwitch1.isSelected = it.power
            binding.tvSwitch1.text = it.name
        }
        viewModel.switch2.observe(this) {
            binding.btnLightSwitch2.isSelected = it.power
            binding.tvSwitch2.text = it.name
        }
        // Any value other than true, null included, shows the offline overlay.
        viewModel.onlineStatus.observe(this) {
            when(it) {
                true -> binding.deviceOffline.deviceOffline.gone()
                else -> binding.deviceOffline.deviceOffline.visible()
            }
        }
        viewModel.isLoading.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun showSchedulePicker(data: WallSwitchModel?) {
        if (data != null) {
            val intent = Intent(this, TuyaWallSwitchChooserActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("brand", brand)
            // The name sent on is taken from the view model's data, not from the intent extra.
            intent.putExtra("deviceName", viewModel.data.deviceName)
            // The model goes into the intent under WALL_SWITCH_DATA, so it must be Serializable or
            // Parcelable.
            intent.putExtra("WALL_SWITCH_DATA", data)
            startActivity(intent)
        }
    }
}
