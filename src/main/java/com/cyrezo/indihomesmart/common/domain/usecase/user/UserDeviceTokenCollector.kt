package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.DeviceToken
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards [Resource] emissions untuk getUserDeviceToken, di [Resource.Success]
 * menyimpan tuya username dan password ke user data.
 */
internal class UserDeviceTokenCollector(
    private val interactor: UserInteractor,
    private val downstream: FlowCollector<Resource<DeviceToken>>
) : FlowCollector<Resource<DeviceToken>> {
    override suspend fun emit(value: Resource<DeviceToken>) {
        if (value is Resource.Success) {
            interactor.userData.tuyaUserName = value.data?.tuyaToken?.username
            interactor.userData.tuyaPassword = value.data?.tuyaToken?.password
            interactor.userData.save()
        }
        downstream.emit(value)
    }
}
