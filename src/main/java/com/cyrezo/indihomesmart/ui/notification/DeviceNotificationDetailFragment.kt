/*
 * Shows the detail screen for one device notification, whose MessageDataModel comes from the
 * "EXTRA_MESSAGE_MODEL" argument. That model sets the title and picks which child fragment fills
 * the container: the Tuya camera detail when isTuyaIPCCamera is true, otherwise the common detail.
 * The copy and delete buttons act on the same model. A delete goes through the view model, and its
 * uiState drives the loading dialog, error toasts and the pop back on success.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.databinding.FragmentDeviceNotificationDetailBinding
import com.cyrezo.indihomesmart.ui.notification.device.CommonDeviceNotificationDetailFragment
import com.cyrezo.tuya.presentation.notification.camera.TuyaCameraDeviceNotificationDetailFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceNotificationDetailFragment : Fragment() {
    /**
     * Inflated once per fragment instance on first access, so every onCreateView call returns this
     * same root.
     */
    private val viewBinding by lazy { FragmentDeviceNotificationDetailBinding.inflate(layoutInflater) }
    private val viewModel: DeviceNotificationDetailViewModel by viewModel()
    /**
     * Created lazily because requireContext throws before the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // With no arguments or no parcelable under the key, the title, child fragment and every
        // button listener except back are left unset.
        arguments?.apply {
            getParcelable<MessageDataModel>("EXTRA_MESSAGE_MODEL")?.also { messageDataModel ->
                viewBinding.title.text = messageDataModel.title
                // The child manager restores a previously added child after re-creation, so this
                // tag check stops a second child from stacking in the container.
                if (childFragmentManager.findFragmentByTag("device_notification_detail") == null)
                childFragmentManager.beginTransaction()
                    .add(
                        R.id.fragmentContainer,
                        if (messageDataModel.isTuyaIPCCamera) {
                            // Both branches hand the child the same model under the same key, so
                            // only the fragment class differs.
                            TuyaCameraDeviceNotificationDetailFragment().apply {
                                arguments = Bundle().also { bundle ->
                                    bundle.putParcelable(
                                        "EXTRA_MESSAGE_MODEL",
                                        messageDataModel
                                    )
                                }
                            }
                        } else {
                            CommonDeviceNotificationDetailFragment().apply {
                                arguments = Bundle().also { bundle ->
                                    bundle.putParcelable(
                                        "EXTRA_MESSAGE_MODEL",
                                        messageDataModel
                                    )
                                }
                            }
                        },
                        "device_notification_detail"
                    )
                    .commit()

                viewBinding.copyButton.setOnClickListener {
                    copyMessage(getMessage(messageDataModel))
                }
                viewBinding.deleteMessageButton.setOnClickListener {
                    // Index 1 shows the confirmation pair (cancel and delete), and index 0 goes
                    // back to the normal actions; nothing is deleted at this step.
                    viewBinding.messageActionViewAnimator.displayedChild = 1
                }
                viewBinding.cancelButton.setOnClickListener {
                    viewBinding.messageActionViewAnimator.displayedChild = 0
                }
                viewBinding.deleteButton.setOnClickListener {
                    // The outcome comes back through uiState, where Success closes this screen.
                    viewModel.deleteMessage(messageDataModel.id)
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Collection runs only while the view is at least STARTED and restarts on each
                // return to it. collectLatest drops the handling of an older state when a newer
                // one arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.uiState.collectLatest { notificationUIState ->
                        when (notificationUIState) {
                            is NotificationUIState.ShowLoading -> loadingDialog.show()
                            is NotificationUIState.CommonError -> {
                                // On error the screen stays open, so the user can try the delete
                                // again.
                                loadingDialog.dismiss()
                                Toast.makeText(
                                    requireContext(),
                                    notificationUIState.errorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            is NotificationUIState.Success -> {
                                loadingDialog.dismiss()
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun copyMessage(message: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is the clip's description, not part of the copied text.
        val clip = ClipData.newPlainText("IHSmartMessage", message)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(requireContext(), "message copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds four newline-separated lines, each a localized label, a space, then the value. The
     * time line joins date and time with a space, e.g. "<time label> 2024-01-01 10:00".
     */
    private fun getMessage(data: MessageDataModel): String =
        "${getString(R.string.device_notification_detail_activity_label)} ${data.message}" +
                '\n' + "${getString(R.string.device_notification_detail_time_label)} ${data.date} ${data.time}" +
                '\n' + "${getString(R.string.device_notification_detail_from_label)} ${data.channelName}" +
                '\n' + "${getString(R.string.device_notification_detail_device_id_label)} ${data.deviceId}"

}
