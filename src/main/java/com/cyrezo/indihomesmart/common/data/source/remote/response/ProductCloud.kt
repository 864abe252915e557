/*
 * Holds one product record from a remote response as a Parcelable value, so it can be passed
 * between Android components.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * productPosition and isChecked are var, so a record can carry changeable selection state next to
 * its fixed price and PPN figures.
 */
@Parcelize
data class ProductCloud(
    var productPosition: Int,
    val price: Int,
    val metadata: Metadata,
    val discount: Int,
    val finalPrice: Int,
    val description: String,
    val code: String,
    val productName: String?,
    val finalPriceWithPPN: Int,
    val ppnPrice: Int,
    val ppnPrecentage: Int,
    val recommended: Boolean,
    val id: Int,
    val name: String,
    var isChecked: Boolean
) : Parcelable
