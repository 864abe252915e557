/*
 * A scrollable, paged list of notification messages with pull-to-refresh, a removable date-range
 * filter chip and a selection mode for deleting or marking messages as read. The host must call
 * initView before the list can show data, and then feed pages through submitData. The same
 * selection state drives the delete, read and select-all handlers: which animator child is
 * displayed, the action button's label and each item's checked flag. Load-state changes switch
 * between the list and an empty view, and they hide or restore the action buttons depending on
 * whether the filter chip is visible.
 */
package com.cyrezo.indihomesmart.ui.notification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.utils.extensions.formatDate
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ViewNotificationListBinding
import com.cyrezo.indihomesmart.ui.notification.NotificationPageContent
import java.util.Calendar
import java.util.Locale

abstract class NotificationPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NotificationPageContent {

    private val adapter: MessageAdapter by lazy { MessageAdapter() }
    /**
     * Inflated with no parent and without attaching, so its root is not part of this layout until
     * something adds it; subclasses can reach the views because it is protected.
     */
    protected var binding: ViewNotificationListBinding =
        ViewNotificationListBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Shown as the pull-to-refresh indicator while a read or delete request runs.
     */
    var isLoading: Boolean
        get() = binding.refreshLayout.isRefreshing
        set(value) {
            binding.refreshLayout.isRefreshing = value
        }

    /**
     * Called by the host when the server rejects the session; nothing happens while it is null.
     */
    var onUnauthorized: (() -> Unit)? = null

    /**
     * This is a suspend call, so it must run in a coroutine; pages are passed straight to the
     * adapter.
     */
    suspend fun submitData(pagingData: PagingData<MessageDataModel>) {
        adapter.submitData(pagingData)
    }

    /**
     * Registering a click handler also leaves selection mode, so the list starts in its normal
     * state.
     */
    fun setOnItemClickListener(listener: (MessageDataModel) -> Unit) {
        adapter.setOnItemClickListener(listener)
        hideDeleteActionView()
    }

    /**
     * The button's current label, set by the delete or read button in initView, decides which
     * callback runs. Both callbacks get every loaded item, checked or not, so the callee has to
     * filter on checked.
     */
    fun setMessageAction(
        onDeleteMessage: (List<MessageDataModel>) -> Unit,
        onReadAllMessage: (List<MessageDataModel>) -> Unit
    ) {
        binding.actionButton.setOnClickListener {
            val snapshot = adapter.snapshot().items
            if (binding.actionButton.text == context.getString(R.string.notification_label_delete)) {
                onDeleteMessage(snapshot)
            } else {
                onReadAllMessage(snapshot)
            }
        }
    }

    fun setOnRefreshList(onRefresh: () -> Unit) = with(binding) {
        // Checks are cleared before onRefresh runs so that no selection outlives the reload.
        refreshLayout.setOnRefreshListener {
            unCheckAllAndHideActionView()
            onRefresh()
        }
    }

    fun setOnClickFilterListener(block: () -> Unit) {
        binding.filterDateButton.setOnClickListener {
            block()
        }
    }

    /**
     * The start date drops the parts it shares with the end date. For example, the 3rd and the
     * 10th of one month give "3 - 10" followed by the end date as "d MMM yyyy". Comparisons use
     * Calendar's default zone, while formatting uses UTC.
     */
    fun setFilterDate(startDate: Long, endDate: Long) = with(binding) {
        llFilterDate.visible()
        val startCalendar = Calendar.getInstance().apply { timeInMillis = startDate }
        val endCalendar = Calendar.getInstance().apply { timeInMillis = endDate }

        // Each flag requires the broader one, so sameDayOfMonth implies isSameMonth, which implies
        // isSameYear. The when branches must therefore be checked from narrowest to broadest.
        val isSameYear = startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
        val isSameMonth = startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH) &&
            isSameYear
        val sameDayOfMonth =
            startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH) &&
                isSameMonth

        // The start date omits the parts it shares with the end date
        val filterText = when {
            // A null result from formatDate becomes an empty string, so the chip can show just " -
            // " or nothing.
            sameDayOfMonth -> endDate.formatDate("d MMM yyyy", "UTC", Locale("id", "ID")) ?: ""
            isSameMonth -> {
                (
                    startDate.formatDate("d", "UTC", Locale("id", "ID"))
                        ?: ""
                    ) + " - " + (
                    endDate.formatDate(
                        "d MMM yyyy", "UTC", Locale("id", "ID")
                    ) ?: ""
                    )
            }

            isSameYear -> {
                (
                    startDate.formatDate("d MMM", "UTC", Locale("id", "ID"))
                        ?: ""
                    ) + " - " + (
                    endDate.formatDate("d MMM yyyy", "UTC", Locale("id", "ID")) ?: ""
                    )
            }

            else -> {
                (
                    startDate.formatDate("d MMM yyyy", "UTC", Locale("id", "ID"))
                        ?: ""
                    ) + " - " + (
                    endDate.formatDate("d MMM yyyy", "UTC", Locale("id", "ID")) ?: ""
                    )
            }
        }
        filterDate.text = filterText
    }

    /**
     * Hiding llFilterDate matters: the load-state listener reads its visibility to choose which
     * controls to hide when the list is empty.
     */
    fun setOnCloseFilterDateListener(block: () -> Unit) {
        binding.filterDateCancel.setOnClickListener {
            binding.filterDate.text = ""
            binding.llFilterDate.gone()
            block()
        }
    }

    fun dismissRefresh() {
        binding.refreshLayout.isRefreshing = false
    }

    fun hideDeleteActionView() = with(binding) {
        // Child 0 is the normal bar; only the select-all box is cleared here, while item flags
        // stay as they are (see unCheckAllAndHideActionView).
        messageActionViewAnimator.displayedChild = 0
        selectAllCheckBox.isChecked = false
        adapter.hideCheckBox()
        setActionButtonEnabled(false)
    }

    /**
     * True while the selection bar (any child other than 0) is displayed.
     */
    fun isDeleteActionEnabled(): Boolean = binding.messageActionViewAnimator.displayedChild != 0

    fun unCheckAllAndHideActionView() {
        // Sets the flag on each loaded item before leaving selection mode.
        adapter.snapshot().items.forEach { it.checked = false }
        hideDeleteActionView()
    }

    private fun setActionButtonEnabled(enabled: Boolean) = with(binding) {
        actionButton.isEnabled = enabled
        actionButton.setTextColor(
            resources.getColor(if (enabled) R.color.color_191C1F else R.color.color_979797)
        )
    }

    fun initView() {
        binding.messageList.adapter = adapter
        binding.deleteMessageButton.setOnClickListener {
            // Child 1 is the selection bar; the label set next is what setMessageAction compares
            // against.
            binding.messageActionViewAnimator.displayedChild = 1
            binding.actionButton.text = context.getString(R.string.notification_label_delete)
            adapter.showCheckBox()
        }

        binding.readMessageButton.setOnClickListener {
            binding.messageActionViewAnimator.displayedChild = 1
            binding.actionButton.text = context.getString(R.string.notification_label_mark_as_read)
            adapter.showCheckBox()
        }

        binding.cancelButton.setOnClickListener {
            unCheckAllAndHideActionView()
        }

        // Checks or clears all loaded items at once, and the action button is enabled only when
        // all are checked.
        binding.selectAllCheckBox.setOnClickListener {
            val isChecked = binding.selectAllCheckBox.isChecked
            adapter.checkMessage(isChecked)
            setActionButtonEnabled(isChecked)
        }

        // The list counts as empty only after the source refresh has finished, the end of
        // pagination is reached and no items are loaded. With a filter active, only the filter,
        // read and delete buttons are hidden; otherwise the whole action bar is hidden.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                binding.messageList.gone()
                binding.emptyView.visible()
                if (binding.llFilterDate.visibility == View.VISIBLE) {
                    binding.filterDateButton.gone()
                    binding.readMessageButton.gone()
                    binding.deleteMessageButton.gone()
                } else {
                    binding.messageActionViewAnimator.gone()
                }
            } else {
                binding.messageList.visible()
                binding.emptyView.gone()
                // While items exist, the buttons are restored and select-all is ticked only if
                // every loaded item is checked.
                if (adapter.itemCount > 0) {
                    binding.messageActionViewAnimator.visible()
                    binding.filterDateButton.visible()
                    binding.readMessageButton.visible()
                    binding.deleteMessageButton.visible()
                    binding.selectAllCheckBox.isChecked = adapter.snapshot().items.all { it.checked }
                }
            }
        }

        // Any single checked item enables the action button, and select-all is ticked only when no
        // loaded item is unchecked.
        adapter.setOnItemCheckedListener {
            val checkedList = adapter.snapshot().items
            val isAnyItemChecked = checkedList.any { it.checked }
            setActionButtonEnabled(isAnyItemChecked)

            val isAllItemChecked = checkedList.all { it.checked }
            binding.selectAllCheckBox.isChecked = isAllItemChecked
        }
    }
}
