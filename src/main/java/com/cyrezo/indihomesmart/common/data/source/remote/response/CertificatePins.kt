/*
 * Maps a host to its pin strings, defaulting to null host and empty list.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class CertificatePins(
    @SerializedName("host")
    var host: String? = null,
    @SerializedName("pins")
    var pins: ArrayList<String> = arrayListOf()
)
