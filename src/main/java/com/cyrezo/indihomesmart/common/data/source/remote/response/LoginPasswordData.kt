/*
 * Carries the user record nested in a password-login response, covering identity, contact and
 * profile details, tokens and ratings. Every property is nullable, and the properties typed Any?
 * have no fixed shape.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

/**
 * Because it is a data class, equals, hashCode and toString use every property listed.
 */
data class LoginPasswordData(
	val address: String?,
	val appRating: Int?,
	val appVersion: String?,
	val appleEmail: String?,
	val appleId: String?,
	val birthDate: String?,
	val city: String?,
	val createdAt: String?,
	val deletedAt: Any?,
	val email: String?,
	val emailVerifiedAt: Any?,
	val fullname: String?,
	val gender: String?,
	val googleEmail: String?,
	val googleId: String?,
	val indihomeToken: String?,
	val isEazy: String?,
	val lastActive: String?,
	val msisdn: String?,
	val myCarrierId: Any?,
	val myIndibizId: Any?,
	val ndmain: String?,
	val npsRating: Int?,
	val npwp: Any?,
	val passwordValidation: Boolean?,
	val profile: String?,
	val registerSource: String?,
	val salesPartnershipId: Any?,
	val signature: String?,
	val twosteplogin: Int?,
	val updatedAt: String?,
	val userId: String?,
	val userPublicId: String?,
	val userToken: String?,
	val wmsId: Any?
)
