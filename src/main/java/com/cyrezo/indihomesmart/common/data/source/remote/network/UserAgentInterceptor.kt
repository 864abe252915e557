/*
 * Sets the device's default WebView user agent on every request. The lookup runs on each call, and
 * header() replaces any User-Agent the request already had.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

import android.content.Context
import android.webkit.WebSettings
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val context: Context) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val requestBuilder = chain.request().newBuilder()
    val userAgent = WebSettings.getDefaultUserAgent(context)
    requestBuilder.header("User-Agent", userAgent)
    return chain.proceed(requestBuilder.build())
  }
}
