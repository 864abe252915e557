/*
 * Describes one store by brand, deep link, icon, location and topSale products.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class StoreData(
    val brand: String,
    val deep_link: String,
    val description: String,
    val icon_brand: String,
    val id: Int,
    val location: String,
    val name: String,
    val topSale: List<Product>
)
