/*
 * Declares Koin bindings for the icode feature, wiring a Retrofit-built IcodeApi, user data and
 * ICodeData into a shared repository and a login use case. The OkHttpClient and DataEnvironment
 * that provideApiServices needs are not declared here, so another loaded module must supply them.
 */
package com.cyrezo.icode.di

import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.data.IcodeApi
import com.cyrezo.icode.data.repository.ICodeRepository
import com.cyrezo.icode.data.repository.ICodeRepositoryImpl
import com.cyrezo.icode.domain.usecase.ICodeLoginUseCase
import com.cyrezo.icode.domain.usecase.ICodeLoginUseCaseImpl
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.UserData
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val icodeModule = module {
    single { UserData(androidContext()) }
    single { provideApiServices(get(), get()) }
    single { ICodeData(androidContext()) }
    single<ICodeRepository> { ICodeRepositoryImpl(get(), get()) }
    // factory builds a new use case for each injection, while the repository it receives stays one
    // shared single instance.
    factory<ICodeLoginUseCase> { ICodeLoginUseCaseImpl(get(), get()) }
}

fun provideApiServices(okHttpClient: OkHttpClient, dataEnvironment: DataEnvironment): IcodeApi {
    val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(dataEnvironment.baseUrl)
        .build()
    return retrofit.create(IcodeApi::class.java)
}
