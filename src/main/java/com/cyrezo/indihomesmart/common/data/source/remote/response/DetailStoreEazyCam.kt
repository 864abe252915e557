/*
 * Immutable value holder whose fields are all non-null, including a nested AddressData and integer
 * price and weight.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailStoreEazyCam(
    val addressCombine: String,
    val addressData: AddressData,
    val estimatedPrice: Int,
    val fullname: String,
    val message: String,
    val msisdn: String,
    val platform: String,
    val service_type: String,
    val totalProductWeight: Int
)
