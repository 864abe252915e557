/*
 * Selects or deselects one cloud package product inside a service, then writes the product back
 * into cloudServiceData and pushes that whole list to the adapter. Selecting makes the chosen item
 * the only checked product in its list. It enables only its own service's button and clears every
 * other service's products. Deselecting disables and clears only the owning service.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataCloud
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud

fun BuyPackageFragment.updateData(
    product: ProductCloud,
    dataCloud: DataCloud,
    absoluteAdapterPosition: Int,
    position: Int
) {
    // Unchecked product means select it, e.g. three products and absoluteAdapterPosition 1 give
    // checks false, true, false.
    if (!product.isChecked) {
        dataCloud.productList.forEachIndexed { index, data ->
            data.isChecked = (index == absoluteAdapterPosition)
        }
        // Matching service is enabled; every other service is disabled and emptied so a selection
        // never spans two services.
        services.indices.forEach { j ->
            if (j == dataCloud.servicePosition) {
                services[j].isButtonEnable = true
            } else {
                services[j].isButtonEnable = false
                services[j].productList.map { i ->

                    i.isChecked = false
                }
            }
        }

        dataCloud.productList[absoluteAdapterPosition].productPosition = position
    } else {

        // Already checked means deselect; services other than the owning one are left untouched
        // here.
        services.indices.forEach { j ->
            if (j == dataCloud.servicePosition) {
                services[j].isButtonEnable = false
                services[j].productList.map {
                    it.isChecked = false
                }
            }
        }

        dataCloud.productList[absoluteAdapterPosition].isChecked = false
        dataCloud.productList[absoluteAdapterPosition].productPosition = position
    }

    // Indexed by servicePosition and the product's own productPosition; either out of range throws
    // IndexOutOfBoundsException.
    cloudServiceData[dataCloud.servicePosition].productList[product.productPosition] =
        product
    adapter.updateData(cloudServiceData)

}
