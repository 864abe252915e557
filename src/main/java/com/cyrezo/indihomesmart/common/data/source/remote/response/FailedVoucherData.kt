/*
 * Moves two optional DataVoucher values through a Parcel by hand. writeToParcel writes a presence
 * flag and then the voucher for each field. CREATOR reads them back in that same order.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FailedVoucherData(
    val current: DataVoucher? = null,
    val voucher: DataVoucher? = null,
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 flag comes before each field so the reader knows whether voucher bytes follow.
        // current is always written before voucher.
        if(current == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            current.writeToParcel(out, flags)
        }

        if(voucher == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            voucher.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FailedVoucherData> {
        override fun createFromParcel(parcel: Parcel): FailedVoucherData {

            // Reads must follow writeToParcel's order. Any nonzero flag counts as present, and a 0
            // flag leaves the field null.
            val isCurrent = parcel.readInt() != 0
            var dataCurrent : DataVoucher? = null
            if(isCurrent){
                dataCurrent = parcelableCreator<DataVoucher>().createFromParcel(parcel)
            }

            val isVoucher = parcel.readInt() != 0
            var dataVoucher : DataVoucher? = null
            if(isVoucher){
                dataVoucher = parcelableCreator<DataVoucher>().createFromParcel(parcel)
            }

            return FailedVoucherData(current = dataCurrent, voucher = dataVoucher)
        }

        override fun newArray(size: Int): Array<FailedVoucherData?> {
            return arrayOfNulls(size)
        }
    }
}
