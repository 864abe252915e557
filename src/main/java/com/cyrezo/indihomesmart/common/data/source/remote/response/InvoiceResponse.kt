/*
 * Wraps a single DataInvoice payload with a status code, message and success flag.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoiceResponse(
    val code: Int,
    val data: DataInvoice,
    val message: String,
    val success: Boolean
) : Parcelable
