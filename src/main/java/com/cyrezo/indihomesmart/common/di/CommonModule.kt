/*
 * Registers the app's shared dependencies with Koin. A single environment object supplies the API
 * host used for certificate pinning and the analytics key. One OkHttpClient carries the
 * interceptor chain and the pins. Three Retrofit clients, told apart by name, expose the service
 * interfaces, and data sources and repositories are layered on top, each resolved by type through
 * get(). Single definitions are built lazily on first request, so declaration order inside the
 * module does not matter, but every requested type must have a definition by then.
 */
package com.cyrezo.indihomesmart.common.di

import android.content.Context
import androidx.room.Room
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.pluto.plugins.network.PlutoInterceptor
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihome.smart.configs.Environment
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.repository.DeviceMessagePagingRepository
import com.cyrezo.indihomesmart.common.data.repository.DeviceRepository
import com.cyrezo.indihomesmart.common.data.repository.EazyCamRepository
import com.cyrezo.indihomesmart.common.data.repository.MessagePagingRepository
import com.cyrezo.indihomesmart.common.data.repository.UserRepository
import com.cyrezo.indihomesmart.common.data.source.local.LocalDataSource
import com.cyrezo.indihomesmart.common.data.source.local.room.DeviceDao
import com.cyrezo.indihomesmart.common.data.source.local.room.IHSmartDatabase
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.UserRemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.AuthInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.CMSServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.HostSelectionInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.IpIndiHomeServices
import com.cyrezo.indihomesmart.common.data.source.remote.network.SSLInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.UserAgentInterceptor
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.BaseUrlClient
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.CMSUrlClient
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.IHUrlClient
import com.cyrezo.indihomesmart.common.data.source.remote.network.base.RetrofitClient
import com.cyrezo.indihomesmart.common.domain.repository.IDeviceRepository
import com.cyrezo.indihomesmart.common.domain.repository.IEazyCamRepository
import com.cyrezo.indihomesmart.common.domain.repository.IUserRepository
import com.cyrezo.indihomesmart.common.utils.AppSignatureHelper
import com.cyrezo.indihomesmart.common.utils.preferences.CertPreference
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

val commonModule: Module = module {
    // Bound once, so every consumer reads this same instance, built with "release": the OkHttp
    // pinning host, the Amplitude key and AuthInterceptor.
    single<DataEnvironment> { Environment("release") }

    single { provideRoomDatabase(get()) }
    single { provideCertPref(get()) }
    // The six get() calls resolve by parameter type, so the cert preference, each interceptor and
    // the environment come from their own single definitions in this module.
    single { provideOkHttpClient(get(), get(), get(), get(), get(), get()) }
    // Koin keys definitions by class, and the type argument of RetrofitClient is erased at
    // runtime, so without the named qualifiers these three bindings would clash. The provider
    // functions below must ask for exactly these names.
    single<RetrofitClient<ApiServices>>(named("BaseUrlClient")) { BaseUrlClient(get(), get()) }
    single<RetrofitClient<CMSServices>>(named("CMSUrlClient")) { CMSUrlClient(get(), get()) }
    single<RetrofitClient<IpIndiHomeServices>>(named("IHUrlClient")) { IHUrlClient(get(), get()) }
    single { provideApiServices(get(named("BaseUrlClient"))) }
    single { provideCMSServices(get(named("CMSUrlClient"))) }
    single { provideIndihomeIpServices(get(named("IHUrlClient"))) }

    single { LocalDataSource(get()) }
    single { RemoteDataSource(get(), get(), get()) }
    single { UserRemoteDataSource(get(), get(), get()) }
    // factory, unlike single, builds a new instance every time one is requested, so consumers do
    // not share one paging repository.
    factory { MessagePagingRepository(get(), get()) }
    factory { DeviceMessagePagingRepository(get(), get()) }
    single { AppSignatureHelper(androidContext()) }
    single<IDeviceRepository> { DeviceRepository(get(), get(), get()) }
    single<IEazyCamRepository> { EazyCamRepository(get()) }
    // The SMS hash is computed once, when this singleton is first created, and passed in as a
    // plain string.
    single<IUserRepository> { UserRepository(get(), get(), provideSmsHash(get())) }
    single(definition = SearchRepositoryFactory())
    single(definition = AutomationRepositoryFactory())
    single(definition = BuyDeviceRepositoryFactory())

    single { provideAmplitude(get(), get()) }
    single(definition = AnalyticsHelperFactory())
    single { UserData(androidContext()) }
    single(definition = DateHelperFactory())
    single(definition = PreferencesHelperFactory())
    single(definition = StringFormatterFactory())

    single {
        HostSelectionInterceptor()
    }

    single {
        AuthInterceptor(
            user = get(),
            ctx = androidContext(),
            dataEnvironment = get()
        )
    }

    single {
        SSLInterceptor(androidContext())
    }
    single {
        UserAgentInterceptor(
            context = get()
        )
    }
}

val commonViewModelModule: Module = module(moduleDeclaration = CommonViewModelModuleBlock)

/**
 * Only the DAO is registered, not the database. fallbackToDestructiveMigration makes Room drop and
 * recreate its tables when the schema version changes and no migration exists, so stored device
 * data is lost rather than the app crashing.
 */
fun provideRoomDatabase(context: Context): DeviceDao =
    Room.databaseBuilder(context, IHSmartDatabase::class.java, "ihsmart.db")
        .fallbackToDestructiveMigration()
        .build()
        .deviceDao()

fun provideCertPref(context: Context): CertPreference = CertPreference(context)

fun provideOkHttpClient(
    certPref: CertPreference,
    sslInterceptor: SSLInterceptor,
    userAgentInterceptor: UserAgentInterceptor,
    authInterceptor: AuthInterceptor,
    hostSelectionInterceptor: HostSelectionInterceptor,
    environment: DataEnvironment
): OkHttpClient {
    HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    // The bare host name: a pin pattern takes no scheme or port. Pins apply to TLS connections
    // only, so a plain-http base URL is not pinned.
    val host = environment.baseUrl.toHttpUrl().host
    // Built-in pins for the API host, plus any pins stored for it
    val certificatePinner = CertificatePinner.Builder().apply {
        // OkHttp accepts a connection when any pin listed for the host matches a certificate in
        // the server's chain, so these pins are alternatives, not all required.
        add(host, "sha256/fwsmeD5ZkvGLIT0BfP+zeBWX1pDxI7fKaGIL8Ith9sI=")
        add(host, "sha256/wulZk6Jpy7/pv0AGLUG6/2nTEH2yqUCNCRHjka4aXBM=")
        add(host, "sha256/amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU=")
        add(host, "sha256/xfcIyH6lEbGFu8UemLzZpSbwHaIVWIQeQISa4U1ETYM=")
        add(host, "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=")
        add(host, "sha256/KBkbmKFeCDJmYIRJkE/JnArNMxE2rVJKPOBXG+6pJfU=")
        add(host, "sha256/BbrVIhEYvvBL6FiyC7nzVKLLDU3GPYdqHWAfk0ev/80=")
        add(host, "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=")
        add(host, "sha256/TgGd4S7PKds7ou/16SVGYS4FRsz1ZwvQgAhxjP87gB8=")
        // A null result adds nothing. Stored pins are read only once, when the client singleton is
        // built, so pins saved later take effect only when a new Koin container builds a new
        // client.
        certPref.getCert(host)?.forEach { add(host, it) }
    }.build()
    // Each timeout is 60 seconds. Application interceptors run in the order added on the way out
    // (SSL, auth, user agent, host selection, Pluto) and in reverse on the response. A change to
    // the order changes which of them sees the request before the others have modified it.
    return OkHttpClient().newBuilder()
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor(sslInterceptor)
        .addInterceptor(authInterceptor)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(hostSelectionInterceptor)
        .addInterceptor(PlutoInterceptor())
        .certificatePinner(certificatePinner)
        .build()
}

fun provideApiServices(retrofitClient: RetrofitClient<ApiServices>): ApiServices =
    retrofitClient.services

fun provideCMSServices(retrofitClient: RetrofitClient<CMSServices>): CMSServices =
    retrofitClient.services

fun provideIndihomeIpServices(retrofitClient: RetrofitClient<IpIndiHomeServices>): IpIndiHomeServices =
    retrofitClient.services

/**
 * Takes the first signature only. An empty list makes this call throw, and so does creating
 * UserRepository.
 */
fun provideSmsHash(appSignature: AppSignatureHelper): String = appSignature.appSignatures[0]

/**
 * minIdLength = 3 lets Amplitude accept user and device IDs as short as three characters. The API
 * key comes from the shared environment, so switching environments switches the analytics project
 * too.
 */
fun provideAmplitude(context: Context, environment: DataEnvironment): Amplitude {
    val configuration = Configuration(
        apiKey = environment.amplitudeId,
        context = context,
        minIdLength = 3
    )
    return Amplitude(configuration)
}
