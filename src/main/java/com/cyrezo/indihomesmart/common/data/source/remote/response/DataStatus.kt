/*
 * Carries a device's cloud status, product and invoice identifiers as a Parcelable value.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataStatus(
    val cloud_status: CloudStatus? = null,
    val deviceSerial: String? = null,
    val invoiceNumber: String? = null,
    val msisdn: String? = null,
    val productDetail: ProductDetail? = null
) : Parcelable
