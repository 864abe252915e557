package com.cyrezo.indihomesmart.common.di

import com.amplitude.android.Amplitude
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.BuildConfig
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.repository.AutomationRepository
import com.cyrezo.indihomesmart.common.data.repository.BuyDeviceRepository
import com.cyrezo.indihomesmart.common.data.repository.DeviceMessagePagingRepository
import com.cyrezo.indihomesmart.common.data.repository.DeviceRepository
import com.cyrezo.indihomesmart.common.data.repository.EazyCamRepository
import com.cyrezo.indihomesmart.common.data.repository.MessagePagingRepository
import com.cyrezo.indihomesmart.common.data.repository.SearchRepository
import com.cyrezo.indihomesmart.common.data.repository.UserRepository
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.local.room.DeviceDao
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.UserRemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.AuthInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.CMSServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.IpIndiHomeServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.SSLInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.UserAgentInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import com.cyrezo.indihomesmart.common.domain.repository.IAutomationRepository
import com.cyrezo.indihomesmart.common.domain.repository.IBuyDeviceRepository
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.indihomesmart.common.domain.repository.IEazyCamRepository
import com.cyrezo.indihomesmart.common.domain.repository.ISearchRepository
import com.cyrezo.indihomesmart.common.domain.repository.IUserRepository
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.AppSignatureHelper
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.preferences.CertPreference
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesHelper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commonModule = module {
    // androidContext() throws unless the Koin start-up supplied an Android context, so every
    // definition that calls it depends on that setup.
    single { DataEnvironment(androidContext()) }

    // Factory gives a fresh instance on every get, but the client below is a single, so in
    // practice it is built once with one instance of each interceptor.
    factory { SSLInterceptor(androidContext()) }

    factory { AuthInterceptor() }

    factory { UserAgentInterceptor() }

    single { UserData(androidContext()) }

    single { DeviceDao(androidContext()) }

    single { HostSelectionInterceptor() }

    single { CertPreference(androidContext()) }

    // Shared HTTP client built from the interceptors registered above
    single {
        // Application interceptors run in the order added, so SSLInterceptor sees each request
        // before AuthInterceptor and UserAgentInterceptor. Read timeout is not set here, so
        // OkHttp's default applies; only write and connect use 30 seconds.
        OkHttpClient.Builder()
            .addInterceptor(get<SSLInterceptor>())
            .addInterceptor(get<AuthInterceptor>())
            .addInterceptor(get<UserAgentInterceptor>())
            .writeTimeout(30L, TimeUnit.SECONDS)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    single { LocalDataSource() }

    single { RemoteDataSource() }

    single { UserRemoteDataSource() }

    single { MessagePagingRepository() }

    single { DeviceMessagePagingRepository() }

    single { AppSignatureHelper(androidContext()) }

    single<IDeviceRepository> { DeviceRepository() }

    single<IEazyCamRepository> { EazyCamRepository() }

    single<IUserRepository> { UserRepository() }

    single<ISearchRepository> { SearchRepository() }

    single<IAutomationRepository> { AutomationRepository() }

    single<IBuyDeviceRepository> { BuyDeviceRepository() }

    single { DateHelper() }

    single { PreferencesHelper(androidContext()) }

    single { StringFormatter(androidContext()) }

    single { AnalyticsHelper(androidContext()) }

    // Created on first request from the settings AnalyticsHelper provides, then shared.
    single { Amplitude(get<AnalyticsHelper>().providesAmplitude()) }

    // BaseUrlClient and IHUrlClient point at the same base URL but are separate RetrofitClient
    // instances, one per named qualifier.
    single(named("BaseUrlClient")) { RetrofitClient(BuildConfig.API_BASE_URL_IH_SMART) }

    single(named("CMSUrlClient")) { RetrofitClient(BuildConfig.API_BASE_URL_CMS) }

    single(named("IHUrlClient")) { RetrofitClient(BuildConfig.API_BASE_URL_IH_SMART) }

    // All three RetrofitClient definitions are qualified, so an unnamed get<RetrofitClient>()
    // would not resolve; the name picks the base URL.
    single<ApiServices> { get<RetrofitClient>(named("BaseUrlClient")).apiServices() }

    single<CMSServices> { get<RetrofitClient>(named("CMSUrlClient")).cmsServices() }

    single<IpIndiHomeServices> { get<RetrofitClient>(named("IHUrlClient")).ipIndiHomeServices() }
}
