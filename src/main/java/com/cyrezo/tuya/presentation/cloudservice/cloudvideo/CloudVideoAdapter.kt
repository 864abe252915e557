/*
 * Shows cloud recordings as date sections, each with its own three-column thumbnail grid. The
 * outer ListAdapter diffs TuyaCloudVideo items. Each bound row builds a ThumbnailAdapter for that
 * item's list and passes it the same onVideoClicked callback.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.ClipVideo
import com.cyrezo.indihomesmart.common.domain.model.TuyaCloudVideo
import com.cyrezo.tuya.databinding.ItemLayoutRecordedVideoBinding

internal class CloudVideoAdapter(
    private val onVideoClicked: (video: ClipVideo) -> Unit
) : ListAdapter<TuyaCloudVideo, CloudVideoAdapter.VHolder>(
    object : DiffUtil.ItemCallback<TuyaCloudVideo>() {
        override fun areItemsTheSame(oldItem: TuyaCloudVideo, newItem: TuyaCloudVideo): Boolean {
            // Rows are matched by group_date alone, so two items with the same date count as the
            // same row and only their contents are compared.
            return oldItem.group_date == newItem.group_date
        }

        override fun areContentsTheSame(
            oldItem: TuyaCloudVideo,
            newItem: TuyaCloudVideo
        ): Boolean {
            // Relies on TuyaCloudVideo equality, so any change, including in its video list, marks
            // the row as changed.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val binding = ItemLayoutRecordedVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VHolder(binding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    inner class VHolder(
        private val itemBinding: ItemLayoutRecordedVideoBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(video: TuyaCloudVideo?) {
            itemBinding.tvDate.text = video?.group_date

            // A new inner adapter and layout manager are created on every bind, so a recycled
            // holder does not keep the previous date's thumbnails.
            val adapter = ThumbnailAdapter(onVideoClicked)
            itemBinding.rvItemVideo.adapter = adapter
            itemBinding.rvItemVideo.layoutManager = GridLayoutManager(itemBinding.root.context, 3)
            // A null video leaves the date text empty and submits a null list, which clears the
            // grid.
            adapter.submitList(video?.list)
        }

    }
}
