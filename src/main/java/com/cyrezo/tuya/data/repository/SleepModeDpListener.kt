/*
 * Device listener that, on any data point update, posts the sleep mode value it was built with to
 * the repository's private mode state. It ignores the other device events.
 */
package com.cyrezo.tuya.data.repository

import com.tuya.smart.sdk.api.IDevListener
import timber.log.Timber

class SleepModeDpListener(
    private val repository: CameraControlRepository,
    private val isSleepMode: Boolean
) : IDevListener {
    override fun onDpUpdate(devId: String?, dpStr: String?) {
        Timber.d("Sleep Mode devId $devId - dpStr$dpStr")
        // The posted value is fixed at construction, not read from dpStr.
        repository.isPrivateMode.postValue(isSleepMode)
    }

    override fun onRemoved(devId: String?) {
    }

    override fun onStatusChanged(devId: String?, online: Boolean) {
    }

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
    }

    override fun onDevInfoUpdate(devId: String?) {
    }
}
