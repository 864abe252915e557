/*
 * Contract where invoke starts a permission check and results arrive later through getLiveData.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.permission

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.PermissionResult

interface PermissionUseCase {
    operator fun invoke(requestPermission: List<String>)

    fun getLiveData(): LiveData<PermissionResult>
}
