/*
 * Wraps a single nullable DetailCloudDomain under the detail_cloud field.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DetailCloudEazyCamDataDomain(
    val detail_cloud: DetailCloudDomain?,
)
