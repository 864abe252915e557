/*
 * Re-emits a resource's error code as a connect error with fixed text, using -1 when the code is
 * null.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<String>>.emitConnectError(resource: Resource<String>) {
        emit(Resource.Error(resource.errorCode ?: -1, "Error Connect"))
    }
