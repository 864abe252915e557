/*
 * Closes the delete-playback producer scope when invoked, which ends the flow fed by
 * DeleteCloudPlaybackDataCallback.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import kotlinx.coroutines.channels.ProducerScope

internal class DeleteCloudPlaybackDataCloseAction(
    private val scope: ProducerScope<Resource<String>>,
) : () -> Unit {

    override fun invoke() {
        scope.close()
    }
}
