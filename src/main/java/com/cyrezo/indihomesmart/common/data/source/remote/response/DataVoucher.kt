/*
 * Voucher record that @Parcelize makes Parcelable, so it can be passed through Intents or Bundles.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataVoucher(
    val description: String,
    val id: Int,
    val metadata: Metadata,
    val name: String
): Parcelable
