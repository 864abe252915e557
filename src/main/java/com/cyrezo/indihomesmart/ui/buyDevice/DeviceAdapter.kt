/*
 * Shows product cards and filters them by name. setData replaces the full list and displays all of
 * it. The Filter from getFilter matches names case-insensitively and publishes a new filteredList,
 * which binding and the item count read. Publishing clears the RecyclerView's current and recycled
 * views before a full rebind. It calls onEmptySearch(true) when nothing matches, and card taps go
 * to onItemCLicked.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.Product
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.databinding.ItemProductBinding
import java.util.Locale

class DeviceAdapter(
    private val formatter: StringFormatter,
    private val rvStores: RecyclerView
) : RecyclerView.Adapter<DeviceAdapter.ProductViewHolder>(),
    Filterable {
    /**
     * Full unfiltered product set that every search runs against.
     */
    private var list = arrayListOf<Product>()
    /**
     * Rows actually displayed; binding and the item count index into this list, not list.
     */
    var filteredList = arrayListOf<Product>()
    var onItemCLicked: ((Product)->Unit)? = null
    var onEmptySearch: ((Boolean)->Unit)? = null
    fun setData(newList: List<Product>) {
        list.clear()
        list.addAll(newList)
        // Assigns the same object rather than a copy, so both fields share one list until a
        // non-empty search publishes a new one.
        filteredList = list
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding =
            ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.onBind(filteredList[position])
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // An empty query shows every product again. Otherwise the query and each name are
                // lowercased with Locale.ROOT, so "cam" matches "Smart Camera".
                val newFilteredList = if(constraint.toString().isEmpty()){
                    list
                } else {
                    val resultList = arrayListOf<Product>()
                    for (row in list) {
                        if (row.name.lowercase(Locale.ROOT).contains(constraint.toString().lowercase(
                                Locale.ROOT))
                        ) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }

                val filterResults = FilterResults()
                filterResults.values = newFilteredList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // performFiltering always stores an ArrayList, which is what this cast relies on.
                filteredList = results?.values as ArrayList<Product>
                // Drop existing and recycled views so rows are rebuilt for the new results
                rvStores.layoutManager?.removeAllViews()
                rvStores.recycledViewPool.clear()
                notifyDataSetChanged()
                // Only an empty result is reported; a non-empty result does not invoke the
                // callback.
                if (filteredList.isEmpty()) onEmptySearch?.invoke(true)

            }

        }
    }

    inner class ProductViewHolder(private val itemBinding: ItemProductBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(deviceData: Product) {

            // A null or 0 discount hides both the badge and the original price. Otherwise the
            // struck-through price shows before the discount, e.g. discount 10 shows "10%", while
            // tvPrice always shows totalPrice.
            if(deviceData.discount == 0 || deviceData.discount == null){
                itemBinding.tvDiscountValue.visibility = View.GONE
                itemBinding.tvTotalPrice.visibility = View.GONE

            } else {
                itemBinding.tvTotalPrice.visibility = View.VISIBLE
                itemBinding.tvTotalPrice.paintFlags = itemBinding.tvTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.tvTotalPrice.text = formatter.toIDR(deviceData.price)
                itemBinding.tvDiscountValue.visibility = View.VISIBLE
                itemBinding.tvDiscountValue.text = "${deviceData.discount}%"
            }
            itemBinding.tvPrice.text = formatter.toIDR(deviceData.totalPrice)
            itemBinding.tvProductName.text = deviceData.name
            itemBinding.tvLocation.text = deviceData.location
            itemBinding.tvStoreName.text = deviceData.brand
            Glide.with(itemView.context)
                .load(deviceData.icon_brand)
                .into(itemBinding.ivStore)
            Glide.with(itemView.context)
                .load(deviceData.icon)
                .into(itemBinding.ivProduct)

            // The listener is set again on every bind so it captures the product bound to this
            // holder now.
            itemBinding.cardParent.setOnClickListener {
                onItemCLicked?.invoke(deviceData)
            }

        }

    }


}
