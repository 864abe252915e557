/*
 * Holds an amount and fee with PaymentInfos; unlike PaymentDetail, it is not Parcelable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PaymentDetailEazyCam(

	val amount: Int,
	val fee : Int,
	val paymentInfos : PaymentInfos

)
