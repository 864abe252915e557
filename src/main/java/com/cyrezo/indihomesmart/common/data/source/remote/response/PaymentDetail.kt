/*
 * Holds one payment's amounts, fee, codes and texts as non-null values.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDetail(

	val amount: Int,
	val description: String,
	val expired: String,
	val fee: Int,
	val resultCode: String,
	val resultDescription: String,
	val totalAmount: Int,
	val vaNumber: String
): Parcelable
