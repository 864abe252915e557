/*
 * Converts remote response objects into local database entities and domain models, and converts
 * stored entities back into domain models, through stateless functions on one singleton. Device,
 * camera, gateway, scenario and home-banner data have all three paths: response to entity for
 * storage, entity to domain for reading back, and response to domain for direct use. Billing,
 * order, cloud, energy and profile responses only go to domain. The object keeps no state, so the
 * functions can be called in any order. Missing optional data mostly becomes null or a fixed
 * default, but the places that use !! throw instead.
 */
package com.cyrezo.indihomesmart.common.utils

import com.cyrezo.indihomesmart.common.data.source.local.entity.AttributesHomeBannerEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CameraEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.CommandEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.DeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioDeviceEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.ScenarioEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.SearchEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.StatusEntity
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithCommand
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.DeviceWithStatus
import com.cyrezo.indihomesmart.common.data.source.local.entity.relation.ScenarioWithDeviceAndCommand
import com.cyrezo.indihomesmart.common.data.source.remote.response.BannerDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CameraDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudServiceData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailCloudEazyCam
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoiceEazyCam
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStopPostpaidDomain
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailCloudEazyCamData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DetailInvoiceDeviceEazyCamData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceDataResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceEmptyStatAttributes
import com.cyrezo.indihomesmart.common.data.source.remote.response.EazyCamBannerResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyRealtimeResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EnergyResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.GatewayItemResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.HomeBannerResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.InvoiceResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.OrdersEazyCam
import com.cyrezo.indihomesmart.common.data.source.remote.response.PaymentMethod
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductDetail
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductDetailEazyCam
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductEazyCam
import com.cyrezo.indihomesmart.common.data.source.remote.response.SceneResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.ShippingData
import com.cyrezo.indihomesmart.common.data.source.remote.response.StopPostpaid
import com.cyrezo.indihomesmart.common.data.source.remote.response.StopPostpaidResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.TopEnergyConsumptionResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UnActiveCloudResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.UserEligibilityResponse
import com.cyrezo.indihomesmart.common.domain.model.AddressDataDomain
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.BannerData
import com.cyrezo.indihomesmart.common.domain.model.CloudServiceDataDomain
import com.cyrezo.indihomesmart.common.domain.model.Commands
import com.cyrezo.indihomesmart.common.domain.model.CommonDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyConsumption
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergyDetail
import com.cyrezo.indihomesmart.common.domain.model.DailyEnergySummary
import com.cyrezo.indihomesmart.common.domain.model.DataDetailCloudEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.DataDetailInvoiceEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.DataInvoiceDomain
import com.cyrezo.indihomesmart.common.domain.model.DataUnActiveCloudDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailCloudDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailCloudEazyCamDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailDeviceDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailInvoiceDeviceEazyCamDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailStoreEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceEnergyConsumptionData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.domain.model.EazyCamAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.EnergyRealtimeData
import com.cyrezo.indihomesmart.common.domain.model.InvoiceDomain
import com.cyrezo.indihomesmart.common.domain.model.OrderEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.PaymentDetailDomain
import com.cyrezo.indihomesmart.common.domain.model.PaymentMethodEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.ProductDetailDomain
import com.cyrezo.indihomesmart.common.domain.model.ProductDetailEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.ScenarioDevice
import com.cyrezo.indihomesmart.common.domain.model.SceneData
import com.cyrezo.indihomesmart.common.domain.model.Search
import com.cyrezo.indihomesmart.common.domain.model.ShippingDataDomain
import com.cyrezo.indihomesmart.common.domain.model.TrackingDomain
import com.cyrezo.indihomesmart.common.domain.model.UserDataDomain
import com.cyrezo.indihomesmart.common.domain.model.UserEligibilityData

import java.text.SimpleDateFormat

import timber.log.Timber

/**
 * Holds only functions and no fields, so every call depends on its arguments alone; the three
 * private helpers are date parsing, the camera online flag and product-detail list mapping.
 */
object DataMapper {
    /**
     * Passes the arguments by position, so it depends on CommonDataDomain's constructor taking
     * code, success and message in that order.
     */
    fun mapCommonResponseToDomain(response: CommonResponse): CommonDataDomain {
        return CommonDataDomain(
            response.code,
            response.success,
            response.message
        )
    }

    // Returns 1L when the date can't be parsed.
    private fun parseResponseDate(date: String): Long {
        // The pattern has no time zone, so the text is read in the device's default zone. A new
        // formatter is built on each call, so no formatter instance is shared between callers.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        return try {
            // The pattern is 19 characters long, so anything after the seconds is cut off before
            // parsing, such as fractional seconds or a zone suffix.
            val clearDate = if (date.length > 19) date.substring(0, 19) else date
            // An ISO-style value such as "yyyy-MM-ddTHH:mm:ss" has its 'T' turned into a space
            // here so that it matches the pattern.
            dateFormat.parse(clearDate.replace("T", " ")).time
        } catch (e: Exception) {
            // The failure is only logged and then swallowed, so callers never see an exception
            // from a bad date.
            Timber.e(e)
            1L
        }
    }

    /**
     * Only a brand equal to "tuya" (case-sensitive) gets the "sp" category. Every other camera
     * gets null.
     */
    fun mapCameraDataEntityToDomain(input: List<CameraEntity>): List<DeviceData> {
        // The status comes straight from the stored isOnline flag. createdAt is passed on as the
        // epoch-millisecond value that parseResponseDate stored, including its 1L fallback.
        return input.map { cm ->
            DeviceData(
                serialNumber = cm.deviceSerial,
                deviceBrand = cm.deviceBrand,
                deviceName = cm.deviceName,
                deviceType = DeviceType.CAMERA,
                deviceStatus = if (cm.isOnline) DeviceStatus.ONLINE else DeviceStatus.OFFLINE,
                category = if (cm.deviceBrand == "tuya") "sp" else null,
                createdAt = cm.createdAt,
                cloudStatus = cm.cloudStatus,
                icodeConfigFile3 = cm.iCodeConfigFile3,
                icodeDbId = cm.iCodeDbId,
                icodeIsFromDB = cm.iCodeIsFromDB,
                uuid = cm.uuid,
                isEazyCam = cm.isEazyCam
            )
        }
    }

    /**
     * Builds domain devices straight from the camera response. The name comes from detailTuya when
     * it is present and from camera_name otherwise. When detailTuya or its online flag is null,
     * the camera counts as ONLINE. icodeIsFromDB is filled only when detailIcode has a dbId;
     * otherwise it stays null even if from_db is set.
     */
    fun mapCameraDataResponseToDomain(input: List<CameraDataResponse>): List<DeviceData> {
        return input.map { cm ->
            DeviceData(
                serialNumber = cm.camera_serial,
                deviceBrand = cm.camera_brand,
                deviceName = cm.detailTuya?.deviceName ?: cm.camera_name,
                deviceType = DeviceType.CAMERA,
                deviceStatus = cm.detailTuya?.online?.let { getTuyaCameraDeviceStatus(it) }
                    ?: DeviceStatus.ONLINE,
                cloudStatus = cm.cloud_status.status,
                icodeConfigFile3 = cm.detailIcode?.config_file3,
                icodeDbId = cm.detailIcode?.dbId?.toString(),
                icodeIsFromDB = cm.detailIcode?.dbId?.let { cm.detailIcode.from_db },
                uuid = cm.detailTuya?.uuid,
                isEazyCam = cm.detailTuya?.isEazyCam
            )
        }
    }

    /**
     * Every sensor is reported ONLINE, whatever its data says. If detailTuya is null, the text
     * from toString on the null disableNotification is "null", and productName becomes an empty
     * string. createdAt is not set here.
     */
    fun mapDevicesDataResponseToDomain(input: List<DeviceDataResponse>): List<DeviceData> {
        return input.map { device ->
            DeviceData(
                serialNumber = device.sensorSerial,
                deviceBrand = device.sensorBrand,
                deviceName = device.detailTuya?.deviceName ?: device.sensorName,
                category = device.detailTuya?.category,
                thumbnail = device.detailTuya?.icon,
                deviceType = DeviceType.SENSOR,
                deviceStatus = DeviceStatus.ONLINE,
                notificationSetting = device.detailTuya?.disableNotification.toString(),
                productName = device.detailTuya?.productName ?: ""
            )
        }
    }

    /**
     * Unlike mapGatewayResponseToEntity, the status here comes from the response's own isOnline
     * flag. The name prefers detailTuya.deviceName.
     */
    fun mapGatewayResponseToDomain(input: List<GatewayItemResponse>): List<DeviceData> {
        return input.map { device ->
            DeviceData(
                serialNumber = device.serial,
                deviceBrand = device.brand,
                deviceName = device.detailTuya?.deviceName ?: device.name,
                deviceType = DeviceType.GATEWAY,
                deviceStatus = if (device.isOnline) DeviceStatus.ONLINE else DeviceStatus.OFFLINE,
                category = device.detailTuya?.category,
                thumbnail = device.detailTuya?.icon
            )
        }
    }

    /**
     * Stores the raw camera_name rather than the detailTuya name. Cameras with no detailTuya
     * online flag are stored as online, which matches the ONLINE default in
     * mapCameraDataResponseToDomain. createdAt is converted to epoch milliseconds, and an
     * unreadable value becomes 1L.
     */
    fun mapCameraDataResponseToEntity(input: List<CameraDataResponse>): List<CameraEntity> {
        return input.map { camera ->
            CameraEntity(
                deviceSerial = camera.camera_serial,
                deviceBrand = camera.camera_brand,
                deviceName = camera.camera_name,
                cloudStatus = camera.cloud_status.status,
                createdAt = parseResponseDate(camera.createdAt),
                isOnline = camera.detailTuya?.online ?: true,
                iCodeConfigFile3 = camera.detailIcode?.config_file3,
                iCodeDbId = camera.detailIcode?.dbId?.let { camera.detailIcode.dbId.toString() },
                iCodeIsFromDB = camera.detailIcode?.dbId?.let { camera.detailIcode.from_db },
                uuid = camera.detailTuya?.uuid,
                isEazyCam = camera.detailTuya?.isEazyCam

            )
        }
    }

    /**
     * Writes the status as the text "online" or "offline". A missing detailTuya or online flag
     * counts as offline. toggleOn is true only when switchStatus is exactly "on"; any other value,
     * or null, stores false.
     */
    fun mapDeviceDataResponseToEntity(input: List<DeviceDataResponse>): List<DeviceEntity> {
        return input.map { device ->
            DeviceEntity(
                deviceSerial = device.sensorSerial,
                deviceBrand = device.sensorBrand,
                deviceName = device.sensorName,
                category = device.detailTuya?.category,
                thumbnail = device.detailTuya?.icon,
                switchableDevice = device.detailTuya?.switchableDevice ?: false,
                status = if (device.detailTuya?.online == true) "online" else "offline",
                toggleOn = device.detailTuya?.switchStatus == "on",
                createdAt = parseResponseDate(device.createdAt),
                notificationSetting = device.detailTuya?.disableNotification.toString(),
                productName = device.detailTuya?.productName ?: ""
            )
        }
    }

    /**
     * The gateway status comes from detailTuya.online, where null counts as "offline". A null
     * createdAt is passed on as a blank string, which the pattern can't parse, so the entity gets
     * the 1L fallback.
     */
    fun mapGatewayResponseToEntity(input: List<GatewayItemResponse>): List<DeviceEntity> {
        return input.map { device ->
            DeviceEntity(
                deviceSerial = device.serial,
                deviceBrand = device.brand,
                deviceName = device.name,
                category = device.detailTuya?.category,
                thumbnail = device.detailTuya?.icon,
                status = if (device.detailTuya?.online == true) "online" else "offline",
                createdAt = parseResponseDate(device.createdAt ?: "")
            )
        }
    }

    /**
     * Flattens the status arrays of all devices into one list of rows, each tagged with its device
     * serial. Devices with no detailTuya or no status list add nothing.
     */
    fun mapDeviceDataToStatusEntity(input: List<DeviceDataResponse>): List<StatusEntity> {
        val statusList = mutableListOf<StatusEntity>()

        input.forEach {
            // The brand test sits inside the per-status loop, so it gives the same answer for
            // every status of one device. Any brand other than exactly "tuya" contributes no rows.
            it.detailTuya?.status?.forEach { status ->
                if (it.sensorBrand == "tuya") {
                    // Only Boolean values are kept, and the check smart-casts the value for
                    // StatusEntity. For example, a device whose three statuses hold true, a number
                    // and false yields two rows.
                    if (status.value is Boolean) {
                        statusList.add(
                            StatusEntity(
                                deviceSerial = it.sensorSerial,
                                code = status.code,
                                value = status.value
                            )
                        )
                    }
                }
            }
        }

        return statusList
    }

    /**
     * Maps a stored device and its status rows back to a domain sensor. The status text is matched
     * exactly and case-sensitively: "online" and "triggered" get their own states, and anything
     * else, including "offline", becomes OFFLINE. Each status row becomes a Commands holding its
     * code and value.
     */
    fun mapDeviceDataEntityToDomain(input: List<DeviceWithStatus>): List<DeviceData> {
        return input.map {
            DeviceData(
                serialNumber = it.device.deviceSerial,
                deviceBrand = it.device.deviceBrand,
                deviceName = it.device.deviceName,
                deviceType = DeviceType.SENSOR,
                deviceStatus = when (it.device.status) {
                    "online" -> DeviceStatus.ONLINE
                    "triggered" -> DeviceStatus.TRIGGERED
                    else -> DeviceStatus.OFFLINE
                },
                category = it.device.category,
                thumbnail = it.device.thumbnail,
                switchableDevice = it.device.switchableDevice,
                toggleOnOff = it.device.toggleOn,
                createdAt = it.device.createdAt,
                status = it.status.map { cm -> Commands(cm.code, cm.value) },
                notificationSetting = it.device.notificationSetting,
                productName = it.device.productName
            )
        }
    }

    /**
     * Keeps the nested structure of scene, devices and commands. A null commands list stays null,
     * while a non-null one becomes a mutable list. A null command or a null code or value throws
     * at the !! and fails the whole mapping.
     */
    fun mapScenarioDataResponseToDomain(input: List<SceneResponse>): List<SceneData> {
        return input.map { result ->
            SceneData(
                id = result.id,
                icon = result.icon,
                scenarioName = result.scenarioName,
                scenarioDefault = result.scenarioDefault,
                status = result.status,
                scenarioDevice = result.scenarioDeviceResponse.map { device ->
                    ScenarioDevice(
                        name = device.name,
                        iconUrl = device.iconUrl,
                        brand = device.brand,
                        device_serial = device.deviceSerial,
                        commands = device.commands?.map { cm ->
                            Commands(
                                code = cm?.code!!,
                                value = cm.value!!
                            )
                        }?.toMutableList()
                    )
                }
            )
        }
    }

    /**
     * Writes only the scenario header fields. The devices and commands of the same scenes are
     * written by mapScenarioDataResponseToDeviceWithCommand, which links them back through the
     * scene id.
     */
    fun mapScenarioDataResponseToEntity(input: List<SceneResponse>): List<ScenarioEntity> {
        return input.map { scenario ->
            ScenarioEntity(
                id = scenario.id,
                scenarioName = scenario.scenarioName,
                scenarioDefault = scenario.scenarioDefault,
                status = scenario.status,
                icon = scenario.icon
            )
        }
    }

    /**
     * Flattens all scenes into one list with one entry per scenario device. For example, two
     * scenes with three devices and one device give four entries. Each entry's
     * ScenarioDeviceEntity carries scenarioId = scene.id, the same id that
     * mapScenarioDataResponseToEntity gives the scenario row.
     */
    fun mapScenarioDataResponseToDeviceWithCommand(input: List<SceneResponse>): List<DeviceWithCommand> {
        val deviceWithCommand = mutableListOf<DeviceWithCommand>()

        // A command element, code or value that is null throws at the !! below. A device with null
        // commands gets a null command list instead of an empty one.
        input.forEach { scene ->
            scene.scenarioDeviceResponse.forEach { device ->
                deviceWithCommand.add(
                    DeviceWithCommand(
                        device = ScenarioDeviceEntity(
                            scenarioId = scene.id,
                            deviceSerial = device.deviceSerial,
                            name = device.name,
                            iconUrl = device.iconUrl,
                            brand = device.brand
                        ),
                        command = device.commands?.map { comm ->
                            CommandEntity(
                                code = comm?.code!!,
                                value = comm.value!!
                            )
                        }
                    )
                )
            }
        }

        return deviceWithCommand
    }

    /**
     * Rebuilds SceneData from stored rows, the reverse of the two scenario-to-entity functions.
     * Stored icon and status must be non-null and every stored command must be non-null, otherwise
     * the !! calls throw.
     */
    fun mapScenarioDataEntityToDomain(input: List<ScenarioWithDeviceAndCommand>): List<SceneData> {
        return input.map { result ->
            SceneData(
                id = result.scenario.id,
                icon = result.scenario.icon!!,
                scenarioName = result.scenario.scenarioName,
                scenarioDefault = result.scenario.scenarioDefault,
                status = result.scenario.status!!,
                scenarioDevice = result.devices.map { device ->
                    ScenarioDevice(
                        name = device.device.name,
                        iconUrl = device.device.iconUrl,
                        brand = device.device.brand,
                        device_serial = device.device.deviceSerial,
                        commands = device.command?.map { comm ->
                            Commands(
                                code = comm!!.code,
                                value = comm.value
                            )
                        }?.toMutableList()
                    )
                }
            )
        }
    }

    /**
     * Nulls become defaults: an empty date, a conversion rate of 0.0 and a summary power of 0.0.
     * The list is sorted by year only, and the sort is stable, so entries of the same year keep
     * their response order. For example, years in the order later, earlier, later come out as
     * earlier, later, later, with the two "later" entries in their original order. The summary
     * totals are copied as given.
     */
    fun mapDailyEnergyResponseToDomain(input: EnergyResponse): DailyEnergyConsumption {
        return DailyEnergyConsumption(
            data = input.data.list.map { item ->
                DailyEnergyDetail(
                    dateConsumption = item.dateConsumption ?: "",
                    totalPower = item.totalPower,
                    totalCurrent = item.totalCurrent,
                    totalVoltage = item.totalVoltage,
                    conversionRate = item.conversionRate ?: 0.0,
                    summaryPower = item.summaryPower ?: 0.0,
                    month = item.month,
                    year = item.year
                )
            }.sortedBy { it.year },
            summary = DailyEnergySummary(
                totalPower = input.data.summaryData.totalPower,
                estimatedCost = input.data.summaryData.estimatedCost
            )
        )
    }

    /**
     * Copies the three realtime readings from the response's data object unchanged.
     */
    fun mapRealtimeEnergyResponseToDomain(input: EnergyRealtimeResponse): EnergyRealtimeData {
        return EnergyRealtimeData(
            totalPower = input.data.totalPower,
            totalVoltage = input.data.totalVoltage,
            totalCurrent = input.data.totalCurrent
        )
    }

    /**
     * A device with no name gets the fixed label "Device name". The response order is kept.
     */
    fun mapTopEnergyConsumptionToDomain(input: TopEnergyConsumptionResponse): List<DeviceEnergyConsumptionData> {
        return input.data.map { item ->
            DeviceEnergyConsumptionData(
                deviceSerial = item.deviceSerial,
                totalPower = item.totalPower,
                deviceName = item.deviceName ?: "Device name"
            )
        }
    }

    /**
     * Called only when the camera response carries a non-null online flag; a null flag is handled
     * by the caller's ONLINE default.
     */
    private fun getTuyaCameraDeviceStatus(online: Boolean): DeviceStatus {
        return if (online) {
            DeviceStatus.ONLINE
        } else {
            DeviceStatus.OFFLINE
        }
    }

    /**
     * A null input gives an empty list rather than null. The result is a new mutable list, filled
     * from the mapped items in the same order.
     */
    fun mapBannerDataResponseToDomain(input: List<BannerDataResponse>?): List<BannerData> {
        val result = mutableListOf<BannerData>()

        input?.map {
            BannerData(
                id = it.id,
                name = it.name,
                link = it.link,
                banner = it.banner,
                description = it.description,
                isActive = it.isActive
            )
        }?.let { result.addAll(it) }

        return result
    }

    /**
     * The reverse of mapSearchEntityToDomain: it copies id and query into a row for storage.
     */
    fun mapDomainToEntity(input: Search): SearchEntity {
        return SearchEntity(
            id = input.id,
            query = input.query
        )
    }

    /**
     * Returns a new mutable list, so the caller can change it without touching the input list.
     */
    fun mapSearchEntityToDomain(input: List<SearchEntity>): List<Search> {
        val result = mutableListOf<Search>()

        result.addAll(
            input.map {
                Search(
                    id = it.id,
                    query = it.query
                )
            }
        )

        return result
    }

    /**
     * Only paymentDetail is converted to a domain type, and a null one stays null. The other
     * nested values, such as metadata, priceDetail, productDetail and failedVoucherData, are
     * passed through as they are. The code, message and success fields of the envelope are copied
     * beside the data.
     */
    fun mapInvoiceResponseToDomain(response: InvoiceResponse): InvoiceDomain {
        val dataInvoiceDomain = DataInvoiceDomain(
            email = response.data.email,
            name = response.data.name,
            metadata = response.data.metadata,
            deviceSerial = response.data.deviceSerial,
            expireTime = response.data.expireTime,
            invoiceNumber = response.data.invoiceNumber,
            msisdn = response.data.msisdn,
            paymentDetail = response.data.paymentDetail?.let {
                PaymentDetailDomain(
                    amount = it.amount,
                    description = it.description,
                    expired = it.expired,
                    fee = it.fee,
                    resultCode = it.resultCode,
                    resultDescription = it.resultDescription,
                    totalAmount = it.totalAmount,
                    vaNumber = it.vaNumber
                )
            },
            paymentId = response.data.paymentId,
            paymentMethod = response.data.paymentMethod,
            paymentNumber = response.data.paymentNumber,
            voucherCode = response.data.voucherCode,
            priceDetail = response.data.priceDetail,
            productDetail = response.data.productDetail,
            failedVoucherData = response.data.failedVoucherData,
            productId = response.data.productId,
            totalPrice = response.data.totalPrice
        )

        return InvoiceDomain(
            code = response.code,
            data = dataInvoiceDomain,
            message = response.message,
            success = response.success
        )
    }

    /**
     * Copies three fields out of the response data, then wraps them in the envelope's code,
     * message and success.
     */
    fun mapStopPostpaidResponseToDomain(response: StopPostpaidResponse): StopPostpaid {
        val domain = DataStopPostpaidDomain(
            deviceSerial = response.data.deviceSerial,
            indihomeNumber = response.data.indihomeNumber,
            reason = response.data.reason
        )

        return StopPostpaid(
            code = response.code,
            data = domain,
            message = response.message,
            success = response.success
        )
    }

    /**
     * Flattens the response's data.attributes into one object; the id and envelope fields are
     * dropped.
     */
    fun mapEazyCamBannerResponseToDomain(input: EazyCamBannerResponse): EazyCamAttributesDomain {
        return EazyCamAttributesDomain(
            createdAt = input.data.attributes.createdAt,
            main_banner_type = input.data.attributes.main_banner_type,
            main_banner_url = input.data.attributes.main_banner_url,
            publishedAt = input.data.attributes.publishedAt,
            second_banner_type = input.data.attributes.second_banner_type,
            second_banner_url = input.data.attributes.second_banner_url,
            updatedAt = input.data.attributes.updatedAt
        )
    }

    /**
     * Shared by mapProductEazyCamToDomain and mapDetailInvoiceEazyCamToDomain. It keeps the input
     * order and copies each of the five product fields unchanged.
     */
    private fun mapProductDetailToDomain(input: List<ProductDetailEazyCam>): List<ProductDetailEazyCamDomain> {
        val resultList = mutableListOf<ProductDetailEazyCamDomain>()
        input.forEach { item ->
            val result = ProductDetailEazyCamDomain(
                id = item.id,
                imageDetail = item.imageDetail,
                nameDevice = item.nameDevice,
                price = item.price,
                quantity = item.quantity
            )
            resultList.add(result)
        }
        return resultList
    }

    /**
     * A null order list gives an empty list. Each order's fields are copied one for one.
     */
    fun mapOrderEazyCamResponseToDomain(input: List<OrdersEazyCam>?): List<OrderEazyCamDomain> {
        return input.orEmpty().map {
            OrderEazyCamDomain(
                deviceName = it.deviceName,
                id = it.id,
                imageUrl = it.imageUrl,
                invoiceNumber = it.invoiceNumber,
                paymentMethod = it.paymentMethod,
                status_layanan = it.status_layanan,
                total = it.total
            )
        }
    }

    /**
     * Always returns a result with non-null detail_device and tracking objects. When the response
     * or one of its parts is null, their fields are all null. Null entries are removed from
     * imageUrl, while a null imageUrl list stays null.
     */
    fun mapDetailInvoiceDeviceEazyCamDataToDomain(response: DetailInvoiceDeviceEazyCamData?): DetailInvoiceDeviceEazyCamDataDomain {
        return DetailInvoiceDeviceEazyCamDataDomain(
            detail_device = DetailDeviceDomain(
                deviceName = response?.detail_device?.deviceName,
                id = response?.detail_device?.id,
                imageUrl = response?.detail_device?.imageUrl?.filterNotNull(),
                invoiceNumber = response?.detail_device?.invoiceNumber,
                paymentMethod = response?.detail_device?.paymentMethod,
                status_layanan = response?.detail_device?.status_layanan,
                total = response?.detail_device?.total,
                quantity = response?.detail_device?.quantity,
                status = response?.detail_device?.status
            ),
            tracking = TrackingDomain(
                completed_date = response?.tracking?.completed_date,
                delivered_date = response?.tracking?.delivered_date,
                delivery_date = response?.tracking?.delivery_date,
                partnerCode = response?.tracking?.partnerCode,
                process_date = response?.tracking?.process_date,
                shippingStatus = response?.tracking?.shippingStatus,
                shipping_name = response?.tracking?.shipping_name,
                status = response?.tracking?.status,
                tracking_number = response?.tracking?.tracking_number,
                tracking_url = response?.tracking?.tracking_url,
                status_delivery = response?.tracking?.status_delivery
            )
        )
    }

    /**
     * Each product's productDetail list goes through mapProductDetailToDomain, so the product's
     * item order is kept.
     */
    fun mapProductEazyCamToDomain(input: List<ProductEazyCam>): List<ProductEazyCamDomain> {
        val resultList = mutableListOf<ProductEazyCamDomain>()
        input.forEach { item ->
            val productDetailList = mutableListOf<ProductDetailEazyCamDomain>()
            // The helper's result is copied into a new mutable list for each product.
            productDetailList.addAll(mapProductDetailToDomain(item.productDetail))
            val result = ProductEazyCamDomain(
                id = item.id,
                deviceSerial = item.deviceSerial,
                createdAt = item.createdAt,
                shippingStatus = item.shippingStatus,
                totalPrice = item.totalPrice,
                status = item.status,
                invoiceNumber = item.invoiceNumber,
                productDetail = productDetailList,
                paymentMethod = item.paymentMethod
            )
            resultList.add(result)
        }
        return resultList
    }

    /**
     * Unlike the other detail mappers, this one uses no ?. on detail_store, its addressData or
     * paymentMethod, so those must be present in the response. The product list is mapped by
     * mapProductDetailToDomain, and the remaining fields are copied as they are.
     */
    fun mapDetailInvoiceEazyCamToDomain(response: DataDetailInvoiceEazyCam): DataDetailInvoiceEazyCamDomain {
        return DataDetailInvoiceEazyCamDomain(
            status_delivery = response.status_delivery,
            productList = mapProductDetailToDomain(response.productList),
            shipping_type = response.shipping_type,
            detail_store = DetailStoreEazyCamDomain(
                addressCombine = response.detail_store.addressCombine,
                addressData = AddressDataDomain(
                    detail = response.detail_store.addressData.detail,
                    label = response.detail_store.addressData.label,
                    phoneNumber = response.detail_store.addressData.phoneNumber,
                    receiverName = response.detail_store.addressData.receiverName,
                    userId = response.detail_store.addressData.userId
                ),
                estimatedPrice = response.detail_store.estimatedPrice,
                fullname = response.detail_store.fullname,
                message = response.detail_store.message,
                msisdn = response.detail_store.msisdn,
                platform = response.detail_store.platform,
                service_type = response.detail_store.service_type,
                totalProductWeight = response.detail_store.totalProductWeight
            ),
            paymentMethod = PaymentMethodEazyCamDomain(
                bankName = response.paymentMethod.bankName,
                channelCode = response.paymentMethod.channelCode,
                channelImage = response.paymentMethod.channelImage,
                channelName = response.paymentMethod.channelName,
                gatewayCode = response.paymentMethod.gatewayCode
            ),
            totalPrice = response.totalPrice,
            shipping_address = response.shipping_address,
            tracking_number = response.tracking_number,
            tracking_url = response.tracking_url,
            process_date = response.process_date,
            delivered_date = response.delivered_date,
            delivery_date = response.delivery_date,
            completed_date = response.completed_date,
            shipping_name = response.shipping_name,
            invoiceNumber = response.invoiceNumber,
            partnerCode = response.partnerCode,
            expiredAt = response.expiredAt,
            status = response.status,
            deviceSerial = response.deviceSerial
        )
    }

    /**
     * Copies three shipping fields without changing them.
     */
    fun mapShippingDataToDomain(input: ShippingData): ShippingDataDomain {
        return ShippingDataDomain(
            invoiceNumber = input.invoiceNumber,
            partnerCode = input.partnerCode,
            completedDate = input.completedDate
        )
    }


    /**
     * Reads the list in data and maps each element one for one, keeping the order.
     */
    fun mapDataUnActiveCloudToDomain(input: UnActiveCloudResponse): List<DataUnActiveCloudDomain> {
        return input.data.map {
            DataUnActiveCloudDomain(
                deviceSerial = it.deviceSerial,
                invoiceNumber = it.invoiceNumber,
                msisdn = it.msisdn,
                productId = it.productId,
                productName = it.productName,
                quantity = it.quantity,
                userId = it.userId
            )
        }
    }

    /**
     * The payment method is always built, with all its fields null when the response has none.
     * productDetail has no ?. and must be non-null. Both use positional arguments, so they depend
     * on the parameter order of PaymentMethod and ProductDetail, which are reused from the
     * response package.
     */
    fun mapCloudServiceDataToDomain(input: List<CloudServiceData>): List<CloudServiceDataDomain> {
        return input.map {
            CloudServiceDataDomain(
                createdAt = it.createdAt,
                deviceSerial = it.deviceSerial,
                id = it.id,
                invoiceNumber = it.invoiceNumber,
                msisdn = it.msisdn,
                paymentId = it.paymentId,
                paymentMethod = PaymentMethod(
                    it.paymentMethod?.channelCode,
                    it.paymentMethod?.channelName,
                    it.paymentMethod?.gatewayCode,
                    it.paymentMethod?.bankName
                ),
                paymentNumber = it.paymentNumber,
                paymentStatus = it.paymentStatus,
                priceDetail = it.priceDetail,
                productDetail = ProductDetail(
                    it.productDetail.brand,
                    it.productDetail.createdAt,
                    it.productDetail.description,
                    it.productDetail.discount,
                    it.productDetail.id,
                    it.productDetail.metadata,
                    it.productDetail.name,
                    it.productDetail.price,
                    it.productDetail.type,
                    it.productDetail.updatedAt,
                    it.productDetail.expiredAt,
                    it.productDetail.resetPackageConfirmation
                ),
                referralCode = it.referralCode,
                status = it.status,
                totalPrice = it.totalPrice,
                updatedAt = it.updatedAt,
                userId = it.userId
            )
        }
    }

    /**
     * Always builds non-null PaymentDetailDomain, PaymentMethodEazyCamDomain and
     * ProductDetailDomain objects, with all fields null when that part of the response is missing.
     * All three take positional arguments, so reordering a constructor's parameters would silently
     * swap values.
     */
    fun mapDataDetailCloudEazyCamResponseToDomain(input: DataDetailCloudEazyCam): DataDetailCloudEazyCamDomain {
        return DataDetailCloudEazyCamDomain(
            createdAt = input.createdAt,
            paymentDetail = PaymentDetailDomain(
                    input.paymentDetail?.amount,
                    input.paymentDetail?.description,
                    input.paymentDetail?.expired,
                    input.paymentDetail?.fee,
                    input.paymentDetail?.resultCode,
                    input.paymentDetail?.resultDescription,
                    input.paymentDetail?.totalAmount,
                    input.paymentDetail?.vaNumber
                ),
            paymentMethod = PaymentMethodEazyCamDomain(
                input.paymentMethod?.bankName,
                input.paymentMethod?.channelCode,
                input.paymentMethod?.channelImage,
                input.paymentMethod?.channelName,
                input.paymentMethod?.gatewayCode
            ),
            productDetail = ProductDetailDomain(
                input.productDetail?.brand,
                input.productDetail?.createdAt,
                input.productDetail?.description,
                input.productDetail?.discount,
                input.productDetail?.id,
                input.productDetail?.metadata,
                input.productDetail?.name,
                input.productDetail?.price,
                input.productDetail?.type,
                input.productDetail?.updatedAt,
                input.productDetail?.expiredAt,
                input.productDetail?.resetPackageConfirmation
            ),
            status = input.status,
            invoiceNumber = input.invoiceNumber,
            totalPrice = input.totalPrice,
            updatedAt = input.updatedAt
        )
    }

    /**
     * A null data list gives an empty list. An item without attributes keeps its id and gets null
     * for every other field.
     */
    fun mapHomeBannerResponseToDomain(input: HomeBannerResponse): List<AttributesHomeBannerDomain> {
        return input.data.orEmpty().map {
            AttributesHomeBannerDomain(
                id = it.id,
                createdAt = it.attributes?.createdAt,
                direct_link_banner = it.attributes?.direct_link_banner,
                publishedAt = it.attributes?.publishedAt,
                section_banner = it.attributes?.section_banner,
                sorting = it.attributes?.sorting,
                title = it.attributes?.title,
                updatedAt = it.attributes?.updatedAt,
                url_banner = it.attributes?.url_banner,
                url_video = it.attributes?.url_video
            )
        }
    }

    /**
     * Copies the same fields as mapHomeBannerResponseToDomain, so banners read back through
     * mapHomeBannerEntityToDomain match those mapped straight from the response.
     */
    fun mapHomeBannerResponseToEntity(input: HomeBannerResponse): List<AttributesHomeBannerEntity> {
        return input.data.orEmpty().map {
            AttributesHomeBannerEntity(
                id = it.id,
                createdAt = it.attributes?.createdAt,
                direct_link_banner = it.attributes?.direct_link_banner,
                publishedAt = it.attributes?.publishedAt,
                section_banner = it.attributes?.section_banner,
                sorting = it.attributes?.sorting,
                title = it.attributes?.title,
                updatedAt = it.attributes?.updatedAt,
                url_banner = it.attributes?.url_banner,
                url_video = it.attributes?.url_video
            )
        }
    }

    /**
     * Reads cached banner rows back to the domain, field for field, keeping the stored order; no
     * sorting by the sorting value happens here.
     */
    fun mapHomeBannerEntityToDomain(input: List<AttributesHomeBannerEntity>): List<AttributesHomeBannerDomain> {
        return input.map {
            AttributesHomeBannerDomain(
                id = it.id,
                createdAt = it.createdAt,
                direct_link_banner = it.direct_link_banner,
                publishedAt = it.publishedAt,
                section_banner = it.section_banner,
                sorting = it.sorting,
                title = it.title,
                updatedAt = it.updatedAt,
                url_banner = it.url_banner,
                url_video = it.url_video
            )
        }
    }

    /**
     * A null input still returns an object, with every field null.
     */
    fun mapDeviceEmptyStateResponseToDomain(input: DeviceEmptyStatAttributes?): DeviceEmptyStatAttributesDomain {
        return DeviceEmptyStatAttributesDomain(
            createdAt = input?.createdAt,
            main_banner_type = input?.main_banner_type,
            main_banner_url = input?.main_banner_url,
            publishedAt = input?.publishedAt,
            second_banner_type = input?.second_banner_type,
            second_banner_url = input?.second_banner_url,
            updatedAt = input?.updatedAt
        )
    }

    /**
     * Always returns a DetailCloudDomain. When the response or its detail_cloud is missing, all of
     * its fields are null.
     */
    fun mapDetailCloudEazyCamResponseToDomain(response: DetailCloudEazyCamData?): DetailCloudEazyCamDataDomain {
        return DetailCloudEazyCamDataDomain(
            detail_cloud = DetailCloudDomain(
                deviceName = response?.detail_cloud?.deviceName,
                id = response?.detail_cloud?.id,
                imageUrl = response?.detail_cloud?.imageUrl,
                invoiceNumber = response?.detail_cloud?.invoiceNumber,
                paymentMethod = response?.detail_cloud?.paymentMethod,
                quantity = response?.detail_cloud?.quantity,
                status = response?.detail_cloud?.status,
                status_layanan = response?.detail_cloud?.status_layanan,
                total = response?.detail_cloud?.total,
                createdAt = response?.detail_cloud?.createdAt,
                updatedAt = response?.detail_cloud?.updatedAt
            )
        )
    }

    /**
     * A null user gives a domain object whose email and passwordValidation are both null.
     */
    fun mapProfileUserResponseToDomain(input: UserData?): UserDataDomain {
        return UserDataDomain(
            email = input?.email,
            passwordValidation = input?.passwordValidation
        )
    }

    /**
     * Uses only the two validation flags from data. The envelope's other fields are dropped, and
     * data has no ?., so it must be present.
     */
    fun mapUserEligibilityResponseToDomain(response: UserEligibilityResponse): UserEligibilityData {
        return UserEligibilityData(
            passwordValidation = response.data.passwordValidation,
            emailValidation = response.data.emailValidation
        )
    }
}
