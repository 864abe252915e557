/*
 * Shows ClipVideo groups as recorded-video rows through a ListAdapter, so each submitted list is
 * diffed against the current one instead of being fully redrawn. The diff callback treats two
 * groups as the same row when their videos lists are equal, and it leaves a row untouched when the
 * whole objects are equal. Each row shows either a clip count or a play icon, plus a start time,
 * and passes the tapped group to onVideoClicked.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.ClipVideo
import com.cyrezo.indihomesmart.common.utils.DateUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemRecordedVideoBinding

class ThumbnailAdapter(
    private val onVideoClicked: (ClipVideo) -> Unit
) : ListAdapter<ClipVideo, ThumbnailAdapter.VHolder>(
    object : DiffUtil.ItemCallback<ClipVideo>() {
        /**
         * Row identity rests on the videos list, so a group whose clips change is handled as an
         * old row being removed and a new one inserted.
         */
        override fun areItemsTheSame(
            oldItem: ClipVideo,
            newItem: ClipVideo
        ): Boolean = newItem.videos == oldItem.videos

        override fun areContentsTheSame(
            oldItem: ClipVideo,
            newItem: ClipVideo
        ): Boolean = newItem == oldItem
    }
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VHolder {
        val itemBinding = ItemRecordedVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    inner class VHolder(private val itemBinding: ItemRecordedVideoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(videoData: ClipVideo) = videoData.run {
            // A group with several clips shows its count and hides the play icon. For example,
            // three videos fill the string resource with 3. Both views are set in each branch, so
            // a recycled row never keeps the other branch's visibility.
            if (isMultipleItem()) {
                itemBinding.tvClipTotal.visible()
                itemBinding.ivPlay.gone()
                itemBinding.tvClipTotal.text = String.format(
                    itemBinding.root.context.getString(R.string.tuya_playback_clip_size),
                    videos.size
                )
            } else {
                itemBinding.tvClipTotal.gone()
                itemBinding.ivPlay.visible()
            }

            // The time always comes from getSingleData(), even for a group with several clips.
            itemBinding.tvTime.text = DateUtils.timeStampToClock(getSingleData().start_time)
                .lowercase()

            itemBinding.root.setOnClickListener {
                onVideoClicked(videoData)
            }
        }
    }
}
