/*
 * Shows the live view of an "icode" camera on top of BaseIPCActivity, taking the camera's serial,
 * password, name and data from intent extras. It registers itself with the MediaPlayer singleton
 * for capture, PTS and render callbacks, and forwards render notifications to
 * NewIcodePlayerViewModel. From the view model it observes playback requests, bitrate and video
 * quality. The settings screen is opened through a result launcher whose returned extras flow back
 * into this activity's intent. A broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, so the two must stay paired.
 */
package com.cyrezo.icode.presentation.player.new_

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.p2p.core.MediaPlayer
import com.p2p.core.utils.MyUtils
import com.cyrezo.icode.R
import com.cyrezo.icode.di.IcodeModuleLoader
import com.cyrezo.icode.di.viewModelModule
import com.cyrezo.icode.presentation.playback.IcodePlaybackActivity
import com.cyrezo.icode.presentation.player.new_.camera.ICodeCameraFragment
import com.cyrezo.icode.presentation.player.properties.IcodeCameraPropertiesActivity
import com.cyrezo.indihomesmart.common.domain.model.CameraQuality
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCActivity
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCFragment
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class NewIcodePlayerActivity : BaseIPCActivity(), MediaPlayer.ICapture, MediaPlayer.IVideoPTS {

	private lateinit var deviceName: String
	var isCameraReady = false
	private val cameraSerial by lazy { intent.getStringExtra("cameraSerial") ?: "" }
	private val dataCamera by lazy { intent.getParcelableExtra<DeviceData>("dataCamera") }
	private val cameraPass by lazy { intent.getStringExtra("cameraPass") ?: "" }
	private val dbId by lazy { intent.getIntExtra("dbId", 0) }
	val isMinimized by lazy { intent.getBooleanExtra("minimized", false) }

	private val icodeViewModel by viewModel<NewIcodePlayerViewModel>()

	/**
	 * A removed device finishes this screen. Returned extras are merged into this activity's
	 * intent, so later forwards of the intent (settings, playback) carry them. An empty new name
	 * is ignored.
	 */
	private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == RESULT_OK) {
			result.data?.let {
				if (it.getBooleanExtra("is_device_removed", false)) {
					finish()
				}
			}
			result.data?.extras?.let { intent.putExtras(it) }
			result.data?.getStringExtra("device_new_name")?.let {
				if (it.isNotEmpty()) {
					deviceName = it
					supportActionBar?.title = it
				}
			}
		}
	}

	override fun getCameraName(): String = deviceName

	override fun getCameraBrand(): String = "icode"

	override var cloudStatus: String = "disable"

	override fun onCloudServiceClicked() {
	}

	override fun getCameraFragment(): BaseIPCFragment = ICodeCameraFragment.newInstance(
		cameraSerial,
		cameraPass,
		deviceName
	)

	override fun getAvailableQuality(): List<CameraQuality> = listOf(
		CameraQuality.AUTO,
		CameraQuality.HD,
		CameraQuality.SD
	)

	override fun goToSettingsPage() {
		val i = Intent(this, IcodeCameraPropertiesActivity::class.java).apply {
			putExtras(intent)
			putExtra("dataCamera", dataCamera)
			putExtra("cameraName", deviceName)
		}
		resultLauncher.launch(i)
	}

	override fun goToMultiviewPage() {
		TODO("Not yet implemented")
	}

	override fun goToPlaybackPage() {
		icodeViewModel.onClickPlayback()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// deviceName is lateinit, so it is set before super.onCreate in case the base class calls
		// getCameraName or getCameraFragment there; reading it unassigned would throw.
		deviceName = intent.getStringExtra("cameraName") ?: ""
		super.onCreate(savedInstanceState)

		// Every "IPC_" is removed, so "IPC_123" becomes "123"; a serial without it is used
		// unchanged.
		viewModel.deviceId =
			cameraSerial.takeIf { it.contains("IPC_") }?.replace("IPC_", "") ?: cameraSerial
		viewModel.deviceName = deviceName
		viewModel.brand = "icode"

		// The Koin module must be loaded before icodeViewModel is first touched, because the
		// delegate resolves it lazily on first access (baseRegFilter below).
		if (IcodeModuleLoader.shouldLoad()) {
			loadKoinModules(viewModelModule)
		}

		MediaPlayer.getInstance().setCaptureListener(this)
		MediaPlayer.getInstance().setVideoPTSListener(this)
		// Passes the local MAC address and IMEI to the native player layer.
		MediaPlayer.native_init_hardMessage(MyUtils.getLocalMacAddress(this), MyUtils.getIMEI(this))
		baseRegFilter()

		// Without an SD card only an alert is shown. Otherwise the current intent is tagged
		// "is_from_livestream", forwarded to playback, and this screen finishes.
		icodeViewModel.onPlaybackClick.observe(this, EventObserver {
			if (!icodeViewModel.hasSdCard) {
				WidgetUtils.showAlert1Action(
					this,
					null,
					getString(R.string.no_sd_card),
					"OK"
				) {}.show()
			} else {
				val intent = Intent(this, IcodePlaybackActivity::class.java)
					.putExtras(this.intent.apply {
						putExtra("is_from_livestream", true)
					})
				startActivity(intent)
				finish()
			}
		})

		icodeViewModel.bitrate.observe(this) {
			// The raw value is divided by 1000 before display, so 2500 shows as 2.5 KB/s.
			setOnBitrate(it.toDouble() / 1000, "KB/s")
		}

		icodeViewModel.videoQuality.observe(this) {
			setOnCameraQuality(
				when (it) {
					// Any value other than 7 or 5, including the 0 sent for AUTO, shows as AUTO.
					7 -> CameraQuality.HD
					5 -> CameraQuality.SD
					else -> CameraQuality.AUTO
				}
			)
		}
	}

	override fun onResume() {
		super.onResume()
		// Once the camera is ready, each resume relaunches this activity with CLEAR_TOP, no
		// animation and "minimized" set, rebuilding the extras from the cached lazy values.
		if (isCameraReady) {
			val b = Bundle().also {
				it.putBoolean("minimized", true)
				it.putString("cameraSerial", cameraSerial)
				it.putString("cameraName", deviceName)
				it.putString("cameraPass", cameraPass)
				it.putParcelable("dataCamera", dataCamera)
				it.putInt("dbId", dbId)
			}
			val i = Intent(this, NewIcodePlayerActivity::class.java).apply {
				putExtras(b)
				addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			}
			startActivity(i)
			overridePendingTransition(0, 0)
		}
	}

	private fun baseRegFilter() {
		val intentFilter = IntentFilter().apply {
			addAction("com.p2p.core.P2P_WINDOW_READY_TO_START")
		}

		// Not exported, so only broadcasts from this app's own package deliver the P2P
		// window-ready action.
		ContextCompat.registerReceiver(this, icodeViewModel.baseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
	}

	override fun vCaptureResult(p0: Int) {
	}

	override fun vVideoPTS(p0: Long) {
	}

	override fun vSendRendNotify(p0: Int, p1: Int) {
		// postValue lets this native callback be delivered from any thread to the main-thread
		// observers.
		icodeViewModel.vSendRendNotify.postValue(Pair(p0, p1))
	}

	/**
	 * Inverse of the mapping observed in onCreate: AUTO 0, HD 7, SD 5.
	 */
	override fun onCameraQualityChange(quality: CameraQuality) {
		icodeViewModel.setVideoQuality(
			when (quality) {
				CameraQuality.AUTO -> 0
				CameraQuality.HD -> 7
				CameraQuality.SD -> 5
			}
		)
	}

	override fun onDestroy() {
		unregisterReceiver(icodeViewModel.baseReceiver)
		icodeViewModel.destroyGetBitrate()
		super.onDestroy()
	}

}
