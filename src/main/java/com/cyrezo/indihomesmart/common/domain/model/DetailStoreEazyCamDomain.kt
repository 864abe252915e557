/*
 * Every field is non-null, so construction needs all nine values; estimatedPrice and
 * totalProductWeight are plain Ints.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DetailStoreEazyCamDomain (
    val addressCombine: String,
    val addressData: AddressDataDomain,
    val estimatedPrice: Int,
    val fullname: String,
    val message: String,
    val msisdn: String,
    val platform: String,
    val service_type: String,
    val totalProductWeight: Int,
)
