/*
 * Shows a numbered list of instruction steps in a RecyclerView, one row per string in steps. Each
 * row's number comes from its adapter position, and any occurrence of one fixed literal in the
 * step text is replaced by vaNumber before display.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.databinding.ItemTutorialBinding

class TutorialAdapter(
  val steps: List<String>,
  val vaNumber: String
) : RecyclerView.Adapter<TutorialAdapter.VH>() {

    inner class VH(private val itemBinding: ItemTutorialBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(tutorial: String) {
            // Positions are zero-based, so the row at position 0 shows "1. " and the row at
            // position 2 shows "3. ". The number is read at bind time, so it follows the holder's
            // current position.
            itemBinding.tvNumber.text = (absoluteAdapterPosition + 1).toString() + ". "

            // Swap the sample VA number in the step text for the real one
            val value = if (tutorial.contains("92001988572642231")){
              tutorial.replace("92001988572642231", vaNumber)
            } else {
              tutorial
            }

            itemBinding.tvTutorial.text = value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemTutorialBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(steps[position])
    }

    override fun getItemCount(): Int = steps.size
}
