/*
 * Closes the cloud-days producer scope when invoked, which ends the flow that GetCloudDaysCallback
 * sends into.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import kotlinx.coroutines.channels.ProducerScope

internal class GetCloudDaysCloseAction(
    private val scope: ProducerScope<Resource<List<CloudDayBean>>>,
) : () -> Unit {
    override fun invoke() {
        scope.close()
    }
}
