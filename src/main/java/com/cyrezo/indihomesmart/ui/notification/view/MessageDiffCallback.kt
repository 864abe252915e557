package com.cyrezo.indihomesmart.ui.notification.view

import androidx.recyclerview.widget.DiffUtil
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel

/**
 * Rows are the same item when their ids match; a matched row is rebound when any field differs.
 */
class MessageDiffCallback : DiffUtil.ItemCallback<MessageDataModel>() {
    override fun areItemsTheSame(oldItem: MessageDataModel, newItem: MessageDataModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MessageDataModel, newItem: MessageDataModel): Boolean {
        return oldItem == newItem
    }
}
