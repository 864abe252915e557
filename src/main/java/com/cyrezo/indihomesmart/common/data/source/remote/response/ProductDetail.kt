/*
 * Holds a product's details from a remote response as a Parcelable value.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a default, so any subset may be given; discount and price default
 * to 0, others to null.
 */
@Parcelize
data class ProductDetail(
    val brand: String? = null,
    val createdAt: String? = null,
    val description: String? = null,
    val discount: Int? = 0,
    val id: String? = null,
    val metadata: Metadata? = null,
    val name: String? = null,
    val price: Int? = 0,
    val type: String? = null,
    val updatedAt: String? = null,
    val expiredAt: String? = null,
    val resetPackageConfirmation: Boolean? = null

) : Parcelable
