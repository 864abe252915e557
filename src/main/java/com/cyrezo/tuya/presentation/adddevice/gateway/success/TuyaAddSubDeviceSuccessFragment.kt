/*
 * A bottom sheet that shows the devices passed in and lets the user rename them. It hands the list
 * back through onSubmitClicked when the completed button is pressed. The devices and callback live
 * only in constructor arguments, so a sheet the system re-creates closes itself in onCreate. Any
 * dismissal finishes the host activity. updateDevices can swap the list later, and both the stored
 * list and the adapter take it.
 */
package com.cyrezo.tuya.presentation.adddevice.gateway.success

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationSubDeviceSuccessBinding
import com.tuya.smart.sdk.bean.DeviceBean
import timber.log.Timber

class TuyaAddSubDeviceSuccessFragment(
    private var devices: List<DeviceBean> = emptyList(),
    private val onSubmitClicked: (List<DeviceBean>) -> Unit = {}
) : BottomSheetDialogFragment() {
    private val viewBinding by lazy { FragmentTuyaInstallationSubDeviceSuccessBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system re-creates has lost its devices and callback.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    private val deviceAdapter by lazy {
        TuyaAddSubDeviceSuccessAdapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            btnCompleted.setOnClickListener {
                onSubmitClicked(deviceAdapter.devices)
                // Disabled after the first press, so the callback runs once per shown view. The
                // list it receives is the adapter's, with any names typed in the rows.
                btnCompleted.isEnabled = false
            }
            rvDevices.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = deviceAdapter
                deviceAdapter.devices = devices
            }
        }
        Timber.d("IS DEVICE EMPTY -> ${devices.isEmpty()}")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requireActivity().finish()
    }

    // Also keeps the stored list, so a view created later starts from these devices rather than
    // the ones first passed in.
    fun updateDevices(devices: List<DeviceBean>) {
        this.devices = devices
        deviceAdapter.devices = devices
    }
}
