/*
 * Signs the current user in through the repository and registers them when login emits an error.
 * Two chained flatMapConcat stages handle each emission in order. Callers get a one-item error
 * flow when the user data lacks credentials.
 */
package com.cyrezo.icode.domain.usecase

import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.data.repository.ICodeRepository
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class ICodeLoginUseCaseImpl(private val userData: UserData,
                            val repo: ICodeRepository) : ICodeLoginUseCase {
    override suspend fun login(): Flow<Resource<ICodeData>> {
        // Both a non-empty msisdn and a non-null, non-empty auth token are required. Otherwise
        // control falls through to the error flow below.
        if(userData.msisdn.length > 0 && userData.authToken.isNullOrEmpty().not()) {
            // A failed login registers first, then a successful registration logs in again
            return repo.login().flatMapConcat { result ->
                if (result is Resource.Error) {
                    repo.register()
                } else {
                    // Any emission other than Error, such as a Success, passes unchanged to the
                    // second stage.
                    flow { emit(result) }
                }

            }.flatMapConcat {result ->
                if(result is Resource.Success) {
                    // Each Success that reaches this stage, whether from register or from the
                    // first stage, starts a new login whose emissions are forwarded.
                    repo.login()
                } else {
                    flow<Resource<ICodeData>> { emit(result)}
                }
            }
        }
        // Returned without calling the repository when the msisdn is empty or the auth token is
        // null or empty.
        return flow { emit(Resource.Error(0, "ICODE == Should be login first")) }
    }
}
