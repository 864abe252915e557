/*
 * Invoice result holding a status code, message, success flag and invoice data.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoiceDomain(
    val code: Int,
    val data: DataInvoiceDomain,
    val message: String,
    val success: Boolean
) : Parcelable
