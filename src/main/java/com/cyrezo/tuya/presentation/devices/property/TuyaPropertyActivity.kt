/*
 * Shows and edits the properties of one Tuya device named by intent extras. onCreate inflates the
 * view binding, starts the flow collectors and then asks the view model to load the device. Each
 * device the view model emits fills in the header, the detail rows and the notification switch,
 * and rebuilds the delete dialog. While loading, a shimmer placeholder replaces the details. Name
 * edits are debounced and sent to the view model, and on back press the confirmed new name goes
 * back to the caller if it differs from the loaded one.
 */
package com.cyrezo.tuya.presentation.devices.property

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityTuyaPropertyBinding
import com.cyrezo.tuya.domain.model.DeviceData

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class TuyaPropertyActivity : AppCompatActivity() {

	private lateinit var binding: ActivityTuyaPropertyBinding

	private val viewModel: TuyaPropertyViewModel by viewModel()

	/**
	 * A missing extra falls back to an empty string rather than null, so the view model and the
	 * clipboard receive "" when no id was passed.
	 */
	private val deviceId by lazy { intent.getStringExtra(DEVICE_ID_EXTRA) ?: "" }

	private val brand: String by lazy { intent.getStringExtra(BRAND_EXTRA) ?: "" }

	private val isSensor: Boolean by lazy { intent.getBooleanExtra(IS_SENSOR_EXTRA, false) }

	private val icon: String by lazy { intent.getStringExtra(ICON_EXTRA) ?: "" }

	/**
	 * Assigned only inside the device collector, which also enables btnDelete.
	 */
	private lateinit var alertDelete: Dialog

	/**
	 * deviceName holds the name as loaded and updatedName the latest name confirmed by
	 * renameDevice. Both are lateinit, which is why onBackPressed checks isInitialized before
	 * comparing them.
	 */
	private lateinit var deviceName: String
	private lateinit var updatedName: String

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityTuyaPropertyBinding.inflate(layoutInflater)
		setContentView(binding.root)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		initObserver()
		initView()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onBackPressed() {
		// The names are only known once the device has been loaded
		if (::updatedName.isInitialized && ::deviceName.isInitialized && updatedName != deviceName) {
			val intent = Intent()
			intent.putExtra(DEVICE_NEW_NAME, updatedName)
			setResult(Activity.RESULT_OK, intent)
		}
		super.onBackPressed()
	}

	private fun initView() {
		viewModel.brand = brand
		viewModel.getDevice(deviceId)

		binding.btnDelete.setOnClickListener {
			alertDelete.show()
		}

		binding.tvCopy.setOnClickListener {
			val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			val clip = ClipData.newPlainText("text", deviceId)
			clipboard.setPrimaryClip(clip)
			Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show()
		}
	}

	/**
	 * Here checked means offline notifications are on, the opposite of "offline" appearing in the
	 * list. For example, "null,offline" with checked true becomes "null", and "null" with checked
	 * false becomes "offline".
	 */
	private fun onClickOfflineNotification(checked: Boolean, device: DeviceData) {
		val disableNotification = if (checked && device.disableNotification.contains("offline")) {
			val tmp = device.disableNotification.split(",").toMutableList()
			tmp.remove("offline")
			tmp.joinToString(",")
		} else if (!checked && !device.disableNotification.contains("offline")) {
			val tmp = device.disableNotification.split(",").toMutableList()
			tmp.remove("null")
			tmp.add("offline")
			tmp.joinToString(",")
		} else {
			device.disableNotification
		}

		viewModel.updateDisableNotification(deviceId, disableNotification, checked)
	}

	/**
	 * repeatOnLifecycle cancels every child collector when the activity drops below STARTED and
	 * launches them again each time it returns to STARTED.
	 */
	private fun initObserver() = lifecycleScope.launchWhenCreated {
		lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
			launch {
				viewModel.deviceBean.collectLatest { device ->
					title = "Property ${if (device.sensorName.isNotEmpty()) {
						if (isSensor) {
							device.sensorName
						} else {
							"Gateway"
						}
					} else {
						"..."
					}}"
					// Each new device emission resets both names, so any rename confirmed earlier
					// is dropped from the back-press result.
					deviceName = device.sensorName
					updatedName = device.sensorName
					binding.etDeviceName.setText(device.sensorName)
					Glide.with(this@TuyaPropertyActivity)
						.load(icon)
						.into(binding.ivDevice)

					binding.tvIdVirtual.text =
						getString(
							R.string.tuya_property_id_virtual,
							device.sensorSerial.ifEmpty {
								"-"
							}
						)
					binding.tvIp.text =
						getString(R.string.tuya_property_ip, device.ip.ifEmpty { "-" })
					binding.tvMacAddress.text =
						getString(R.string.tuya_property_mac, device.macAddress.ifEmpty { "-" })
					binding.tvTimeZone.text =
						getString(R.string.tuya_property_time_zone, device.timeZone.ifEmpty { "-" })
					binding.btnDelete.isEnabled = true
					binding.shimmerViewContainer.visibility = View.GONE
					binding.groupListContainer.visibility = View.VISIBLE
					binding.lytNotification.visibility = View.VISIBLE

					// The switch is set to match the stored list before its listener is replaced,
					// so the listener sees the new device.
					binding.swNotificationOffline.isChecked =
						!device.disableNotification.contains("offline")

					// The listener is replaced on every emission so that it captures the latest
					// device and its current disableNotification value.
					binding.swNotificationOffline.setOnClickListener {
						onClickOfflineNotification(binding.swNotificationOffline.isChecked, device)
					}

					// The dialog is rebuilt for each emission so its message shows the current
					// name. The confirm action deletes by the activity's deviceId, and the cancel
					// action only dismisses.
					alertDelete = WidgetUtils.showAlert2Action(
						this@TuyaPropertyActivity,
						title = null,
						type = null,
						msg = getString(R.string.dialog_delete_device, device.sensorName),
						txBtn1 = getString(R.string.ya),
						txBtn2 = getString(R.string.batal),
						action1 = {
							viewModel.deleteTuyaDevice(deviceId)
						},
						action2 = {
							alertDelete.dismiss()
						},
					)
				}
			}

			launch {
				viewModel.error.collectLatest {
					Toast.makeText(
						this@TuyaPropertyActivity,
						it,
						Toast.LENGTH_SHORT
					).show()
				}
			}

			launch {
				viewModel.renameDevice.collectLatest { deviceName ->
					this@TuyaPropertyActivity.updatedName = deviceName
					supportActionBar?.title = "Property $deviceName"
				}
			}

			launch {
				viewModel.isLoading.collectLatest { isLoading ->
					binding.groupListContainer.isVisible = !isLoading
					binding.lytNotification.isVisible = !isLoading
					binding.shimmerViewContainer.isVisible = isLoading
				}
			}

			launch {
				// Only text that stays unchanged for 1000 ms is sent to the view model. Empty text
				// is ignored, so the name cannot be cleared this way.
				binding.etDeviceName.asFlow()
					.debounce(1000)
					.collect {
						if (it.isNotEmpty()) {
							viewModel.updateTuyaDevice(it, deviceId)
							binding.etDeviceName.clearFocus()
						}
					}
			}

			launch {
				viewModel.navigateToHome.collectLatest {
					// finishAffinity closes this task's activities before the main screen is
					// opened by class name with a refresh flag.
					finishAffinity()

					startActivity(
						Intent().setClassName(packageName, "com.cyrezo.indihomesmart.ui.MainActivity")
							.apply {
								putExtra("shouldRefresh", true)
							}
					)
				}
			}

			launch {
				viewModel.updateDisableNotification.collectLatest {
					Toast.makeText(
						this@TuyaPropertyActivity,
						it,
						Toast.LENGTH_SHORT
					).show()
				}
			}
		}
	}

	companion object {
		private const val DEVICE_ID_EXTRA = "deviceId"
		private const val BRAND_EXTRA = "brand"
		private const val IS_SENSOR_EXTRA = "isSensor"
		private const val ICON_EXTRA = "icon"

		@Deprecated("use refresh page instead")
		const val DEVICE_NEW_NAME = "device_new_name"

		/**
		 * Writes the extras under the same private keys that the lazy properties read back.
		 */
		fun createIntent(
			context: Context,
			deviceId: String,
			brand: String,
			isSensor: Boolean,
			icon: String
		) = Intent(context, TuyaPropertyActivity::class.java).apply {
			putExtra(DEVICE_ID_EXTRA, deviceId)
			putExtra(BRAND_EXTRA, brand)
			putExtra(IS_SENSOR_EXTRA, isSensor)
			putExtra(ICON_EXTRA, icon)
		}
	}
}
