/*
 * Holds one payment channel option and is Parcelable so it can be passed between Android
 * components. vaStatus and isSelected are mutable while the channel fields are read-only, and
 * every field defaults to null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataPaymentMethod(
    var vaStatus: String? = null,
    var isSelected: Boolean? = null,
    val channelCode: String? = null,
    val channelFee: Int? = null,
    val channelImage: String? = null,
    val channelName: String? = null,
    val channelType: String? = null,
    val gatewayCode: String? = null,
    val paymentMethod: String? = null,
    val ppnPrecentage: String? = null,
) : Parcelable
