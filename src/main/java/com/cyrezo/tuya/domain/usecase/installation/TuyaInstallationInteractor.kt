/*
 * Runs Tuya device setup as chained repository flows: log in, list homes, fetch one home's detail
 * by id, then install a device with a fresh activation token or install a gateway sub-device. The
 * stages are joined with flatMapConcat, so each inner flow is collected to its end before the next
 * upstream value is handled. A non-success Resource passes along unchanged until a later stage
 * turns it into an Error state.
 */
package com.cyrezo.tuya.domain.usecase.installation

import androidx.lifecycle.LiveData

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DeviceInstallationInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.domain.repository.ITuyaInstallationRepository
import com.tuya.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class TuyaInstallationInteractor(private val repository: ITuyaInstallationRepository): TuyaInstallationUseCase {
    override fun installDevice(installationInfo: DeviceInstallationInfo): Flow<TuyaInstallationState> {
        // Each value login emits starts a home lookup, whatever its kind, because its content is
        // never read.
        return repository.login().flatMapConcat {
            Timber.d("TUYA => GET HOME")
            repository.getHome()
        }.flatMapConcat {
            Timber.d("TUYA => GET HOME DETAIL")
            // A non-success home list is re-emitted as it is, so the next stage receives the same
            // Resource and can report its error message.
            if (it is Resource.Success){
                repository.getHome(it.data?.homeId)
            } else {
                flow{
                    emit(it)
                }
            }
        }.flatMapConcat { home ->
            // A non-success home detail becomes an Error state, and no token is requested.
            if (home !is Resource.Success) return@flatMapConcat getErrorFlow(home.errorMessage)
            Timber.d("TUYA => GET ACTIVATION TOKEN")
            repository.getPublicActivationToken().flatMapConcat {
            if (it is Resource.Success){
                // The token fields are written into the caller's installationInfo before
                // installDevice receives it, so this assignment must come first.
                installationInfo.activatorToken = it.data!!.fullToken
                installationInfo.activatorShortToken = it.data!!.token
                Timber.d("TUYA => INSTALL DEVICE ${installationInfo.activatorToken}")
                repository.installDevice(installationInfo)
            } else {
                getErrorFlow(it.errorMessage)
            }
            }
        }
    }



    override fun installGatewaySubDevice(deviceId: String): Flow<TuyaInstallationState> {
        return repository.login().flatMapConcat {
            Timber.d("TUYA => GET HOME")
            repository.getHome()
        }.flatMapConcat {
            Timber.d("TUYA => GET HOME DETAIL")
            if (it is Resource.Success){
                repository.getHome(it.data?.homeId)
            } else {
                flow{
                    emit(it)
                }
            }
        }.flatMapConcat {
            // Only a successful home detail reaches the sub-device install; any other Resource
            // becomes an Error state.
            if (it is Resource.Success){
                Timber.d("TUYA => INSTALL GATEWAY DEVICE $deviceId")
                repository.installGatewaySubDevice(deviceId)
            } else {
                getErrorFlow(it.errorMessage)
            }
        }
    }

    override fun addTuya(deviceBean: DeviceBean): Flow<Resource<CommonResponse>> {
        Timber.d("TUYA => SAVE TO SERVER -> DEVICE NAME = ${deviceBean.name}, DEVICE CATEGORY ${deviceBean.category}")
        return repository.addTuya(deviceBean)
    }

    override fun finish() {
        repository.clearTuyaActivator()
    }

    override suspend fun continueInstallCamera(): LiveData<TuyaInstallationState> {
        return repository.installCamera()
    }

    /**
     * A null message is replaced by a fixed text, and the second Error field is always empty here.
     */
    private fun getErrorFlow(errorMessage: String?): Flow<TuyaInstallationState> {
        return flow {
            emit(TuyaInstallationState.Error(errorMessage ?: "Something when wrong", ""))
        }
    }


}
