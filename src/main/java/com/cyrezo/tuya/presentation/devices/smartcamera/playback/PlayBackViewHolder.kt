/*
 * Draws one playback row. The selection indicator shows when the holder's adapter position equals
 * the selected position passed in. The row shows either a single-clip or a multiple-clip view,
 * labelled with singleData's start time. Both views report taps with the holder's position, which
 * PlayBackAdapter takes as the new selection.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemPlaybackBinding
import com.cyrezo.tuya.domain.model.PlaybackData
import java.text.SimpleDateFormat
import java.util.Date

class PlayBackViewHolder(private val viewBinding: ItemPlaybackBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(
        item: PlaybackData,
        selectedItemPosition: Int,
        onItemClick: (Int, PlaybackData) -> Unit,
    ) {
        // Both branches set visibility because holders are reused, and a recycled row would
        // otherwise keep the previous item's state.
        if (absoluteAdapterPosition == selectedItemPosition) {
            viewBinding.indicator.visible()
        } else {
            viewBinding.indicator.gone()
        }

        if (item.isMultipleItem()) {
            viewBinding.singleClip.gone()
            viewBinding.multipleClip.visible()
            // The string resource acts as a format pattern filled with the count of TimePieceBean
            // entries.
            viewBinding.clipText.text = viewBinding.root.context.getString(R.string.tuya_playback_clip_size).format(item.timePieceBean.size)
        } else {
            viewBinding.singleClip.visible()
            viewBinding.multipleClip.gone()
        }

        viewBinding.time.text = timeFormat(item.singleData.startTimeInMillisecond)

        // The position is read at tap time, not at bind time. The listeners are replaced on every
        // bind, so a tap never reports an older item.
        viewBinding.singleClip.setOnClickListener { onItemClick(absoluteAdapterPosition, item) }
        viewBinding.multipleClip.setOnClickListener { onItemClick(absoluteAdapterPosition, item) }
    }

    private fun timeFormat(time: Long): String {
        // Gives 24-hour hours and minutes in the device's default time zone.
        return SimpleDateFormat("HH:mm").format(Date(time))
    }
}
