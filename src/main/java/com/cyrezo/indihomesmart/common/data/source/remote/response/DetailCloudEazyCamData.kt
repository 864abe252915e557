/*
 * Wraps the nullable cloud order detail carried as the reply's data payload.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DetailCloudEazyCamData(
    val detail_cloud: DetailCloud?,

)
