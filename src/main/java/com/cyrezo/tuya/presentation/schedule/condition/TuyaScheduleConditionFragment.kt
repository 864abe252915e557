/*
 * Hosts the condition picker. It reads the condition type from the arguments, fills the adapter
 * and restores any condition already held by the shared schedule view model. Observing
 * newTimerTask copies the saved days, or ON/OFF for a status, into the adapter's selection. OK
 * sends the selection to saveNewTimerCondition and pops the back stack, while Cancel only pops.
 */
package com.cyrezo.tuya.presentation.schedule.condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.tuya.databinding.FragmentTuyaScheduleConditionBinding
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel
import com.cyrezo.tuya.presentation.schedule.list.TuyaScheduleListItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

const val ARGUMENT_CONDITION_TYPE = "ARGUMENT_CONDITION_TYPE"

class TuyaScheduleConditionFragment : Fragment() {
    /**
     * This is null without arguments, and then neither the list nor the OK listener is set up.
     */
    private val conditionType: ConditionType? by lazy {
        arguments?.let { it.get(ARGUMENT_CONDITION_TYPE) as ConditionType }
    }

    private val conditionAdapter = TuyaScheduleConditionAdapter(this::setSaveButtonEnabled)
    /**
     * The view model is activity-scoped through Koin, so the saved condition outlives this
     * fragment after it pops.
     */
    private val viewModel: TuyaScheduleViewModel by sharedViewModel()
    private val binding by lazy { FragmentTuyaScheduleConditionBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupLiveDataObservation()
    }

    private fun setupLiveDataObservation() {
        viewModel.newTimerTask.observe(this, this::checkSavedCondition)
    }

    private fun initViews() {
        conditionType?.let { type ->
            conditionAdapter.setCondition(type)

            binding.rvCondition.apply {
                adapter = conditionAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            }

            binding.btnOk.setOnClickListener {
                viewModel.saveNewTimerCondition(type, conditionAdapter.checkedItems)
                findNavController().popBackStack()
            }
        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        viewModel.checkConditionData()
    }

    private fun checkSavedCondition(scheduleItem: TuyaScheduleListItem?) {
        scheduleItem?.let {
            if (conditionType == ConditionType.RECURRING) {
                conditionAdapter.checkedItems = scheduleItem.days.toMutableList()
            } else if (scheduleItem.isStatusOn != null) {
                conditionAdapter.checkedItems = mutableListOf(
                    if (scheduleItem.isStatusOn == true) "ON" else "OFF"
                )
            }

            // Restored data bypasses the adapter's tap callback, so the OK state and the rows are
            // refreshed here.
            setSaveButtonEnabled(conditionAdapter.checkedItems.isNotEmpty())
            conditionAdapter.notifyDataSetChanged()
        }
    }

    internal fun setSaveButtonEnabled(enable: Boolean) {
        binding.btnOk.isEnabled = enable
    }
}
