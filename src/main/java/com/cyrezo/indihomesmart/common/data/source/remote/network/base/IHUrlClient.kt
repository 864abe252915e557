/*
 * Builds the Retrofit proxy for IpIndiHomeServices against ipBaseUrl, with Gson JSON conversion
 * and the injected OkHttp client.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network.base

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.IpIndiHomeServices
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class IHUrlClient(
    private val env: DataEnvironment,
    private val okHttpClient: OkHttpClient
) : RetrofitClient<IpIndiHomeServices> {
    override val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(env.ipBaseUrl)
            .build()
    }

    /**
     * Creating the proxy at construction forces the lazy retrofit to be built immediately.
     */
    override val services: IpIndiHomeServices = retrofit.create(IpIndiHomeServices::class.java)
}
