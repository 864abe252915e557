/*
 * Builds activity records whose name encodes the action and the tuya and camera flags, with the
 * device id as identifier.
 */
package com.cyrezo.indihomesmart.common.data.source.local.model

sealed class UserActivity(val activityName: String, val identifier: String) {
    companion object{
        const val CONTROL = "Control"
        const val PAIR = "Pair"
    }
    /**
     * For example, OpenControl("d1", true, false) yields the activityName "Control-tuya-noncamera"
     * and the identifier "d1".
     */
    data class OpenControl(private val deviceId: String, val isTuya: Boolean, val isCamera: Boolean): UserActivity("$CONTROL-${if(isTuya) "tuya" else "nontuya" }-${if(isCamera) "camera" else "noncamera"}", deviceId)
    /**
     * Names are built the same way as in OpenControl but with the PAIR prefix, for example
     * "Pair-nontuya-camera".
     */
    data class PairDeviceSuccess(private val deviceId: String, val isTuya: Boolean, val isCamera: Boolean): UserActivity("$PAIR-${if(isTuya) "tuya" else "nontuya" }-${if(isCamera) "camera" else "noncamera"}", deviceId)
}
