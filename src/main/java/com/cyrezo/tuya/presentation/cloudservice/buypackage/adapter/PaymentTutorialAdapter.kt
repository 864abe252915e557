/*
 * Shows payment instructions as an accordion. Each row holds a channel name and a nested list of
 * steps built by TutorialAdapter with the current VA number. setData replaces the list and the
 * number together and rebinds all rows. A row is open only while its item's isSelected flag is
 * true and its position equals lastPositionSelected. The click listener keeps both in step, so at
 * most one row is open at a time.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataTutorial
import com.cyrezo.indihomesmart.common.databinding.ItemBankTutorialBinding

class PaymentTutorialAdapter : RecyclerView.Adapter<PaymentTutorialAdapter.VHolder>() {
    private var vaNumber = "0"

    /**
     * Starts at 0, so the first item opens on its first bind if its data already has isSelected
     * set.
     */
    private var lastPositionSelected = 0

    private var list = listOf<DataTutorial>()

    fun setData(newList: List<DataTutorial>, vaNumber: String) {
        this.list = newList
        this.vaNumber = vaNumber
        notifyDataSetChanged()
    }

    inner class VHolder(private val itemBinding: ItemBankTutorialBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(dataTutorial: DataTutorial) {
            if (dataTutorial.isSelected && absoluteAdapterPosition == lastPositionSelected) {
                toggle(true)
                itemBinding.ivArrowTutorial.rotation = 270f
            } else {
                toggle(false)
                itemBinding.ivArrowTutorial.rotation = 90f
            }
            itemBinding.tvBankTutorial.text = dataTutorial.via
            // A new nested adapter and layout manager are created on every bind, so the steps
            // always use the vaNumber from the latest setData.
            itemBinding.rvItemTutorial.adapter = TutorialAdapter(dataTutorial.step, vaNumber)
            itemBinding.rvItemTutorial.layoutManager =
                LinearLayoutManager(itemBinding.root.context, RecyclerView.VERTICAL, false)

            itemBinding.root.setOnClickListener {
                // Clicking a row makes it the only candidate for expansion and opens it, or flips
                // its flag if it was already the last clicked row, so a second click closes it.
                // Other rows keep their flags but collapse because their position no longer matches.
                val position = absoluteAdapterPosition
                dataTutorial.isSelected =
                    if (position == lastPositionSelected) !dataTutorial.isSelected else true
                lastPositionSelected = position
                notifyDataSetChanged()
            }
        }

        private fun toggle(show: Boolean) {
            val transition: Transition = Slide(Gravity.TOP)
            transition.duration = 500
            transition.addTarget(itemBinding.rvItemTutorial)
            // beginDelayedTransition must run before the visibility change so that the change is
            // animated as a 500 ms slide from the top, limited to the nested list inside clParent.
            TransitionManager.beginDelayedTransition(itemBinding.clParent, transition)
            itemBinding.rvItemTutorial.visibility = if (show) View.VISIBLE else View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val itemBinding =
            ItemBankTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        holder.onBind(list[position])
    }

    override fun getItemCount(): Int = list.size

}
