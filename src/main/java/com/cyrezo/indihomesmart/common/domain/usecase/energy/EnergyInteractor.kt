/*
 * Supplies energy data by sending requests to the device repository with the user's msisdn and
 * date ranges taken from the date helper. Five methods return the repository flow unchanged.
 * getDeviceFilter and getComparisonEnergyConsumption instead collect a repository flow inside a
 * new flow builder. They pass Loading and Error states through and reshape Success data. The class
 * keeps no state between calls beyond its injected dependencies, so calls can come in any order.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.energy

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyConsumption
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.common.domain.model.DeviceFilterData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.domain.model.EnergyRealtimeData
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.indihomesmart.common.utils.DateHelper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EnergyInteractor(
    private val deviceRepository: IDeviceRepository,
    private val userData: UserData,
    private val dateHelper: DateHelper
) : EnergyUseCase {
    /**
     * Queries from the first date of the current month up to the current date for the stored
     * msisdn.
     */
    override suspend fun getDailyEnergyConsumption(deviceSerial: String): Flow<Resource<DailyEnergyConsumption>> {
        return deviceRepository.getDailyEnergyConsumption(
            deviceSerial,
            userData.msisdn,
            dateHelper.getFirstDateOfCurrentMonth(),
            dateHelper.getCurrentDate()
        )
    }

    override suspend fun getDeviceFilter(): Flow<Resource<List<DeviceFilterData>>> = flow {
        // Each upstream resource yields at most one emission here, so Loading then Success
        // upstream becomes Loading then Success downstream.
        deviceRepository.getSensors(true).collect { resource ->
            if (resource is Resource.Success) {
                val listDeviceFilter: MutableList<DeviceFilterData> = mutableListOf()
                // Keeps only devices whose category is "cz" and that report isSmartPlug(); map is
                // used only for its side effect of adding each one, unselected, to the list.
                resource.data?.filter { it.category != null && it.category == "cz" && it.isSmartPlug() }
                    ?.map {
                        listDeviceFilter.add(
                            DeviceFilterData(
                                it,
                                false
                            )
                        )
                    }
                // For example, three plugs give four entries with All first and selected; one plug
                // gives that plug selected; zero plugs emit an empty list.
                if (listDeviceFilter.size > 1) {
                    // Prepend a selected "All" entry when there is more than one smart plug
                    listDeviceFilter.add(
                        0,
                        DeviceFilterData(
                            DeviceData("", "", "All", DeviceType.SENSOR, DeviceStatus.NO_STATUS),
                            true
                        )
                    )
                } else if (listDeviceFilter.size == 1) {
                    listDeviceFilter.first().isSelected = true
                }
                emit(Resource.Success(listDeviceFilter.toList()))
            } else if (resource is Resource.Error) {
                // Both errorCode and errorMessage must be non-null; a null in either throws inside
                // the flow instead of emitting an Error.
                emit(Resource.Error(resource.errorCode!!, resource.errorMessage!!))
            } else if (resource is Resource.Loading) {
                emit(Resource.Loading())
            }
        }
    }

    override suspend fun getComparisonEnergyConsumption(deviceSerial: String): Flow<Resource<Pair<List<DailyEnergyDetail>, List<DailyEnergyDetail>>>> =
        flow {
            // Starts at the first date of the previous month so one response holds both months for
            // the split below.
            deviceRepository.getDailyEnergyConsumption(
                deviceSerial,
                userData.msisdn,
                dateHelper.getFirstDateOfPreviousMonth(),
                dateHelper.getCurrentDate()
            ).collect { resource ->
                if (resource is Resource.Error) {
                    emit(Resource.Error(resource.errorCode!!, resource.errorMessage!!))
                } else if (resource is Resource.Loading) {
                    emit(Resource.Loading())
                } else if (resource is Resource.Success) {
                    // A Success whose data is null emits nothing for that resource.
                    resource.data?.let { dailyEnergy ->
                        val currentMonth: MutableList<DailyEnergyDetail> = mutableListOf()
                        val previousMonth: MutableList<DailyEnergyDetail> = mutableListOf()
                        // Split the details into current-month and earlier entries
                        dailyEnergy.data.forEach {
                            val date = dateHelper.getDateFromString(it.dateConsumption)
                            // Every entry dated outside the current month goes to the second list,
                            // whatever its actual month.
                            if (dateHelper.isCurrentMonth(date)) {
                                currentMonth.add(it)
                            } else {
                                previousMonth.add(it)
                            }
                        }
                        // Pair order: current-month entries first, earlier entries second.
                        val result = Pair(currentMonth, previousMonth)
                        emit(Resource.Success(result))
                    }
                }
            }
        }

    override suspend fun getMonthlyEnergyConsumption(deviceSerial: String): Flow<Resource<DailyEnergyConsumption>> {
        // The start date comes from getFirstDateOfPreviousMonth(6) rather than the no-argument
        // form used for the comparison range.
        return deviceRepository.getMonthlyEnergyConsumption(
            deviceSerial,
            userData.msisdn,
            dateHelper.getFirstDateOfPreviousMonth(6),
            dateHelper.getCurrentDate()
        )
    }

    override suspend fun getAllRealtimeEnergyConsumption(): Flow<Resource<EnergyRealtimeData>> {
        // The aggregate query passes a null serial with the msisdn, while the per-device query
        // below passes the serial with a null msisdn.
        return deviceRepository.getRealtimeEnergyConsumption(null, userData.msisdn)
    }

    override suspend fun getRealtimeEnergyConsumption(deviceSerial: String): Flow<Resource<EnergyRealtimeData>> {
        return deviceRepository.getRealtimeEnergyConsumption(deviceSerial, null)
    }

    override suspend fun getTopThreeEnergyConsumption(): Flow<Resource<List<DeviceEnergyConsumptionData>>> {
        return deviceRepository.getTopThreeEnergyConsumption(
            userData.msisdn,
            dateHelper.getFirstDateOfCurrentMonth(),
            dateHelper.getCurrentDate()
        )
    }
}
