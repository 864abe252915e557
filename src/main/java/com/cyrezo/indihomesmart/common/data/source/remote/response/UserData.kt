/*
 * Pairs an email with a password-validation flag, and either one may be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class UserData(
    val email: String?,
    val passwordValidation: Boolean?
)
