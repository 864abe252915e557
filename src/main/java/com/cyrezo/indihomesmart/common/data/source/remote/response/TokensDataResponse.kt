/*
 * Groups three token objects under the JSON keys ezvizToken, icodeToken and tuyaToken, and only
 * tuyaToken is declared nullable.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.google.gson.annotations.SerializedName

data class TokensDataResponse(
    @SerializedName("ezvizToken")
    val ezvizToken: EzvizToken,

    @SerializedName("icodeToken")
    val icodeToken: IcodeToken,

    @SerializedName("tuyaToken")
    val tuyaToken: TuyaToken?
)
