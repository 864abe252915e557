/*
 * Describes one catalog product with brand, store, location, pricing, images and deep links;
 * description, image list and discount may be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class Product(
    val brand: String,
    val deep_link: List<DeepLink>,
    val description: String?,
    val icon: String,
    val productImages: List<String>?,
    val id: Int,
    val location: String,
    val name: String,
    val price: Int,
    val priority: String,
    val store: String,
    val icon_brand: String,
    val discount: Int?,
    val totalPrice: Int
)
