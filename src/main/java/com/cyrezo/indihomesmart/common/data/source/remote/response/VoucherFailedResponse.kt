/*
 * Holds a voucher failure reply typed to FailedVoucherData, and @Parcelize needs that nested type
 * to be parcelable too.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherFailedResponse(
    val code: Int,
    val data: FailedVoucherData,
    val message: String,
    val success: Boolean
) : Parcelable
