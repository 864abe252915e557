/*
 * Shows saved search queries as RecyclerView rows, limited to five unless see-all mode is on. Row
 * taps pass the query text, and delete-icon taps pass the search id, to callbacks the caller sets.
 * Replacing the data or changing the mode redraws the whole list.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.Search
import com.cyrezo.indihomesmart.databinding.ItemSearchBinding

class HistorySearchAdapter : RecyclerView.Adapter<HistorySearchAdapter.VH>() {

    private var list: MutableList<Search> = ArrayList()
    private var isSeeAll: Boolean = false
    /**
     * Both callbacks are nullable and called with ?.invoke, so while one is unset its taps do
     * nothing.
     */
    var onDeleteClicked: ((Int) -> Unit)? = null
    var onItemClicked: ((String) -> Unit)? = null

    fun setData(search: List<Search>) {
        list.clear()
        // toMutableList makes the adapter's own copy of the caller's list.
        list = search.toMutableList()
        notifyDataSetChanged()
    }

    fun seeAllItem(seeAll: Boolean) {
        isSeeAll = seeAll
        notifyDataSetChanged()
    }

    inner class VH(private val itemBinding: ItemSearchBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(search: Search) {
            itemBinding.tvSearch.text = search.query
            itemBinding.root.setOnClickListener {
                onItemClicked?.invoke(search.query)
            }

            itemBinding.ivDeleteSearch.setOnClickListener {
                onDeleteClicked?.invoke(search.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(list[position])
    }

    /**
     * Without see-all, a list of 3 shows 3 rows, an empty list shows 0, and a list of 8 shows the
     * first 5. In see-all mode every row is shown.
     */
    override fun getItemCount(): Int = if (isSeeAll) list.size else {
        if (list.isNotEmpty() && list.size <= 5) {
            list.size
        }else if (list.size <= 5){
            0
        }
        else {
            5
        }
    }
}
