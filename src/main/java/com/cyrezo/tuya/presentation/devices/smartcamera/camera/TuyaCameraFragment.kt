/*
 * Hosts a Tuya camera video view for one device whose id, name, brand, category and uuid come from
 * fragment arguments. onViewCreated hands the binding root to the view model and initializes it,
 * then collects the camera setup flow to report online, error or offline states to sharedViewModel
 * and track a "loading_cam" analytics event. It also observes the view model's LiveData to update
 * the toolbar and menus. Control events from the base fragment go straight to the view model. The
 * stream is resumed after a delay in onResume and paused in onPause, and onDestroy logs a failed
 * load if the last setup result was an error.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCFragment
import com.cyrezo.indihomesmart.common.ui.ipc.CameraDirectionAction
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaCameraBinding
import com.cyrezo.tuya.utils.TuyaConstants
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TuyaCameraFragment : BaseIPCFragment() {

	private lateinit var binding: FragmentTuyaCameraBinding
	private val viewModel: TuyaCameraViewModel by viewModel()

	/**
	 * Each argument falls back to an empty string when arguments or the key are missing, so these
	 * values are never null; the first read fixes the value.
	 */
	val deviceId: String by lazy { arguments?.getString(DEVICE_ID, "") ?: "" }
	val deviceName: String by lazy { arguments?.getString(DEVICE_NAME, "") ?: "" }
	val brand: String by lazy { arguments?.getString(DEVICE_BRAND, "") ?: "" }
	val category: String by lazy { arguments?.getString(DEVICE_CATEGORY, "") ?: "" }
	val uuid: String by lazy { arguments?.getString(UUID, "") ?: "" }
	
	/**
	 * Set on any setup error and cleared on success; onDestroy logs a failed load only while this
	 * is true.
	 */
	private var isErrorAppear = false
	private var loadingCount = 1
	/**
	 * Keeps the latest error message so a later success event, or the failure event in onDestroy,
	 * can report it.
	 */
	private var loadingCamEventProperties = EventProperties()

	companion object {
		private const val DEVICE_ID = "device-id"
		private const val DEVICE_NAME = "device-name"
		private const val DEVICE_BRAND = "device-brand"
		private const val DEVICE_CATEGORY = "device-category"
		private const val UUID = "uuid"

		// Stores the five values under the same keys the lazy properties read back.
		fun newInstance(
			deviceId: String,
			deviceName: String,
			brand: String, category: String, uuid: String
		) = TuyaCameraFragment().apply {
			arguments = Bundle().apply {
				putString(DEVICE_ID, deviceId)
				putString(DEVICE_NAME, deviceName)
				putString(DEVICE_BRAND, brand)
				putString(DEVICE_CATEGORY, category)
				putString(UUID, uuid)
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentTuyaCameraBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// CREATE AND INITIALIZE DATA
		viewModel.onCreate(deviceId, binding.root)
		viewModel.initData(
			deviceId,
			deviceName,
			brand, category
		)

		// COLLECT
		lifecycleScope.launch {
			// Collection runs only while the fragment is at least STARTED and restarts each time
			// it returns there, so setup states are not handled while stopped.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.cameraSetup.collect { cameraSetup ->
					when (cameraSetup) {
						is Resource.Loading -> {}
						is Resource.Success -> {
							sharedViewModel.onCameraOnline()
							viewModel.trackEventAnalytics(
								"loading_cam",
								loadingCamEventProperties.copy(
									success = 1,
									duration = viewModel.analyticsDurationInSeconds(viewModel.analyticsStartTime),
									message = if (isErrorAppear) loadingCamEventProperties.message else "OK",
									id_param = deviceId,
									details = deviceName,
									child = brand,
									parent = category,
									uuid = uuid
								)
							)
							// Cleared so that onDestroy does not log a failure after the camera
							// has recovered.
							isErrorAppear = false
						}
						is Resource.Error -> {
							Timber.e("cameraSetup error ${cameraSetup.errorCode}")
							isErrorAppear = true
							// Known codes map to specific strings, most of which embed the code.
							// Unknown codes get the general message followed by the code in
							// brackets, and offline maps to null.
							val errorMessage = when (cameraSetup.errorCode) {
								TuyaConstants.CONNECTION_FAILED -> getString(R.string.tuya_player_text_error_connection_failed, cameraSetup.errorCode)
								TuyaConstants.LINK_CLOSED_BY_DEVICE -> getString(R.string.tuya_player_text_error_link_closed, cameraSetup.errorCode)
								TuyaConstants.CONNECTION_TIME_OUT -> getString(R.string.tuya_player_text_error_time_out, cameraSetup.errorCode)
								TuyaConstants.CONNECTION_CANCELED -> getString(R.string.tuya_player_text_error_connection_canceled, cameraSetup.errorCode)
								TuyaConstants.ERROR_CAMERA_P2P_NULL -> getString(R.string.tuya_player_text_error_camera_null)
								TuyaConstants.CAMERA_OFFLINE -> {
									sharedViewModel.onCameraOffline()
									null
								}
								else -> getString(R.string.camera_error_general_message) + "[${cameraSetup.errorCode}]"
							}

							// Null only in the offline case: no error message is shown, and the
							// analytics message becomes the device-offline text plus the code.
							if (errorMessage != null){
								sharedViewModel.onCameraError(errorMessage)
								loadingCamEventProperties = loadingCamEventProperties.copy(message = errorMessage)
							} else {
								loadingCamEventProperties = loadingCamEventProperties.copy(message = getString(R.string.device_offline) + " [${cameraSetup.errorCode}]")
							}
						}
					}
				}
			}
		}

		viewModel.loadingState.observe(viewLifecycleOwner) {
			// The first value of the pair tells whether loading is in progress; the second is
			// converted to Int and passed as the loading amount.
			if (it.first) {
				sharedViewModel.onCameraLoading(it.second.toInt())
			} else {
				sharedViewModel.onCameraFinishLoad()
			}
		}
		viewModel.muteState.observe(viewLifecycleOwner, ::setToolCameraMute)
		viewModel.flipState.observe(viewLifecycleOwner, ::setToolCameraFlip)
		viewModel.errorMessage.observe(viewLifecycleOwner, ::showMessage)
		viewModel.fileSaved.observe(viewLifecycleOwner, ::onSavedFile)
		viewModel.isRecording.observe(viewLifecycleOwner, ::setOnRecording)

		viewModel.isSleepMode.observe(viewLifecycleOwner) { isSleep ->
			if (isSleep){
				setStreamMode(CameraStreamMode.SLEEP)
			} else {
				setStreamMode(CameraStreamMode.NORMAL)
			}
		}

		viewModel.cameraData.observe(viewLifecycleOwner) { data ->
			val menusToHide = listOfNotNull(
				if (data.supported.isMultiviewSupported) null else CameraMenu.MULTIVIEW,
				if (data.supported.isSleepModeSupported) null else CameraMenu.SLEEP,
				if (data.supported.isPTZSupported) null else CameraMenu.PTZ,
				CameraMenu.ZOOM,
				if (data.supported.isSirenSupported) null else CameraMenu.ALARM
			)
			setMenuHide(menusToHide)
		}

		setEnableOfflineCameraMenu(listOf(CameraMenu.PLAYBACK, CameraMenu.GALLERY))
		setupCallback()
	}

	private fun setupCallback(){
		// Taps on the video view run the default handling first, then setOnCameraTap.
		val callback = object : AbsVideoViewCallback() {
			override fun videoViewClick() {
				super.videoViewClick()
				setOnCameraTap()
			}
		}
		binding.root.setViewCallback(callback)
	}

	override fun onResume() {
		super.onResume()
		lifecycleScope.launch {
			// Resumes 500 ms later, and only when isSleepMode is exactly false. A null value skips
			// the resume too, because null == false is false.
			delay(500)
			if (viewModel.isSleepMode.value == false) {
				viewModel.onResume(deviceId, binding.root)
			}
		}
	}

	override fun onPause() {
		// The stream is paused before the superclass pauses the fragment.
		viewModel.onPause(deviceId, binding.root)
		super.onPause()
	}

	override fun onDestroy() {
		viewModel.onDestroy()
		// The failure event carries success = 0 and the last stored error message.
		if (isErrorAppear){
			viewModel.trackEventAnalytics(
				"loading_cam",
				loadingCamEventProperties.copy(
					success = 0,
					duration = viewModel.analyticsDurationInSeconds(viewModel.analyticsStartTime),
					id_param = deviceId,
					details = deviceName,
					child = brand,
					parent = category,
					uuid = uuid
				)
			)
		}
		super.onDestroy()
	}

	// Event Listener
	override fun onReceiveDirectionAction(action: CameraDirectionAction) {
		viewModel.onPressDirection(action)
	}

	override fun onSpeak(isSpeaking: Boolean) {
		viewModel.onSpeak(isSpeaking)
	}

	override fun onMute(isMute: Boolean) {
		viewModel.onMute(isMute)
	}

	override fun onFlip(isFlip: Boolean) {
		viewModel.onFlip(isFlip)
	}

	override fun onScreenShot() {
		viewModel.onScreenShot(requireContext(), deviceId)
	}

	override fun onScreenRecord() {
		viewModel.onScreenRecord(requireContext(), deviceId)
	}

	override fun onStreamMode(mode: CameraStreamMode) {
		// Switching back to NORMAL calls this fragment's onResume, so the stream restarts after
		// the 500 ms delay if sleep mode is false by then.
		if (mode == CameraStreamMode.NORMAL) onResume()
		viewModel.onStreamMode(mode)
	}

	override fun onSiren(isOn: Boolean) {
		viewModel.onSiren(isOn)
	}

	override fun onRefresh() {
		// A refresh resumes the stream at once, without the delay or the sleep-mode check that
		// onResume applies.
		loadingCount++
		viewModel.onResume(deviceId, binding.root)
	}

	// Data Listener
	private fun onSavedFile(cameraCapture: CameraCapture) {
		// The message depends on the capture type, and the Open action passes the same capture to
		// openFileUriWithExternalApp.
		Snackbar.make(
			binding.root, when (cameraCapture) {
				is CameraCapture.Image -> getString(R.string.screenshoot_saved)
				is CameraCapture.Video -> getString(R.string.video_saved)
			},
			Snackbar.LENGTH_LONG
		).setAction(
			getString(R.string.open_)
		) {
			openFileUriWithExternalApp(cameraCapture)
		}.show()
	}

	private fun setOnRecording(isRecording: Boolean) {
		// Each change in recording state switches the toolbar between its start and stop recording
		// states.
		if (isRecording) setOnStartRecording() else setOnStopRecording()
	}
}
