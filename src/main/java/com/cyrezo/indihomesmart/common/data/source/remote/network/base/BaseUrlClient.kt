/*
 * Builds the Retrofit proxy for ApiServices against the environment's main base URL, decoding JSON
 * with Gson and sending requests through the injected OkHttp client.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network.base

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BaseUrlClient(env: DataEnvironment, okHttpClient: OkHttpClient) :
    RetrofitClient<ApiServices> {
    override val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(env.baseUrl)
            .build()
    }

    /**
     * Calling create reads the lazy retrofit during construction, so the builder runs as soon as
     * this client is made.
     */
    override val services: ApiServices = retrofit.create(ApiServices::class.java)
}
