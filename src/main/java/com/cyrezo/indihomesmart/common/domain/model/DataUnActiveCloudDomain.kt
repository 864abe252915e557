/*
 * Groups device, invoice, product and user fields, all required, with numeric productId and
 * quantity.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DataUnActiveCloudDomain(
    val deviceSerial:String,
    val invoiceNumber:String,
    val msisdn:String,
    val productId:Int,
    val productName:String,
    val quantity:Int,
    val userId:String
)
