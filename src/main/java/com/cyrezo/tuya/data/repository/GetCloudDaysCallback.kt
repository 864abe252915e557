/*
 * Delivers the list of days that have cloud recordings to a flow channel and uses an empty list
 * when the result is null.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import kotlinx.coroutines.channels.ProducerScope

internal class GetCloudDaysCallback(
    private val scope: ProducerScope<Resource<List<CloudDayBean>>>,
) : ITuyaResultCallback<List<CloudDayBean>> {
    override fun onSuccess(result: List<CloudDayBean>?) {
        scope.trySend(Resource.Success(result ?: emptyList()))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        // Error codes that do not parse as integers become 0, and a null message falls back to a
        // fixed text.
        scope.trySend(Resource.Error(errorCode?.toIntOrNull() ?: 0, errorMessage ?: "error get cloud days"))
    }
}
