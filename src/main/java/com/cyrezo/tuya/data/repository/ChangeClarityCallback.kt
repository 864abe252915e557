/*
 * Sends the result of a clarity change into a producer flow. Only on success does it also record
 * the requested clarity on the repository.
 */
package com.cyrezo.tuya.data.repository

import com.cyrezo.indihomesmart.common.data.Resource
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import kotlinx.coroutines.channels.ProducerScope

class ChangeClarityCallback(
    private val scope: ProducerScope<Resource<String>>,
    private val repository: CameraControlRepository,
    private val value: Int
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        scope.trySend(Resource.Success("Change clarity Success"))
        // The stored clarity is the value given at construction, not anything parsed from the
        // returned data.
        repository.cameraClarity.postValue(value)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        scope.trySend(Resource.Error(errCode, "Change clarity Failure"))
    }
}
