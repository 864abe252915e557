/*
 * Connects camera screens to one shared view model and turns its events into handler calls that
 * subclasses supply. Tool methods such as setToolCameraMute post a CameraAction to the view model.
 * The observers set up in onViewCreated then send that action back to the matching on… handler.
 * Recording state is the isOnRecording flag held in the view model. So every fragment sharing that
 * view model reads the same flag, and the same flag decides whether a record tap starts or stops
 * recording.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.domain.model.CameraMenu
import com.cyrezo.indihomesmart.common.domain.model.CameraStreamMode
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseIPCFragment : Fragment(), IPCFragmentInterface {

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so all fragments in that
     * activity observe the same LiveData and counter.
     */
    val sharedViewModel by sharedViewModel<BaseIPCViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they detach when the view is destroyed.
        // LiveData replays its latest value to a new observer, so a re-created view gets the last
        // action again.
        sharedViewModel.cameraDirectionAction.observe(viewLifecycleOwner, ::onReceiveDirectionAction)

        sharedViewModel.cameraZoomAction.observe(viewLifecycleOwner, ::onReceiveZoomAction)

        // Values with no branch here, such as TAP_CAMERA from onTapCamera, fall to the empty else
        // and are ignored by this fragment.
        sharedViewModel.cameraAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                CameraAction.TAP_SPEAK_ENABLED -> onSpeak(true)
                CameraAction.TAP_SPEAK_DISABLED -> onSpeak(false)
                CameraAction.MUTE -> onMute(true)
                CameraAction.UNMUTE -> onMute(false)
                CameraAction.FLIP -> onFlip(true)
                CameraAction.UNFLIP -> onFlip(false)
                CameraAction.TAP_SCREEN_SHOT -> onScreenShot()
                // TAP_SCREEN_RECORD carries no on/off state, so onScreenRecord decides by reading
                // the shared isOnRecording flag.
                CameraAction.TAP_SCREEN_RECORD -> { onScreenRecord() }
                CameraAction.SLEEP_MODE -> onStreamMode(CameraStreamMode.SLEEP)
                CameraAction.STREAM_MODE -> onStreamMode(CameraStreamMode.NORMAL)
                CameraAction.REFRESH -> onRefresh()
                CameraAction.SIREN_ON -> onSiren(true)
                CameraAction.SIREN_OFF -> onSiren(false)
                else -> {}
            }
        }
    }

    /**
     * Does nothing by default; only subclasses that support zoom override it.
     */
    override fun onReceiveZoomAction(action: CameraZoomAction) {}

    override fun setOnCameraTap() {
        // Posts TAP_CAMERA, which the when block in onViewCreated ignores.
        sharedViewModel.onTapCamera()
    }

    override fun setToolCameraMute(isMute: Boolean) {
        // The mute state is not applied directly. It goes through the view model and comes back
        // later, on the main thread, as onMute(isMute). Because postValue is used, several quick
        // posts can merge so that only the last one is delivered.
        sharedViewModel.onCameraAction(CameraAction.MUTE.takeIf { isMute } ?: CameraAction.UNMUTE)
    }

    override fun setToolCameraFlip(isFlip: Boolean) {
        sharedViewModel.onCameraAction(CameraAction.FLIP.takeIf { isFlip } ?: CameraAction.UNFLIP)
    }

    /**
     * If not recording, this starts recording; if already recording, it stops.
     */
    override fun onScreenRecord() {
        when (sharedViewModel.isOnRecording) {
            false -> {
                setOnStartRecording()
            }
            true -> {
                setOnStopRecording()
            }
        }
    }

    /**
     * Does nothing by default, so cameras without a siren ignore SIREN_ON and SIREN_OFF.
     */
    override fun onSiren(isOn: Boolean) {}

    override fun showMessage(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun openFileUriWithExternalApp(cameraCapture: CameraCapture) {
        requireActivity().startActivity(
            MediaViewerActivity.getIntent(
                requireActivity(),
                cameraCapture
            )
        )
    }

    override fun setOnStartRecording() {
        // The flag is set before the counter starts, so the next record tap takes the stop branch.
        sharedViewModel.isOnRecording = true
        sharedViewModel.onStartCountCameraRecording()
    }

    override fun setOnStopRecording() {
        sharedViewModel.isOnRecording = false
        // Stopping also resets the counter text to an empty string and the elapsed seconds to
        // zero.
        sharedViewModel.onStopCountCameraStopRecording()
    }

    override fun setStreamMode(mode: CameraStreamMode) {
        // This only updates isSleepMode. It posts no SLEEP_MODE or STREAM_MODE action, so
        // onStreamMode in this fragment is not called.
        sharedViewModel.onStreamMode(mode)
    }

    override fun setMenuHide(menus: List<CameraMenu>) {
        sharedViewModel.setMenuHide(menus)
    }

    override fun setEnableOfflineCameraMenu(menus: List<CameraMenu>) {
        sharedViewModel.setEnableOfflineCameraMenu(menus)
    }
}
