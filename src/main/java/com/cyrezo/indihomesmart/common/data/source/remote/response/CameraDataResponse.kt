/*
 * One camera record, in which only the detailTuya and detailIcode objects are declared nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class CameraDataResponse(
    val camera_brand: String,
    val camera_name: String,
    val camera_serial: String,
    val cloud_status: CameraCloudStatus,
    val createdAt: String,
    val detailTuya: CameraDetailTuya?,
    val detailIcode: CameraIcode?
)
