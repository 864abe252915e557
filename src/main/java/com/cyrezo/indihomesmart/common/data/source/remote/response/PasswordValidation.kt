/*
 * Holds the nullable results of a password check and an email check.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class PasswordValidation(

	val passwordValidation : Boolean?,

	val emailValidation : Boolean?
)
