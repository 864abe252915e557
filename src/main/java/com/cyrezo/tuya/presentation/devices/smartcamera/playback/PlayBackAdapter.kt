/*
 * Lists playback entries and tracks one highlighted row in selectedItemPosition, which each
 * PlayBackViewHolder compares with its own position to show its indicator. Tapping a row moves the
 * selection. setData resets the selection to the first row. playNextPlayBack advances it, and
 * getCurrentPlay and isNextPlaybackAvailable read the same index.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemPlaybackBinding
import com.cyrezo.tuya.domain.model.PlaybackData
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean

class PlayBackAdapter(
    private val onItemClick: (PlaybackData) -> Unit,
    private val onPlayNext: (TimePieceBean) -> Unit,
) :
    RecyclerView.Adapter<PlayBackViewHolder>() {

    /**
     * Starts at 0 even when the list is empty, so getCurrentPlay needs at least one item.
     */
    private var selectedItemPosition = 0
    private val items = mutableListOf<PlaybackData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayBackViewHolder {
        val viewBinding =
            ItemPlaybackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayBackViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PlayBackViewHolder, position: Int) {
        // onItemClick runs before the selection moves. Then only two rows are rebound: if row 2 is
        // selected and row 5 is tapped, row 2 loses its indicator and row 5 gains it.
        holder.bind(items[position], selectedItemPosition) { i, data ->
            onItemClick(data)
            val oldIndex = selectedItemPosition
            selectedItemPosition = i

            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedItemPosition)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(newData: List<PlaybackData>) {
        // Copies the entries into the adapter's own list, so later changes to newData do not reach
        // it.
        items.clear()
        items.addAll(newData)
        selectedItemPosition = 0
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedItemPosition = position
        notifyDataSetChanged()
    }

    fun getCurrentPlay(): PlaybackData {
        return items[selectedItemPosition]
    }

    fun isNextPlaybackAvailable(): Boolean {
        // With 3 items this is true at indices 0 and 1 and false at 2. It is always false for an
        // empty list.
        return selectedItemPosition < items.size - 1
    }

    fun playNextPlayBack() {
        // The increment has no bound, so isNextPlaybackAvailable must be true first. For a
        // multiple-clip item only the highlight moves and onPlayNext is not called.
        selectedItemPosition++
        if (!items[selectedItemPosition].isMultipleItem()) onPlayNext(items[selectedItemPosition].singleData)
        notifyDataSetChanged()
    }
}
