/*
 * Passes the cloud storage status bean, or the SDK's error code and message, straight onto a flow
 * channel.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import kotlinx.coroutines.channels.ProducerScope

internal class GetCloudStatusCallback(
    private val scope: ProducerScope<Resource<CloudStatusBean>>,
) : ITuyaResultCallback<CloudStatusBean> {

    override fun onSuccess(result: CloudStatusBean) {
        scope.trySend(Resource.Success(result))
    }

    override fun onError(errorCode: String?, errorMessage: String) {
        // A code such as "12" becomes 12, and null or non-numeric codes become 0.
        scope.trySend(Resource.Error(errorCode?.toIntOrNull() ?: 0, errorMessage))
    }
}
