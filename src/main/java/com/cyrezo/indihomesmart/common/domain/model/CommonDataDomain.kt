/*
 * Generic result status with nullable code, success flag and message.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class CommonDataDomain(
    val code: Int?,
    val success: Boolean?,
    val message: String?
)
