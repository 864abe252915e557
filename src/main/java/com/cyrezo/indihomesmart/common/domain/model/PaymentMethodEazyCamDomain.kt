/*
 * Describes one payment channel: bank name, channel code, image, channel name and gateway code,
 * all nullable.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class PaymentMethodEazyCamDomain(
    val bankName: String?,
    val channelCode: String?,
    val channelImage: String?,
    val channelName: String?,
    val gatewayCode: String?
)
