package com.cyrezo.indihomesmart.common.data.source.remote.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor that injects an override host into a given request.
 *
 * This plugin permits overriding the host in a given request with a runtime-defined value.
 */
class HostSelectionInterceptor : Interceptor {

    /**
     * The host to overwrite.
     *
     * This can be set/cleared using [setHost] and [clear].
     */
    @Volatile
    private var host: HttpUrl? = null

    /**
     * Set the host override.
     *
     * @param host The host representation.
     */
    fun setHost(host: String) {
        // An unparseable string yields null, which removes the override just like clear().
        this.host = host.toHttpUrlOrNull()
    }

    /**
     * Clear any set host, and revert to the default.
     */
    fun clear() {
        host = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Reads the volatile field once, so a concurrent setHost or clear cannot change it between
        // the null check and its use.
        val host = host

        if (host != null) {
            // Only scheme, host and port are taken from the override; path, query and headers of
            // the request stay as they were.
            val newUrl = request.url.newBuilder()
                .scheme(host.scheme)
                .host(host.toUrl().toURI().host)
                .port(host.port)
                .build()

            request = request.newBuilder()
                .url(newUrl)
                .build()
        }
        return chain.proceed(request)
    }
}
