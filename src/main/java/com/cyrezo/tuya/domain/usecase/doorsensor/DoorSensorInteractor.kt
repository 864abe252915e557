/*
 * Adapts the door sensor use case to the device-control repository, and each method forwards to a
 * single repository call. Only three add anything: detail loading supplies a fresh DoorSensorData,
 * notification updates add the user's msisdn, and live status is filtered by serial. Nothing is
 * cached or combined here, so ordering and error handling come from the repository's flows and
 * LiveData.
 */
package com.cyrezo.tuya.domain.usecase.doorsensor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.tuya.domain.model.DoorSensorData
import com.cyrezo.tuya.domain.model.DoorSensorNotification
import com.cyrezo.tuya.domain.repository.IDeviceControlRepository
import com.cyrezo.tuya.domain.repository.TuyaDeviceListener
import com.cyrezo.tuya.presentation.devices.doorsensor.DoorSensorHistoryItem
import com.cyrezo.tuya.utils.TuyaDeviceStatus

import kotlinx.coroutines.flow.Flow

class DoorSensorInteractor(
    private val repository : IDeviceControlRepository,
    private val userData : UserData
) : DoorSensorUseCase {

    override fun setupDevice(deviceId: String): Flow<Resource<DoorSensorData>> {
        // Each call builds a new empty DoorSensorData to hand the repository along with the id, so
        // no model object is shared between lookups.
        return repository.getDeviceDetailById(deviceId, DoorSensorData())
    }

    override fun setDeviceListener(): Flow<TuyaDeviceListener?> {
        return repository.setDeviceListener()
    }

    override fun updateDeviceNotification(
        deviceSerial: String,
        notificationSetting: DoorSensorNotification
    ): Flow<Resource<CommonResponse>> {
        // The msisdn is read from userData at call time and the brand is fixed to "tuya". The
        // setting is converted by toApiParameter and sent as the named disableNotification
        // argument.
        return repository.updateTuya(
            userData.msisdn,
            deviceSerial,
            "tuya",
            disableNotification = notificationSetting.toApiParameter()
        )
    }

    override fun getTuyaLiveData(deviceId: String): LiveData<List<TuyaDeviceStatus>?> {
        // The map runs on every emission of the repository LiveData and keeps only statuses whose
        // serial equals deviceId. A null list stays null, and a list with no match becomes empty;
        // for example, three statuses with one matching serial yield a one-item list.
        return repository.getTuyaLiveData().map {
            it?.filter { tuya -> tuya.serial == deviceId }
        }
    }

    override fun getDeviceLogs(
        brand: String,
        deviceSerial: String,
        startDate: String?,
        endDate: String?,
        eventId: List<String>?,
        code: List<String>?
    ): Flow<Resource<List<DoorSensorHistoryItem>>> {
        // Every filter, including null dates, event ids and codes, is passed on unchanged.
        return repository.getDeviceLogs(
            brand,
            deviceSerial,
            startDate,
            endDate,
            eventId,
            code
        )
    }
}
