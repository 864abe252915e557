/*
 * A GET on "." requests the Retrofit base URL itself and parses the IP response.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

import com.cyrezo.indihomesmart.common.data.source.remote.response.IndiHomeIpResponse
import retrofit2.http.GET

interface IpIndiHomeServices {
    @GET(".")
    suspend fun getIpAddress(): IndiHomeIpResponse
}
