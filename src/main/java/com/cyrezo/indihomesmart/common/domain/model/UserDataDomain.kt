/*
 * Carries an email and a password-validation flag, either of which may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class UserDataDomain(
    val email: String?,
    val passwordValidation: Boolean?
)
