/*
 * Holds two validation flags, for password and email, either of which may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class UserEligibilityData(
    val passwordValidation: Boolean?,
    val emailValidation: Boolean?,
)
