/*
 * Holds one payment channel's bank, channel and gateway details, all nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PaymentMethodEazyCam(
    val bankName: String?,
    val channelCode: String?,
    val channelImage: String?,
    val channelName: String?,
    val gatewayCode: String?
)
