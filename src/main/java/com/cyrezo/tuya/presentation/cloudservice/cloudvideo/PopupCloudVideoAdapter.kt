/*
 * Binds a replaceable list of VideoCloudData to recorded-video rows. Each row shows a play icon
 * and the clip's start time in lowercase, and reports its item through the onItemClick function
 * passed in. setData swaps the whole list at once, so every row is rebound.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData
import com.cyrezo.indihomesmart.common.utils.DateUtils
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemRecordedVideoBinding

class PopupCloudVideoAdapter(
    private val onItemClick: (VideoCloudData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only setData changes this list, so getItemCount and onBindViewHolder always read the same
     * contents.
     */
    private val items: MutableList<VideoCloudData> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecordedVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only returns this adapter's own ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemRecordedVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: VideoCloudData) {
            binding.ivPlay.setImageResource(R.drawable.ic_play)
            binding.tvTime.text = DateUtils.timeStampToClock(data.start_time)
                .lowercase()
            // The listener captures the data from this bind, so a recycled row reports the item it
            // was most recently bound to. The row is rebound before the callback runs.
            binding.root.setOnClickListener {
                notifyItemChanged(absoluteAdapterPosition)
                onItemClick.invoke(data)
            }
        }
    }

    fun setData(newData: List<VideoCloudData>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

}
