/*
 * Closes the producer scope for the cloud recording query when invoked, which completes the flow
 * of PlaybackData lists.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.PlaybackData
import kotlinx.coroutines.channels.ProducerScope

internal class GetCloudRecordingByDateCloseAction(
    private val scope: ProducerScope<Resource<List<PlaybackData>>>,
) : () -> Unit {

    override fun invoke() {
        scope.close()
    }
}
