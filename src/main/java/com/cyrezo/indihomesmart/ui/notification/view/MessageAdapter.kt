/*
 * Paging adapter for notification message rows, which diffs items with MessageDiffCallback. The
 * two listeners are handed to each MessageViewHolder when it is created, and the checkbox mode is
 * passed in on every bind. showCheckBox, hideCheckBox and checkMessage change that shared state
 * and then rebind every row.
 */
package com.cyrezo.indihomesmart.ui.notification.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.databinding.ItemMessageBinding

class MessageAdapter : PagingDataAdapter<MessageDataModel, MessageViewHolder>(MessageDiffCallback()) {
    /**
     * Passed by value into each holder at creation, so these should be set before rows are
     * created; holders built earlier keep the old value.
     */
    private var itemClickListener: ((MessageDataModel) -> Unit)? = null
    private var itemCheckedListener: (() -> Unit)? = null
    var showCheckBox = false

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val previous = if(position > 0) getItem(position - 1) else null
        // A date header appears when this item's date differs from the previous one. With dates A,
        // A, B, headers show at positions 0 and 2. At position 0 the previous item is null, so the
        // header shows unless this item's date is also null.
        holder.bind(getItem(position), previous?.date != getItem(position)?.date, showCheckBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            viewBinding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemClickListener = itemClickListener,
            itemCheckedListener = itemCheckedListener
        )
    }

    fun setOnItemClickListener(listener : (MessageDataModel)->Unit){
        itemClickListener = listener
    }

    fun setOnItemCheckedListener(listener: ()->Unit){
        itemCheckedListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showCheckBox() {
        showCheckBox = true
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun hideCheckBox() {
        showCheckBox = false
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkMessage(checked: Boolean) {
        // Marks every loaded item in the current snapshot and skips placeholder (null) entries;
        // the flag lives on the model, so rebinding shows it.
        for (i in 0 until snapshot().items.size) {
            val item = snapshot()[i]
            if (item != null) {
                item.checked = checked
            }
        }
        notifyDataSetChanged()
    }
}
