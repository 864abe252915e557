/*
 * Closes the cloud status producer scope when invoked, which ends the flow that
 * GetCloudStatusCallback feeds.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import kotlinx.coroutines.channels.ProducerScope

internal class GetCloudStatusCloseAction(
    private val scope: ProducerScope<Resource<CloudStatusBean>>,
) : () -> Unit {
    override fun invoke() {
        scope.close()
    }
}
