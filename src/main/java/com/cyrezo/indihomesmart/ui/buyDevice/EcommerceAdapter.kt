/*
 * Shows a fixed list of online-store deep links as a RecyclerView of icons loaded with Glide.
 * Tapping a row passes that row's DeepLink to onItemClicked.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeepLink
import com.cyrezo.indihomesmart.databinding.ItemEcommerceBinding

class EcommerceAdapter(private val imgList: List<DeepLink>) :
    RecyclerView.Adapter<EcommerceAdapter.VH>() {

    /**
     * Read at click time, so it can be assigned after rows are bound; while it is null, taps do
     * nothing.
     */
    var onItemClicked: ((DeepLink) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            ItemEcommerceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position stays within imgList because getItemCount reports that list's size.
        holder.onBind(imgList[position])
    }

    override fun getItemCount(): Int {
        return imgList.size
    }

    inner class VH(private val itemBinding: ItemEcommerceBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(data: DeepLink) = with(itemBinding) {
            Glide.with(root.context)
                .load(data.iconOnlineStore)
                .into(ivProvider)
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            root.setOnClickListener {
                onItemClicked?.invoke(data)
            }
        }
    }
}
