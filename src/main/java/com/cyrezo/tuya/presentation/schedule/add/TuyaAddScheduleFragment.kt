/*
 * Screen for adding or editing a timed schedule. It fills a 24-hour time picker and an ON/OFF
 * status from an optional "edit_schedule" argument, and stores status choices as a STATUS
 * condition in a view model shared with the host activity. It then sends the picked time to that
 * view model to add or update a timer. Recurring days are edited on another destination and shown
 * here when the shared newTimerTask emits. A true add result or a back press clears the shared
 * view model and pops this screen.
 */
package com.cyrezo.tuya.presentation.schedule.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaAddScheduleBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.properties.picker.PickerPropertyValueActivity
import com.cyrezo.tuya.presentation.schedule.DAYS
import com.cyrezo.tuya.presentation.schedule.ScheduleType
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel
import com.cyrezo.tuya.presentation.schedule.condition.ConditionType
import com.cyrezo.tuya.presentation.schedule.list.TuyaScheduleListItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaAddScheduleFragment : Fragment() {

    private val viewModel: TuyaScheduleViewModel by sharedViewModel()
    /**
     * Inflated once per fragment instance and returned from every onCreateView, so the same views,
     * with their state, are reused when the view is recreated.
     */
    private val binding by lazy { FragmentTuyaAddScheduleBinding.inflate(layoutInflater) }
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    private val editSchedule by lazy {
        arguments?.getParcelable<TuyaScheduleListItem>("edit_schedule")
    }
    /**
     * 0 means ON and 1 means OFF; it also serves as the preselected index in the picker's ["ON",
     * "OFF"] list.
     */
    private var selectedStatus = 0

    /** True once the status has been set up for this fragment, so a recreated view keeps it. */
    private var statusInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupLiveDataObservation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as lifecycle owner, this callback only takes back presses while the
        // fragment is started. It routes them through onBackPressed so the shared view model is
        // cleared before popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    private fun setupLiveDataObservation() {
        viewModel.newTimerTask.observe(viewLifecycleOwner, ::checkSavedCondition)
        viewModel.timerAddObserver.observe(viewLifecycleOwner, ::onAddNewTimer)
        viewModel.loading.observe(viewLifecycleOwner, ::showLoading)
    }

    private fun showLoading(show: Boolean) {
        if (show) { loadingDialog.show() } else { loadingDialog.dismiss() }
    }

    private fun initViews() {
        if (editSchedule != null) {
            requireActivity().title = getString(R.string.tuya_schedule_button_edit)

            // On first setup the status comes from the edited item. Later it comes from
            // selectedStatus, so a picker choice is not reset when the view is recreated.
            val statusOn = if (statusInitialized) selectedStatus == 0 else editSchedule?.isStatusOn == true
            binding.tvStatus.text = if (statusOn) {
                selectedStatus = 0
                getString(R.string.tuya_camera_property_title_on)
            } else {
                selectedStatus = 1
                getString(R.string.tuya_camera_property_title_off)
            }

            // The stored time is read as "HH:mm". For example, "07:30" gives hour 7 and minute 30,
            // and a null parse result falls back to 0.
            val hour = editSchedule!!.time.formatDate("HH:mm", "HH")
            val minute = editSchedule!!.time.formatDate("HH:mm", "mm")
            binding.timePicker.apply {
                this.hour = hour?.toInt() ?: 0
                this.minute = minute?.toInt() ?: 0
            }
            // Runs on every view creation and hands the item being edited to the shared view
            // model.
            viewModel.setEditedSchedule(editSchedule!!)
        } else {
            requireActivity().title = getString(R.string.tuya_schedule_button_add)
            if (statusInitialized) {
                binding.tvStatus.text = getString(
                    if (selectedStatus == 0) R.string.tuya_camera_property_title_on
                    else R.string.tuya_camera_property_title_off
                )
            } else {
                // First setup of a new schedule defaults to ON and records a STATUS condition of
                // ["ON"], so a save has a status even if the picker is never opened.
                binding.tvStatus.text = getString(R.string.tuya_camera_property_title_on)
                selectedStatus = 0
                viewModel.saveNewTimerCondition(
                    ConditionType.STATUS,
                    listOf("ON")
                )
            }
        }
        // Set after both branches so any later initViews call takes the restoring paths.
        statusInitialized = true
        binding.timePicker.setIs24HourView(true)

        binding.cardRecurring.setOnClickListener {
            findNavController().navigate(
                R.id.action_add_to_schedule_condition,
                bundleOf("ARGUMENT_CONDITION_TYPE" to ConditionType.RECURRING)
            )
        }
        binding.cardCondition.setOnClickListener {
            openStatusPicker()
        }
        binding.btnSave.setOnClickListener {
            // Zero-padded to the same "HH:mm" format that edit mode parses; hour 9 and minute 5
            // become "09:05".
            val selectedTime = "${String.format("%02d", binding.timePicker.currentHour)}:" +
                    String.format("%02d", binding.timePicker.currentMinute)

            if (editSchedule != null) {
                viewModel.updateTimer(selectedTime, binding.switchNotification.isChecked)
            } else {
                viewModel.addNewTimer(selectedTime, binding.switchNotification.isChecked)
            }
        }

        // The notification card is hidden for MOTION and LOCAL_RECORD and shown for GENERAL. Any
        // other mode keeps the layout's own visibility.
        when (viewModel.getScheduleMode()) {
            ScheduleType.MOTION, ScheduleType.LOCAL_RECORD -> {
                binding.cardNotification.gone()
            }
            ScheduleType.GENERAL -> {
                binding.cardNotification.visible()
            }
            else -> {}
        }

        binding.tvConditionLabel.text = viewModel.toggleName
    }

    private fun checkSavedCondition(scheduleItem: TuyaScheduleListItem?) {
        scheduleItem?.let { checkRecurring(it.days) }
    }

    private fun checkRecurring(days: List<String>) {
        with(binding.tvRecurringDesc) {
            // All seven days show the every-day label. Otherwise days are sorted by their position
            // in DAYS and joined with ", "; a day not found in DAYS has index -1 and sorts first.
            if (days.size == 7) {
                text = getString(R.string.tuya_schedule_label_every_day)
            } else {
                text = days.sortedBy { DAYS.indexOf(it) }.joinToString()
            }
        }
    }

    private fun onAddNewTimer(status: Boolean?) {
        // A null value means no result is pending, for instance after onDestroy reset it, so
        // nothing happens.
        status?.let {
            if (it) {
                loadingDialog.dismiss()
                onBackPressed()
            } else {
                loadingDialog.dismiss()
                Toast.makeText(requireContext(), "Add timer failed", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onBackPressed() {
        // Cleared before popping so this draft does not carry over into the next visit to the
        // screen.
        viewModel.clear()
        findNavController().popBackStack()
    }

    private fun openStatusPicker() {
        statusPickerLauncher.launch(PickerPropertyValueActivity.getIntent(
            requireContext(),
            viewModel.toggleName,
            arrayListOf("ON", "OFF"),
            selectedStatus,
        ))
    }

    override fun onDestroy() {
        // LiveData redelivers its latest value to new observers. Resetting both results here keeps
        // a stale true from immediately closing the next add or edit screen.
        viewModel.timerAddObserver.value = null
        viewModel.timerUpdateObserver.value = null
        super.onDestroy()
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private val statusPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result?.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing "item_selected" extra leaves the current status unchanged.
            if (data == null || !data.hasExtra("item_selected")) return@registerForActivityResult

            val selected = data.getIntExtra("item_selected", 0)
            // Any index other than 0 is treated as OFF.
            if (selected == 0) {
                selectedStatus = 0
                binding.tvStatus.text = getString(R.string.tuya_camera_property_title_on)
                viewModel.saveNewTimerCondition(
                    ConditionType.STATUS,
                    listOf("ON")
                )

            } else {
                selectedStatus = 1
                binding.tvStatus.text = getString(R.string.tuya_camera_property_title_off)
                viewModel.saveNewTimerCondition(
                    ConditionType.STATUS,
                    listOf("OFF")
                )
            }
        }
    }
}
