/*
 * Wraps a list of UserData with code, message and success flag; every field is nullable and has no
 * default.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class ProfileUserResponse(
    val code: Int?,
    val data: List<UserData>?,
    val message: String?,
    val success: Boolean?
)
