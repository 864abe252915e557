/*
 * Cloud status record whose fields all have defaults, so it can be built empty; Parcelize
 * generates its Parcelable code.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudStatus(
    val status: String? = null,
    val expireTime: Long? = null,
    val postpaid: Boolean = false,
    val serviceCode: String? = null,
    val invoiceNumber: String? = null,
    val activateDate: Long? = null
) : Parcelable
