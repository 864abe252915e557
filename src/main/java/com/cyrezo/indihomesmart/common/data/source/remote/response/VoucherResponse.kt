/*
 * Holds a voucher reply whose data is typed Any, so callers must check or cast it before use.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class VoucherResponse(
    val code: Int,
    val message: String,
    val success: Boolean,
    val data: Any
)
