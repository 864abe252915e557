/*
 * Shows the activity-scoped schedule list and lets the user add, edit, enable, disable or delete
 * entries. On view creation it wires the RecyclerView and add buttons, requests timers and
 * observes the view model. Emitted lists go into the adapter; row callbacks return here and are
 * sent to the shared view model. A successful update reloads the list, and a failed one shows a
 * toast.
 */
package com.cyrezo.tuya.presentation.schedule.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.tuya.databinding.FragmentTuyaScheduleListBinding
import com.cyrezo.tuya.presentation.schedule.TuyaScheduleViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TuyaScheduleListFragment : Fragment() {

    /**
     * Lazy, so it reads toggleName only when first used. Long-click goes to deleteTimer, the
     * switch to updateTimer, and edit to editTimer.
     */
    private val adapter by lazy {
        TuyaScheduleAdapter(
            viewModel.toggleName,
            this::deleteTimer,
            this::updateTimer,
            this::editTimer
        )
    }

    /**
     * Shared with the host activity, so the list and add screens share the same view model state.
     */
    private val viewModel: TuyaScheduleViewModel by sharedViewModel()

    private val binding: FragmentTuyaScheduleListBinding by lazy {
        FragmentTuyaScheduleListBinding.inflate(layoutInflater)
    }

    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupLiveDataObservation()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume because the activity title is shared with the other screens.
        requireActivity().title = getString(com.cyrezo.tuya.R.string.tuya_schedule_title)
    }

    private fun initViews() = with(binding) {
        rvSchedule.adapter = adapter
        rvSchedule.layoutManager = LinearLayoutManager(requireContext())
        // The list screen and the empty-state screen each have an add button, and both go to the
        // same destination.
        btnAdd.setOnClickListener {
            findNavController().navigate(com.cyrezo.tuya.R.id.action_list_to_add_schedule)
        }
        btnAddEmpty.setOnClickListener {
            findNavController().navigate(com.cyrezo.tuya.R.id.action_list_to_add_schedule)
        }
        // Requesting before observing is fine, because LiveData gives a new observer its latest
        // value.
        viewModel.getTimerTask()
    }

    private fun setupLiveDataObservation() {
        viewModel.timerTasks.observe(viewLifecycleOwner, this::updateTimerList)
        viewModel.timerUpdateObserver.observe(viewLifecycleOwner, this::onTimerUpdated)
        viewModel.loading.observe(viewLifecycleOwner, this::showLoading)
    }

    private fun showLoading(show: Boolean) {
        if (show) loadingDialog.show() else loadingDialog.dismiss()
    }

    private fun updateTimerList(scheduleList: List<TuyaScheduleListItem>?) {
        // Null and empty both show child 2. Otherwise child 1 is shown, and the adapter contents
        // are swapped and fully rebound.
        if (scheduleList.isNullOrEmpty()) {
            binding.viewAnimator.displayedChild = 2
        } else {
            binding.viewAnimator.displayedChild = 1
            adapter.items.clear()
            adapter.items.addAll(scheduleList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on long-click. The first dialog action does nothing, and only the second one sends the
     * delete to the view model.
     */
    internal fun deleteTimer(data: TuyaScheduleListItem) {
        WidgetUtils.showAlert2Action(
            requireContext(),
            null,
            getString(com.cyrezo.tuya.R.string.tuya_schedule_remove_title),
            getString(com.cyrezo.tuya.R.string.tuya_schedule_remove_desc),
            getString(com.cyrezo.tuya.R.string.tuya_schedule_remove_cancel),
            getString(com.cyrezo.tuya.R.string.tuya_schedule_remove_ok),
            {},
            {
                viewModel.deleteTimer(data)
            }
        ).show()

    }

    internal fun updateTimer(data: TuyaScheduleListItem, isEnable: Boolean) =
        viewModel.updateTimer(data, isEnable)


    /**
     * A null value is ignored. False shows a toast, and true fetches the timers again so
     * timerTasks re-emits and updateTimerList redraws.
     */
    private fun onTimerUpdated(success: Boolean?) {
        success?.let {
            if (it.not()) Toast.makeText(
                requireContext(),
                "Update Schedule Failed",
                Toast.LENGTH_SHORT
            ).show()
            else viewModel.getTimerTask()
        }
    }

    internal fun editTimer(data: TuyaScheduleListItem) {
        // Uses the add destination and passes the item under "edit_schedule". bundleOf throws if
        // the item type cannot be put into a Bundle.
        findNavController().navigate(
            com.cyrezo.tuya.R.id.action_list_to_add_schedule,
            bundleOf("edit_schedule" to data)
        )
    }

}
