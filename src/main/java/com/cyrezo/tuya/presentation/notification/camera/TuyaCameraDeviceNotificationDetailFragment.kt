/*
 * Shows one camera notification passed in the fragment arguments and lets the user open playback
 * for that camera. onViewCreated fills the text views from the MessageDataModel, asks the view
 * model for the notification detail and the device, and wires the playback button. initObserver
 * then renders the image URL flow and drives the loading dialog from uiState. The view model's
 * isCloudEnable and sdCardAvailable flags are read when the button is clicked and choose the
 * playback source passed to the activity.
 */
package com.cyrezo.tuya.presentation.notification.camera

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.tuya.databinding.FragmentTuyaCameraNotificationDetailBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.SDCardNotFoundDialog
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackActivity
import com.cyrezo.tuya.presentation.notification.state.NotificationUIState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class TuyaCameraDeviceNotificationDetailFragment : Fragment() {
    /**
     * Inflated on first access and returned as the root from onCreateView.
     */
    private val viewBinding by lazy { FragmentTuyaCameraNotificationDetailBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<TuyaCameraDeviceNotificationDetailViewModel>()
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    /**
     * Holds the message's rawDate, which is sent as the "time" extra to playback; it stays "" when
     * no message argument is present.
     */
    private var time: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument nothing is filled, no detail or device is requested and the
        // playback button gets no listener, but the observers are still started.
        val messageModel = arguments?.getParcelable<MessageDataModel>("EXTRA_MESSAGE_MODEL")

        messageModel?.let { message ->
            viewBinding.activity.text = if(message.alarmType == "movement_detect_pic") "Gerakan Terdeteksi" else message.message
            viewBinding.time.text = "${message.date} ${message.time}"
            viewBinding.from.text = message.channelName
            viewBinding.deviceId.text = message.deviceId
            time = message.rawDate

            viewModel.getNotificationDetail(message.id)
            viewModel.getDevice(message.deviceId)

            viewBinding.btPlayback.setOnClickListener {
                // The message must carry a device id here, since the !! throws on click otherwise.
                goToPlaybackPage(message.deviceId!!, message.title)
            }
        }
        initObserver()
    }

    /**
     * Runs in the view lifecycle scope, so the flow collection ends when the view is destroyed.
     */
    private fun initObserver() = viewLifecycleOwner.lifecycleScope.launch {
        launch {
            viewModel.imageShortUrl.collectLatest {
                Timber.d("image url $it")
                // A value containing "http" is loaded into the drawee as an image URL; any other
                // value is shown as a toast message.
                if (it.contains("http")) {
                    viewBinding.ivDrawee.controller = viewModel.getDraweeController(it)
                } else {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
                }
            }
        }

        // Loading shows the dialog; error and success both dismiss it, and an error also toasts
        // its message.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when(it) {
                is NotificationUIState.ShowLoading -> {
                    Timber.d("TuyaNotif Fragment Loading")
                    loadingDialog.show()
                }
                is NotificationUIState.CommonError -> {
                    Timber.d("TuyaNotif Fragment Error")
                    loadingDialog.dismiss()
                    Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show()
                }
                is NotificationUIState.Success -> {
                    Timber.d("TuyaNotif Fragment Success")
                    loadingDialog.dismiss()
                }
            }
        }
    }

    // Cloud playback takes precedence; the SD card is used only when cloud is disabled
    private fun goToPlaybackPage(deviceId: String, deviceName: String?) {
        val intent = Intent(requireContext(), TuyaIPCPlaybackActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra("deviceName", deviceName)
            putExtra("time", time)
        }
        if (viewModel.isCloudEnable) {
            intent.putExtra("playbackResource", PlaybackResource.CLOUD)
            startActivity(intent)
        } else if (!viewModel.isCloudEnable && viewModel.sdCardAvailable) {
            intent.putExtra("playbackResource", PlaybackResource.SD_CARD)
            startActivity(intent)
        } else if (!viewModel.isCloudEnable && !viewModel.sdCardAvailable) {
            // With neither cloud nor SD card available, a dialog is shown instead of starting the
            // playback activity.
            SDCardNotFoundDialog {}.show(childFragmentManager, "")
        }
    }
}
