/*
 * Plain device product record; unlike the other two, it is not Parcelable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ProductDetailEazyCam (
    val id: Int,
    val imageDetail: List<String>,
    val nameDevice: String,
    val price: Int,
    val quantity: Int
)
