/*
 * Shows the details of a single notification message that arrives in the fragment arguments under
 * "EXTRA_MESSAGE_MODEL". The binding is inflated once, lazily, and its root is returned from
 * onCreateView. onViewCreated then fills the activity, time, sender and device id fields from that
 * message. If the argument is missing, the views keep their layout defaults.
 */
package com.cyrezo.indihomesmart.ui.notification.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.databinding.FragmentCommonDeviceNotificationDetailBinding

class CommonDeviceNotificationDetailFragment: Fragment() {
    private val viewBinding by lazy { FragmentCommonDeviceNotificationDetailBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<MessageDataModel>("EXTRA_MESSAGE_MODEL")

        data?.let {
            viewBinding.activity.text = it.message
            // Joins date and time with one space, so date "12/05" and time "10:30" show as "12/05
            // 10:30".
            viewBinding.time.text = "${it.date} ${it.time}"
            viewBinding.from.text = it.channelName
            viewBinding.deviceId.text = it.deviceId
        }
    }
}
