/*
 * OkHttp interceptor that stamps app headers and authorization onto every request except CMS ones,
 * then broadcasts SESSION_EXPIRED on a 401.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

import android.content.Context
import android.content.Intent
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.UserData
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class AuthInterceptor(
  private val user: UserData,
  private val ctx: Context,
  private val dataEnvironment: DataEnvironment
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    // The version name is read again on every request to build the X-App-Version value.
    val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
    val versionName = info.versionName

    // A substring match on the full URL, so any URL that contains cmsUrl bypasses all headers.
    if (request.url.toString().contains(dataEnvironment.cmsUrl)) {
      return chain.proceed(request)
    } else {
      val builder = request.newBuilder()

      builder.addHeader("Content-Type", "application/json")
      builder.addHeader("X-App-Version", "android-v$versionName")
      builder.addHeader("X-app-name", "indihome-eazy")

      val authHeader = request.headers["Authorization"]
      // An Authorization header set by the caller is kept. Otherwise, a token "abc" gives "Bearer
      // abc", and a null or blank token falls back to dataEnvironment.authCredential.
      if (authHeader.isNullOrEmpty()) {
        builder.addHeader(
          "Authorization",
          if (user.authToken.isNullOrBlank()) dataEnvironment.authCredential
          else "Bearer ${user.authToken}"
        )
      }

      val response = chain.proceed(builder.build())

      // The 401 response is still returned to the caller; the broadcast only signals the expired
      // session.
      if (response.code == 401) {
        Timber.d("SESSION_EXPIRED: ${request.url}")
        ctx.sendBroadcast(Intent("SESSION_EXPIRED"))
      }

      return response
    }
  }
}
