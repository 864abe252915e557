/*
 * Models a response with a status code, message and success flag, plus a nested Data object of
 * device fields, all non-null.
 */
package com.cyrezo.smarthome.base.data.remote.response.icode

data class ResponseIcodeAvailability(
    val code: Int,
    val message: String,
    val success: Boolean,
    val data: Data
) {
    data class Data(
        val advance_configure: Int,
        val dev_db_id: Int,
        val device_db_type: Int,
        val device_group_type: Int,
        val flag: Int,
        val ldt_name: String,
        val new_template_dev_db_id: Int,
        val result: String
    )
}
