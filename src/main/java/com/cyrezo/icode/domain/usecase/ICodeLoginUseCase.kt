/*
 * Declares the login contract, which returns a flow of Resource-wrapped ICodeData results.
 */
package com.cyrezo.icode.domain.usecase

import com.cyrezo.icode.data.ICodeData
import com.cyrezo.indihomesmart.common.data.Resource
import kotlinx.coroutines.flow.Flow

interface ICodeLoginUseCase {
    suspend fun login(): Flow<Resource<ICodeData>>
}
