/*
 * Response payload pairing a filter with its list of cloud service entries.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

data class DataCloudServiceEazyCam (
    val filter: FilterCloudEazyCam,
    val list: List<CloudServiceData>
)
