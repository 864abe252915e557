/*
 * DataInvoice holds invoice and payment data, with every field nullable, and implements Parcelable
 * by hand. writeToParcel puts the fields into the Parcel in constructor order.
 * Creator.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field means changing both methods together. The companion CREATOR field exposes this Creator to
 * Android.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DataInvoice(

	val deviceSerial: String? = null,

	val email: String? = null,

	val name: String? = null,

	val metadata: Metadata? = null,

	val expireTime: String? = null,

	val invoiceNumber: String? = null,

	val msisdn: String? = null,

	val paymentDetail: PaymentDetail? = null,

	val paymentId: String? = null,

	val paymentMethod: String? = null,

	val paymentNumber: String? = null,

	val voucherCode: String? = null,

	val priceDetail: String? = null,

	var productDetail: ProductDetail? = null,

	var failedVoucherData: VoucherFailedResponse? = null,

	val productId: String? = null,

	val totalPrice: Int? = null
): Parcelable{

	/**
	 * Strings are written directly. Each nullable nested object and totalPrice is preceded by a
	 * flag int: 0 means absent, and 1 means its payload follows.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(deviceSerial)
		parcel.writeString(email)
		parcel.writeString(name)
		if (metadata == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			metadata.writeToParcel(parcel, flags)
		}
		parcel.writeString(expireTime)
		parcel.writeString(invoiceNumber)
		parcel.writeString(msisdn)
		if (paymentDetail == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentDetail.writeToParcel(parcel, flags)
		}
		parcel.writeString(paymentId)
		parcel.writeString(paymentMethod)
		parcel.writeString(paymentNumber)
		parcel.writeString(voucherCode)
		parcel.writeString(priceDetail)
		// mutable properties are copied to locals so they can be smart-cast
		val productDetail = this.productDetail
		if (productDetail == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			productDetail.writeToParcel(parcel, flags)
		}
		val failedVoucherData = this.failedVoucherData
		if (failedVoucherData == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			failedVoucherData.writeToParcel(parcel, flags)
		}
		parcel.writeString(productId)
		// A Parcel int cannot hold null, so the flag carries it. A null writes only 0, while a
		// totalPrice of 250 writes 1 and then 250.
		if (totalPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(totalPrice)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DataInvoice> = Creator()
	}

	class Creator : Parcelable.Creator<DataInvoice> {
		/**
		 * The constructor arguments are positional and must follow the write order exactly. A
		 * single extra or missing read shifts every later field onto the wrong bytes.
		 */
		override fun createFromParcel(parcel: Parcel): DataInvoice {
			return DataInvoice(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					Metadata.CREATOR.createFromParcel(parcel)
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcelableCreator<PaymentDetail>().createFromParcel(parcel)
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcelableCreator<ProductDetail>().createFromParcel(parcel)
				},
				if (parcel.readInt() == 0) {
					null
				} else {
					parcelableCreator<VoucherFailedResponse>().createFromParcel(parcel)
				},
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt()
				}
			)
		}

		override fun newArray(size: Int): Array<DataInvoice?> {
			return arrayOfNulls(size)
		}
	}

}
