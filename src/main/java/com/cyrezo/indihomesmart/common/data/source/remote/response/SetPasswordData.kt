/*
 * Carries the user id and password of a set-password reply; both may be null.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class SetPasswordData(val userId: String?, val password: String?)
