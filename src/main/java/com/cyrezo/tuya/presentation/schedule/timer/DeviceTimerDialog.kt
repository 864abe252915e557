/*
 * Shows a bottom sheet where the user picks hours and minutes for a device timer. On save, it
 * converts the picked time to seconds and asks DeviceTimerViewModel to add the timer for dpCode.
 * It then observes the view model's two LiveData values. The loading value shows or hides a
 * LoadingDialog. A true result closes the sheet and passes the seconds to onTimerSaved, while a
 * false result shows a toast. The view model gets deviceId in onCreate, before any save can
 * happen.
 */
package com.cyrezo.tuya.presentation.schedule.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ViewDeviceTimerDialogBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DeviceTimerDialog(
    private val deviceId: String = "",
    private val deviceName: String = "",
    private val dpCode: String = "",
    private val isDeviceOn: Boolean = false,
    private val onTimerSaved: (timer: Int) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Created lazily on first show or dismiss, so requireContext() is only called once the
    // fragment is attached.
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }


    private val viewModel: DeviceTimerViewModel by viewModel()

    // Built lazily and held for the fragment's life, so onCreateView hands back this same root
    // each time it runs.
    private val viewBinding: ViewDeviceTimerDialogBinding by lazy {
        ViewDeviceTimerDialogBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
    }

    // Seconds from the last save click, kept so onAddNewTimer can pass the same value to
    // onTimerSaved.
    private var totalSeconds = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system without its device and callback, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Runs on every onCreate, including a re-created instance that has just been dismissed.
        viewModel.setup(deviceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            // The timer switches the device to the opposite of its current state
            title.text = getString(R.string.timer_dialog_title, deviceName, if (isDeviceOn) "mati" else "hidup")
            timePicker.setIs24HourView(true)
            timePicker.currentHour = 0
            timePicker.currentMinute = 0

            // Save is enabled only for a non-zero duration, so a 0:00 timer of 0 seconds cannot be
            // sent.
            timePicker.setOnTimeChangedListener { _, hour, minute -> btnSave.isEnabled = hour > 0 || minute > 0 }

            btnSave.isEnabled = false

            btnSave.setOnClickListener {
                // Example: 1 hour 30 minutes gives 1 * 3600 + 30 * 60 = 5400 seconds.
                totalSeconds = (timePicker.currentHour) * 3600 + (timePicker.currentMinute) * 60
                viewModel.addTimer(dpCode, totalSeconds)
            }
        }
        initObserver()
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so updates stop reaching the dialog once its view is
        // destroyed.
        viewModel.timerAddObserver.observe(viewLifecycleOwner, ::onAddNewTimer)
        viewModel.loading.observe(viewLifecycleOwner, ::showLoading)
    }

    private fun onAddNewTimer(status: Boolean?) {
        // A null result is ignored; true and false each dismiss the loading dialog first.
        status?.let {
            if (status) {
                loadingDialog.dismiss()
                dismiss()
                // Called after dismiss() with the value stored at the last click.
                onTimerSaved.invoke(totalSeconds)
            } else {
                loadingDialog.dismiss()
                Toast.makeText(requireContext(), "Menambah timer gagal", Toast.LENGTH_LONG).show()
            }
        }
    }

    // Shows the dialog for true, which the view model posts on Resource.Loading, and hides it for
    // false, posted on success or error.
    private fun showLoading(state: Boolean) {
        if (state) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }
}
