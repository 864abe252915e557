/*
 * Pairs a userId with a password; both accept null but have no defaults, so callers must pass
 * each.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class SetPasswordDataDomain(
    val userId: String?,
    val password: String?
)
