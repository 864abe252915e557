/*
 * Publishes the human body filtering switch to the repository's device as JSON and keeps the
 * producer open until its collector stops, while results arrive through
 * HumanBodyFilteringCallback.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.Gson
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.tuya.domain.model.DPID_HUMAN_FILTER_BODY
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Resource<String>>.setHumanBodyFiltering(
    enabled: Boolean,
    repository: CameraControlRepository
) {
    // The callback sends into this same producer scope, so command results reach this flow's
    // collector.
    val listener = HumanBodyFilteringCallback(this)
    // data point "170": human body filtering switch
    repository.mTuyaDevice?.publishDps(
        Gson().toJson(mapOf(DPID_HUMAN_FILTER_BODY to enabled)),
        TYDevicePublishModeEnum.TYDevicePublishModeAuto,
        listener
    )

    // Suspends until the channel closes; if mTuyaDevice is null nothing is published and the flow
    // stays open without a value.
    awaitClose(HumanBodyFilteringAction)
}
