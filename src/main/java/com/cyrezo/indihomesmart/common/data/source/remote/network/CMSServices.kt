/*
 * Retrofit interface for the CMS content endpoints. The suspend functions return parsed bodies
 * directly, so a non-2xx reply surfaces as an exception, not as ApiResponse.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

import com.cyrezo.indihomesmart.common.data.source.remote.response.DeviceEmptyStateResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.EazyCamBannerResponse
import com.cyrezo.indihomesmart.common.data.source.remote.response.HomeBannerResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CMSServices {
  @GET("api/indihome-eazy-device-not-found")
  suspend fun getDeviceEmptyState(): DeviceEmptyStateResponse

  @GET("api/indihome-eazy-eazy-cam-rental")
  suspend fun getEazyCamBanner(): EazyCamBannerResponse

  //HOME BANNER
  //CMS:HOME API
  @GET("api/indihome-eazy-section-banners")
  suspend fun getHomeBanner(@Query("") filters: String?): HomeBannerResponse

}
