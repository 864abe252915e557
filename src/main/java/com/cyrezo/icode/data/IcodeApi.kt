/*
 * Declares Retrofit suspend endpoints for an iCode smart-home backend and a device registry. One
 * group calls "SmartControlRequestObj", chooses the operation with the command query, and passes
 * account_id and account_pass on each request. Another group manages registered cameras under
 * "devices/v1" and "devices/v3", keyed by ndmain and a device serial. Many parameters have
 * defaults, so callers pass only what varies; Retrofit still sends every non-null argument,
 * defaults included.
 */
package com.cyrezo.icode.data

import com.cyrezo.icode.data.model.DeviceSerialResponse
import com.cyrezo.icode.data.response.Connection
import com.cyrezo.icode.data.response.QueryDeviceResponse
import com.cyrezo.icode.data.response.QueryObjResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CameraListResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.smarthome.base.data.remote.response.icode.ResponseIcodeAvailability
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface IcodeApi {

    /**
     * The command text decides what the server returns; a null id leaves account_id out of the
     * query.
     */
    @GET("SmartControlRequestObj")
    suspend fun getObject(
        @Query("command") cmd: String,
        @Query("account_id") id: Int?,
        @Query("account_pass") accountPass: String
    ): QueryObjResponse

    /**
     * cmd_type defaults to 50, and a null password drops account_pass; the body is returned as a
     * String.
     */
    @GET("SmartControlApp7")
    suspend fun openJoinGateway(
        @Query("cmd_type") cmd: Int = 50,
        @Query("account_id") id: Int,
        @Query("account_pass") password: Int?
    ): String

    /**
     * Looks up a device by its wizard serial. Here account_pass is an Int, and a separate
     * user_name/password pair is added.
     */
    @GET("SmartControlRequestObj")
    suspend fun getDeviceCategory(
        @Query("command") cmd: String,
        @Query("account_id") id: Int,
        @Query("account_pass") accountPass: Int,
        @Query("wizard_device_serial") wizardDeviceSerial: String,
        @Query("user_name") userName: String,
        @Query("password") password: String
    ): QueryDeviceResponse

    /**
     * Renames the device identified by device_db_id to device_name.
     */
    @GET("SmartControlRequestObj")
    suspend fun updateDeviceName(
        @Query("command") cmd: String,
        @Query("account_id") id: Int,
        @Query("account_pass") accountPass: Int,
        @Query("device_name") deviceName: String,
        @Query("device_db_id") deviceNameId: Int
    ): QueryObjResponse

    @GET("SmartControlRequestObj")
    suspend fun removeAction(
        @Query("account_pass") accountPass: String,
        @Query("account_id") id: Int,
        @Query("command") cmd: String,
        @Query("id") connectId: Int
    ): Connection

    /**
     * Same as removeAction, except tcd_id is sent alongside the connection id.
     */
    @GET("SmartControlRequestObj")
    suspend fun removeActionDetail(
        @Query("account_pass") accountPass: String,
        @Query("account_id") id: Int,
        @Query("command") cmd: String,
        @Query("id") connectId: Int,
        @Query("tcd_id") tcdId: Int
    ): Connection

    /**
     * Creates a connection triggered by the given device and sensor. The defaults send
     * command=add_connection, cmd_type=4, scene_db_id=0, connection_mode=1, connection_data=0 and
     * triger_mode=0, so even a call that passes only the required arguments sends all fourteen
     * parameters.
     */
    @GET("SmartControlRequestObj")
    suspend fun addConnection(
        @Query("account_pass") accountPass: String,
        @Query("account_id") id: Int,
        @Query("command") cmd: String = "add_connection",
        @Query("device_id") deviceId: Int,
        @Query("sensor_db_id") sensorId: Int,
        @Query("connection_input_option") connectionInputOption: Int,
        @Query("connection_input_option2") connectionInputOption2: Int,
        @Query("tii_name") tiiName: String,
        @Query("scene_db_id") sceneDbId: Int = 0,
        @Query("cmd_type") type: Int = 4,
        @Query("connection_input_data") connectionInputData: Int,
        @Query("connection_mode") connectionMode: Int = 1,
        @Query("connection_data") connectionData: Int = 0,
        @Query("triger_mode") trigerMode: Int = 0
    ): Connection

    /**
     * Adds an output detail under connection id, with ref_device_id and ref_sensor_db_id naming
     * the target. The defaults fix connection_input_option=2, connection_output_attr=2 and
     * connection_mode=0, unlike addConnection's connection_mode=1.
     */
    @GET("SmartControlRequestObj")
    suspend fun addConnectionDetail(
        @Query("account_pass") accountPass: String,
        @Query("account_id") id: Int,
        @Query("command") cmd: String = "add_connection",
        @Query("device_id") deviceId: Int,
        @Query("sensor_db_id") sensorDbId: Int,
        @Query("ref_device_id") refDeviceId: Int,
        @Query("ref_sensor_db_id") refSensorDbId: Int,
        @Query("connection_input_option") connectionInputOption: Int = 2,
        @Query("connection_output_option") connectionOutputOption: Int,
        @Query("tii_name") tiiName: String,
        @Query("id") connectId: Int,
        @Query("scene_db_id") sceneDbId: Int = 0,
        @Query("cmd_type") type: Int = 4,
        @Query("connection_output_timer") connectionOutputTimer: Int = 0,
        @Query("connection_output_attr") connectionOutputAttr: Int = 2,
        @Query("connection_mode") connectionMode: Int = 0,
        @Query("connection_data") connectionData: Int = 0,
        @Query("output_type") outputType: Int = 0,
        @Query("triger_mode") trigerMode: Int = 0
    ): Connection

    /**
     * Edits connection id. cmd has no default here, so the caller supplies the command; mode
     * defaults to 1.
     */
    @GET("SmartControlRequestObj")
    suspend fun updateConnection(
        @Query("account_pass") accountPass: String,
        @Query("account_id") id: Int,
        @Query("command") cmd: String,
        @Query("device_id") deviceId: Int,
        @Query("sensor_db_id") sensorId: Int,
        @Query("connection_input_option") connectionInputOption: Int,
        @Query("connection_input_option2") connectionInputOption2: Int,
        @Query("tii_name") tiiName: String,
        @Query("id") connectId: Int,
        @Query("scene_db_id") sceneDbId: Int,
        @Query("mode") mode: Int = 1,
        @Query("triger_mode") trigerMode: Int = 0,
        @Query("connection_mode") connectionMode: Int = 1,
        @Query("connection_data") connectionData: Int = 0
    ): Connection

    /**
     * Edits detail tcd_id of connection id. The defaults are mode=2, connection_output_option=1
     * and connection_output_attr=1, unlike addConnectionDetail's attr of 2.
     */
    @GET("SmartControlRequestObj")
    suspend fun updateConnectionDetail(
        @Query("account_pass") accountPass: String,
        @Query("account_id") id: Int,
        @Query("command") cmd: String,
        @Query("device_id") deviceId: Int,
        @Query("sensor_db_id") sensorDbId: Int,
        @Query("ref_device_id") refDeviceId: Int,
        @Query("ref_sensor_db_id") refSensorDbId: Int,
        @Query("connection_output_option") connectionOutputOption: Int = 1,
        @Query("id") connectId: Int,
        @Query("tcd_id") tcdId: Int,
        @Query("scene_db_id") sceneDbId: Int = 0,
        @Query("mode") mode: Int = 2,
        @Query("connection_output_timer") connectionOutputTimer: Int = 0,
        @Query("connection_output_attr") connectionOutputAttr: Int = 1,
        @Query("output_type") outputType: Int = 0
    ): Connection

    /**
     * The scene id goes out as scene_db_id, even though the parameter is named connectId.
     */
    @GET("SmartControlRequestObj")
    suspend fun changeStatusScene(
        @Query("command") cmd: String,
        @Query("account_id") id: Int,
        @Query("account_pass") accountPass: String,
        @Query("scene_db_id") connectId: Int
    ): Connection

    /**
     * Sets a sensor's value, passing timer and attr through; all seven parameters are required.
     */
    @GET("SmartControlRequestObj")
    suspend fun setOnOffSensor(
        @Query("command") cmd: String,
        @Query("sensor_db_id") sensorId: Int,
        @Query("value") value: Int,
        @Query("timer") timer: Int,
        @Query("attr") attr: Int,
        @Query("account_id") id: Int,
        @Query("account_pass") accountPass: String
    ): QueryObjResponse

    /**
     * DELETE carrying query parameters and no body; brand defaults to "icode".
     */
    @DELETE("devices/v3/device")
    suspend fun deleteIcodeCamera(
        @Query("ndmain") ndMain: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("device_db_id") deviceDbId: Int,
        @Query("brand") brand : String = "icode"
    ): CommonResponse

    @FormUrlEncoded
    @POST("devices/v1/availability")
    suspend fun checkIcodeDevice(
        @Field("device_serial") deviceSerial: String,
        @Field("account_id") accountId: Int,
        @Field("account_pass") accountPass: Int,
        @Field("ndmain") ndMain: String,
        @Field("type") type: String
    ): ResponseIcodeAvailability

    /**
     * GET that checks a serial through query parameters.
     */
    @GET("devices/v1/check-device-serial")
    suspend fun checkDeviceBySerial(
        @Query("device_serial") deviceSerial: String,
        @Query("account_id") accountId: Int,
        @Query("account_pass") accountPass: Int,
        @Query("ndmain") ndMain: String
    ): DeviceSerialResponse

    /**
     * Registers a camera under ndmain and userId. A null detail or device_name is left out of the
     * form body, and brand defaults to "icode".
     */
    @FormUrlEncoded
    @POST("devices/v3/device")
    suspend fun addIcodeDevice(
        @Field("ndmain") ndMain: String,
        @Field("userId") userId: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("detail") detail: String? = null,
        @Field("brand") brand : String = "icode",
        @Field("device_name") deviceName: String? = null
    ): CommonResponse

    /**
     * Form-bodied PUT that renames the device matched by serial and device_db_id; every field
     * except brand is required.
     */
    @FormUrlEncoded
    @PUT("devices/v3/device")
    suspend fun updateIcodeDevice(
        @Field("ndmain") ndMain: String,
        @Field("deviceSerial") deviceSerial: String,
        @Field("device_db_id") deviceDbId: Int,
        @Field("device_name") deviceName: String,
        @Field("brand") brand : String = "icode"
    ): CommonResponse

    /**
     * The msisdn argument is sent as the ndmain query.
     */
    @GET("devices/v3/camera")
    suspend fun getCameras(@Query("ndmain") msisdn: String): CameraListResponse
}
