/*
 * Lists automation scenes in a RecyclerView. Each row shows the scene's name, its icon, and a
 * count of tuya device commands that switch on versus off. Rows report taps, long presses and play
 * presses through the three callbacks passed in. DiffUtil matches scenes by id and rebinds a row
 * when its SceneData is no longer equal. Pressing play shows a busy state, which the next bind of
 * that row clears.
 */
package com.cyrezo.indihomesmart.ui.automation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import com.cyrezo.indihomesmart.databinding.ItemAutomationBinding
import com.cyrezo.indihomesmart.ui.automation.detail.IconPicker

class AutomationAdapter(
    private val onItemClick: (SceneData) -> Unit,
    private val onItemLongClick: (SceneData) -> Unit,
    private val onActivateScene: (SceneData) -> Unit
) : ListAdapter<SceneData, AutomationAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<SceneData>() {
        override fun areItemsTheSame(oldItem: SceneData, newItem: SceneData): Boolean {
            return newItem.id == oldItem.id
        }

        override fun areContentsTheSame(oldItem: SceneData, newItem: SceneData): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_automation, parent, false)
        return ViewHolder(ItemAutomationBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(private val binding: ItemAutomationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = getItem(position)
            // Recycled holders may still show the spinner and circle icon from an earlier play
            // press, so the busy state is reset on every bind.
            binding.pgActivate.visibility = View.GONE

            binding.tvTitle.text = data.scenarioName
            binding.ivIcon.setImageResource(IconPicker.getIcon(data.icon))
            binding.btnPlay.setImageResource(R.drawable.ic_scenario_start)


            // Count tuya commands that switch on versus off
            var turnOn = 0
            var turnOff = 0
            data.scenarioDevice.forEach {
                if (it.brand == "tuya") {
                    // Each command counts once by its Boolean value. For example, one true command
                    // adds 1 to turnOn, and a device with two false commands adds 2 to turnOff.
                    // Devices of other brands, or with null commands, add nothing.
                    if (it.commands?.size == 1) {
                        if (it.commands?.get(0)?.value as Boolean) turnOn++
                        else turnOff++
                    } else {
                        it.commands?.forEach { cmd ->
                            if (cmd?.value as Boolean) turnOn++
                            else turnOff++
                        }
                    }
                }
            }
            binding.tvDesc.text = String.format(binding.tvDesc.context.resources.getString(R.string.num_device_automation), turnOn, turnOff)

            binding.root.setOnLongClickListener {
                onItemLongClick(data)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return@setOnLongClickListener true
            }

            binding.root.setOnClickListener {
                onItemClick(data)
            }
            binding.btnPlay.setOnClickListener {
                // Clearing the listener ignores further presses while activation runs. The next
                // bind installs the listener again.
                it.setOnClickListener(null)
                binding.btnPlay.setImageResource(R.drawable.ic_scenario_circle)
                binding.pgActivate.visibility = View.VISIBLE
                onActivateScene(data)
            }

        }

    }

}
