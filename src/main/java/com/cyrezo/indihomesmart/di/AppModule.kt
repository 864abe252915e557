/*
 * Binds each domain use-case interface to its interactor in a Koin module, and provides one shared
 * Google Sign-In client. Each factory builds a fresh interactor on every injection, and its get()
 * calls take constructor arguments from bindings declared in other modules. The sign-in client is
 * a single, built on first request and then reused. Both androidContext() calls fail unless Koin
 * was started with an Android context.
 */
package com.cyrezo.indihomesmart.di

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.cyrezo.indihomesmart.common.domain.usecase.automation.AutomationInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.automation.AutomationUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.buyDevice.BuyDeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.cloudservice.CloudServiceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.eazycam.EazyCamInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.eazycam.EazyCamUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.energy.EnergyInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.energy.EnergyUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.message.MessageInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.message.MessageUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.permission.PermissionUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.search.SearchInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.search.SearchUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserInteractor
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    factory<DeviceUseCase> { DeviceInteractor(get()) }
    factory<UserUseCase> { UserInteractor(get(), get()) }
    // The lambdas hold the Koin scope instead of resolved instances, so these two dependencies are
    // looked up only when MessageInteractor invokes them, not when it is constructed.
    factory<MessageUseCase> { MessageInteractor({ get() }, { get() }) }
    factory<PermissionUseCase> { PermissionInteractor(androidContext()) }
    // The three get() calls are matched by parameter type, so each constructor argument needs its
    // own registered binding.
    factory<EnergyUseCase> { EnergyInteractor(get(), get(), get()) }
    factory<AutomationUseCase> { AutomationInteractor(get()) }
    factory<EazyCamUseCase> { EazyCamInteractor(get()) }
    factory<BuyDeviceUseCase> { BuyDeviceInteractor(get()) }
    factory<CloudServiceUseCase> { CloudServiceInteractor(get()) }
    factory<SearchUseCase> { SearchInteractor(get()) }

    // A single, unlike the factories above, so every caller shares one client and its sign-in
    // state.
    single<GoogleSignInClient> { provideGoogleSignInClient(androidContext()) }

}
fun provideGoogleSignInClient(context: Context): GoogleSignInClient {
    // DEFAULT_SIGN_IN asks for the user ID and basic profile, and requestEmail() adds the account
    // email.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build()
    return GoogleSignIn.getClient(context, gso)
}
