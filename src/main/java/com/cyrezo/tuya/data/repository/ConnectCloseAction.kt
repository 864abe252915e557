/*
 * Wraps scope.close() as a no-argument function, so whoever invokes it closes the connect flow's
 * channel and ends collection.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.CameraStatus
import kotlinx.coroutines.channels.ProducerScope

internal class ConnectCloseAction(
    private val scope: ProducerScope<Resource<CameraStatus>>,
) : () -> Unit {
    override fun invoke() {
        scope.close()
    }
}
