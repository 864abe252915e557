/*
 * On an SSLException, logs the URL and broadcasts SSL_EXCEPTION to this app's own package only,
 * then rethrows so the caller still fails. Any other exception passes through unchanged.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network

import android.content.Context
import android.content.Intent
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class SSLInterceptor (private val ctx: Context) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response = try {
    chain.proceed(chain.request())
  } catch (e: SSLException) {
    Timber.e("SSL_EXCEPTION: ${chain.request().url}")
    ctx.sendBroadcast(Intent("SSL_EXCEPTION").setPackage(ctx.packageName))
    throw e
  }
  catch (e: Exception) {
    throw e
  }
}
