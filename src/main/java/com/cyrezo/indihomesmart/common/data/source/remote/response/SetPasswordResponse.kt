/*
 * Wraps a set-password reply; all four fields are nullable, so callers must handle absent values.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class SetPasswordResponse(val code: Int?, val data: SetPasswordData?, val message: String?, val success: Boolean?)
