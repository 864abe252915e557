/*
 * Declares login and registration operations, each returning a Flow of Resource-wrapped ICodeData
 * results.
 */
package com.cyrezo.icode.data.repository

import com.cyrezo.icode.data.ICodeData
import com.cyrezo.indihomesmart.common.data.Resource

import kotlinx.coroutines.flow.Flow

interface ICodeRepository {

    suspend fun login() : Flow<Resource<ICodeData>>
    suspend fun register() : Flow<Resource<ICodeData>>
}
