/*
 * Listens to device updates and forwards only the flip state, parsed from the data point JSON, to
 * the repository. Removal, status, network and info events are ignored.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.tuya.smart.sdk.api.IDevListener

class FlipDpListener(
    private val repository: CameraControlRepository
) : IDevListener {
    override fun onDpUpdate(devId: String?, dpStr: String?) {
        val dpMap: HashMap<String, Any> = Gson().fromJson(dpStr, DataPointMapType().type)
        // Data point "103" holds the flip state
        val flipValue = dpMap["103"]
        // Updates that lack key 103, or where it is not a Boolean, post nothing. For example,
        // {"103":true} posts true, while {"101":5} leaves isFlip unchanged.
        if (flipValue != null && flipValue is Boolean) {
            repository.isFlip.postValue(flipValue)
        }
    }

    override fun onRemoved(devId: String?) = Unit

    override fun onStatusChanged(devId: String?, online: Boolean) = Unit

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) = Unit

    override fun onDevInfoUpdate(devId: String?) = Unit
}
