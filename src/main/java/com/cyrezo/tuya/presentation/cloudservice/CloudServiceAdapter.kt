/*
 * Lists cloud service packages, each with its own nested list of period products, a price per
 * product, and a buy button. The outer adapter binds one package per row and builds a fresh inner
 * adapter for that package's products on each bind. Product taps and buy taps go to callbacks from
 * the caller, and those callbacks decide the selection state. The adapter reads that state back
 * through the product's isChecked flag and the package's isButtonEnable flag when it redraws.
 */
package com.cyrezo.tuya.presentation.cloudservice

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataCloud
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.databinding.ItemActivePeriodBinding
import com.cyrezo.indihomesmart.common.databinding.ItemPackageBinding
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible

class CloudServiceAdapter(
    private val formatter: StringFormatter,
    private val onProductSelected: (DataCloud, ProductCloud, Int, Int) -> Unit,
    private val onBuyClicked: () -> Unit,
) : RecyclerView.Adapter<CloudServiceAdapter.VHolder>() {
    /**
     * Replaced as a whole by updateData and indexed directly by position in onBindViewHolder.
     */
    private var _services: MutableList<DataCloud> = ArrayList()

    inner class VHolder(private val itemBinding: ItemPackageBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun onBind(dataCloud: DataCloud, position: Int) {
            // Writes the package's row index into the model itself, so code that gets this
            // DataCloud back from a product tap can tell which package row it came from.
            dataCloud.servicePosition = position
            itemBinding.run {
                tvPackageDescription.text = dataCloud.productDescription
                tvPackageName.text = dataCloud.productName
                // Enablement and looks come only from isButtonEnable, so the button changes only
                // after the data changes and the list is rebound.
                if (dataCloud.isButtonEnable) {
                    btnBuyPackage.isEnabled = true
                    btnBuyPackage.setTextColor(Color.WHITE)
                    btnBuyPackage.background = ContextCompat.getDrawable(root.context, R.drawable.bg_button)
                } else {
                    btnBuyPackage.isEnabled = false
                    btnBuyPackage.setTextColor(ContextCompat.getColor(root.context, R.color.color919294))
                    btnBuyPackage.background = ContextCompat.getDrawable(root.context, R.drawable.bg_button_disable)
                }

                // A new inner adapter and layout manager are created on every bind, so the
                // products are redrawn from the package's current productList each time.
                val adapter = CloudProductListAdapter(dataCloud, formatter)
                rvActivationPeriod.adapter = adapter
                rvActivationPeriod.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)

                btnBuyPackage.setOnClickListener {
                    onBuyClicked.invoke()
                }
            }
        }
    }

    /**
     * Binds the period products of a single package, keeping that package so a tap can report
     * which package the product belongs to.
     */
    inner class CloudProductListAdapter(
        private val dataCLoud: DataCloud,
        private val formatter: StringFormatter,
    ) : RecyclerView.Adapter<CloudProductListAdapter.VHolder>() {
        inner class VHolder(private val itemBinding: ItemActivePeriodBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun onBind(product: ProductCloud, position: Int) {
                itemBinding.run {
                    tvActivationName.text = product.name

                    // A zero discount hides the original price and the percentage and shows only
                    // the final price. Any other value shows the struck-through price, for example
                    // 20 as "20%", beside the final price.
                    if (product.discount == 0) {
                        tvPrice.gone()
                        tvDiscount.gone()
                        tvDiscountedPrice.text = formatter.toIDR(product.finalPrice)
                    } else {
                        tvPrice.visible()
                        tvDiscount.visible()

                        tvPrice.paintFlags = tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                        tvDiscount.text = "${product.discount}%"
                        tvPrice.text = formatter.toIDR(product.price)
                        tvDiscountedPrice.text = formatter.toIDR(product.finalPrice)
                    }

                    // A checked product is drawn flat, with no elevation and no shadow, behind the
                    // checked radio background. An unchecked one is raised with a shadow.
                    if (product.isChecked) {
                        product.isChecked = true
                        rbPeriod.background = ContextCompat.getDrawable(root.context, R.drawable.rb_checked)
                        root.cardElevation = root.context.resources.getDimension(R.dimen.dimens_0dp)
                        vShadow.gone()
                    } else {
                        product.isChecked = false
                        rbPeriod.background = ContextCompat.getDrawable(root.context, R.drawable.rb_unchecked)
                        root.cardElevation = root.context.resources.getDimension(R.dimen._2sdp)
                        vShadow.visible()
                    }

                    // The row and its radio button report the same four values. The first index is
                    // the product's position fixed when the row was bound, and the second is the
                    // same holder's position looked up when the tap happens.
                    root.setOnClickListener {
                        onProductSelected.invoke(dataCLoud, product, position, absoluteAdapterPosition)
                    }
                    rbPeriod.setOnClickListener {
                        onProductSelected.invoke(dataCLoud, product, position, absoluteAdapterPosition)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
            val binding = ItemActivePeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VHolder(binding)
        }

        override fun onBindViewHolder(holder: VHolder, position: Int) {
            holder.onBind(dataCLoud.productList[position], position)
        }

        override fun getItemCount() = dataCLoud.productList.size
    }


    fun updateData(services: List<DataCloud>) {
        // The list that is passed in is kept as this adapter's own list, not a copy of it.
        _services = services as MutableList<DataCloud>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        val binding = ItemPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VHolder(binding)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int) {
        holder.onBind(_services[position], position)
    }

    /**
     * An empty list draws no package rows.
     */
    override fun getItemCount() = _services.size
}
