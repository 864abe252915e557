/*
 * Immutable holder of token fields, all integers except the result and serial number strings.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class IcodeToken(
    val accountId: Int,
    val accountPass: Int,
    val cloudType: Int,
    val result: String,
    val serialNo: String,
    val tuRules: Int
)
