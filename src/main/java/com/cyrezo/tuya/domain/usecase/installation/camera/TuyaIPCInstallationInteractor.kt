/*
 * Builds the camera QR code by chaining repository calls in order with flatMapConcat: login, home
 * list, home detail, activation token, then QR generation. Each stage starts from a value the
 * previous stage emits. A failed Resource is passed forward as a flow rather than calling later
 * steps.
 */
package com.cyrezo.tuya.domain.usecase.installation.camera

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class TuyaIPCInstallationInteractor(val repository: ITuyaInstallationRepository) :
    TuyaIPCInstallationUseCase {
    override fun generateQRCode(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState> {
        // Login values are not checked: every value login emits starts a home fetch.
        return repository.login().flatMapConcat {
            Timber.d("TUYA => GET HOME")
            repository.getHome()
        }.flatMapConcat {
            Timber.d("TUYA => GET HOME DETAIL")
            when (it) {
                is Resource.Success -> {
                    // The home id from the first lookup feeds a second getHome call.
                    repository.getHome(it.data?.homeId)
                }
                else -> {
                    // A non-success home result is re-emitted unchanged; the token step turns it
                    // into an error.
                    flow { emit(it) }
                }
            }
        }.flatMapConcat {
            // Any non-success becomes an Error that keeps its code and message, falling back to 0
            // and a default text.
            if (it !is Resource.Success) return@flatMapConcat flow<Resource<String>> {
                emit(Resource.Error(it.errorCode ?: 0, it.errorMessage ?: "Something when wrong"))
            }
            Timber.d("TUYA => GET ACTIVATION TOKEN")
            repository.getActivationToken(it.data?.homeId ?: 1L)
        }.flatMapConcat {
            when (it) {
                is Resource.Success -> {
                    // The token is written onto the caller's installationInfo and stays there
                    // after the flow ends.
                    installationInfo.activatorToken = it.data!!
                    Timber.d("TUYA => GENERATE TOKEN ${installationInfo.activatorToken}")
                    repository.generateIPCQRCode(installationInfo)
                }
                else -> {
                    // Only the message survives; the error code is dropped.
                    getErrorFlow(it.errorMessage)
                }
            }
        }
    }

    override fun finish() {
        repository.clearTuyaActivator()
    }

    /**
     * Wraps the message, or a default text when it is null, in a one-value Error flow whose second
     * field is empty.
     */
    private fun getErrorFlow(errorMessage: String?): Flow<TuyaInstallationState> {
        return flow {
            emit(
                TuyaInstallationState.Error(
                    errorMessage ?: "Something when wrong",
                    ""
                )
            )
        }
    }

}
