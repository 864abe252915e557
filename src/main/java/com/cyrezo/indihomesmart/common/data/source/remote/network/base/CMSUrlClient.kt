/*
 * Builds the Retrofit proxy for CMSServices against the environment's CMS URL, with Gson for JSON
 * and the injected OkHttp client.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.network.base

import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.source.remote.network.CMSServices
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CMSUrlClient(
    private val env: DataEnvironment,
    private val okHttpClient: OkHttpClient
) : RetrofitClient<CMSServices> {
    override val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(env.cmsUrl)
            .build()
    }

    /**
     * Reading retrofit here forces the lazy builder to run during construction.
     */
    override val services: CMSServices = retrofit.create(CMSServices::class.java)
}
