/*
 * Store detail response holding brand data, deep links and a top-selling product list.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataDetailStore(
    val brand: String,
    val deep_link: List<DeepLink>,
    val description: String,
    val icon_brand: String,
    val id: Int,
    val location: String,
    val name: String,
    val topSale: List<Product>,
)
