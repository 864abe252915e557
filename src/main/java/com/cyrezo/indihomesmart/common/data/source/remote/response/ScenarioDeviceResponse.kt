/*
 * Maps one scenario device from JSON by its SerializedName keys; name and iconUrl have no key and
 * start as empty strings.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScenarioDeviceResponse(
    @SerializedName("active")
    var active: Int? = null,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("device_serial")
    val deviceSerial: String,
    @SerializedName("commands")
    var commands: List<Commands>? = null,
) {
    /**
     * Gson skips this field only when it is built with excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(serialize = false, deserialize = false)
    var name = ""

    @Expose(serialize = false, deserialize = false)
    var iconUrl = ""
}
