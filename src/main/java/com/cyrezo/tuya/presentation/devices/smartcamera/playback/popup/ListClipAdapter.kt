/*
 * Lists TimePieceBean clips, showing each one's start time as HH:mm and its length in minutes and
 * seconds. One row at a time is selected and shows a pause icon once playback has started. A row
 * click, setSelected or playNextPlayBack changes the selection and refreshes the rows. A click or
 * playNextPlayBack also passes the clip to onItemClick. startPlaying stays false until one of
 * these runs, so until then every row shows the play icon.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ItemPlaybackClipBinding
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import java.text.SimpleDateFormat
import java.util.Date

class ListClipAdapter(
    private val onItemClick: (TimePieceBean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<TimePieceBean>()
    /**
     * Starts at 0, so the first clip counts as selected for isNextPlaybackAvailable before
     * anything is played.
     */
    private var selectedItemPosition = 0
    private var startPlaying = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPlaybackClipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position], selectedItemPosition)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemPlaybackClipBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TimePieceBean, itemPosition: Int) {

            // itemPosition carries selectedItemPosition, so only that row can show pause. Every
            // other bind sets play, because a recycled holder keeps its old image.
            if (itemPosition == absoluteAdapterPosition && startPlaying) {
                binding.ivPlay.setImageResource(R.drawable.ic_pause)
            } else {
                binding.ivPlay.setImageResource(R.drawable.ic_play)
            }

            binding.tvStartTime.text =
                timeFormat(data.startTimeInMillisecond, "HH:mm")

            // The clip length in ms is shown as total minutes and seconds.
            with(data.endTimeInMillisecond - data.startTimeInMillisecond) {
                // For example, 125000 ms gives 125000 / 60000 = 2 and (125000 / 1000) % 60 = 5,
                // shown as 02'05''.
                binding.tvDuration.text = String.format(
                    "%02d'%02d''",
                    this / 60000,
                    (this / 1000) % 60
                )
            }

            binding.root.setOnClickListener {
                startPlaying = true
                binding.ivPlay.setImageResource(R.drawable.ic_pause)

                // The old row is rebound as well, so its icon goes back to play.
                val oldPlay = selectedItemPosition
                selectedItemPosition = absoluteAdapterPosition

                notifyItemChanged(oldPlay)
                notifyItemChanged(selectedItemPosition)
                onItemClick.invoke(data)
            }
        }
    }

    fun setSelected(timePieceBean: TimePieceBean) {
        startPlaying = true
        selectedItemPosition = items.indexOf(timePieceBean)
        notifyDataSetChanged()
    }

    fun setData(newData: List<TimePieceBean>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    private fun timeFormat(time: Long, pattern: String): String {
        // A new formatter is built for each call and uses the default time zone and locale.
        return SimpleDateFormat(pattern).run { format(Date(time)) }
    }

    /**
     * True while another clip follows the selected one; with 3 items, that is index 0 or 1.
     */
    fun isNextPlaybackAvailable() = selectedItemPosition < items.size - 1

    fun playNextPlayBack() {
        startPlaying = true
        selectedItemPosition++
        onItemClick.invoke(items[selectedItemPosition])
        notifyDataSetChanged()
    }
}
