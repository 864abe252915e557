/*
 * Holds a payment's amount, fee, total, expiry, result code and description, and vaNumber, all
 * nullable.
 */
package com.cyrezo.indihomesmart.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDetailDomain(
    val amount:Int?,
    val description:String?,
    val expired:String?,
    val fee:Int?,
    val resultCode:String?,
    val resultDescription:String?,
    val totalAmount:Int?,
    val vaNumber:String?
): Parcelable
