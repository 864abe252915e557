/*
 * Sets up the app's process-wide services once, when Android creates the Application. It stores
 * itself as the shared instance, plants a debug log tree, and initializes Firebase and the
 * Facebook SDK from string resources. It then initializes the Tuya SDK and starts Koin with the
 * common, app, Tuya and iCode modules. The companion's getInstance works only after onCreate has
 * stored the instance.
 */
package com.cyrezo.indihomesmart

import android.app.Application
import com.cyrezo.icode.di.IcodeModuleLoader
import com.cyrezo.icode.di.icodeModule
import com.cyrezo.indihomesmart.common.di.commonModule
import com.cyrezo.indihomesmart.common.di.commonViewModelModule
import com.cyrezo.indihomesmart.device_tuya.di.tuyaDeviceModule
import com.cyrezo.indihomesmart.device_tuya.utils.TuyaSDK
import com.cyrezo.indihomesmart.di.appModule
import com.cyrezo.indihomesmart.di.viewModelModule
import com.cyrezo.tuya.di.tuyaModule
import com.cyrezo.tuya.di.tuyaViewModelModule
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber
import com.cyrezo.icode.di.viewModelModule as icodeViewModelModule

class SmartHomeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Stored before any SDK or Koin setup, so code reached from those calls can already use
        // getInstance.
        instance = this
        Timber.plant(Timber.DebugTree())
        // No google-services plugin here: the options come from resources.
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId(getString(R.string.firebase_application_id))
                .setProjectId(getString(R.string.firebase_project_id))
                .setApiKey(getString(R.string.firebase_api_key))
                .build()
        )
        // The app id and client token are set before sdkInitialize so the initialization already
        // has them.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        TuyaSDK.init(this)
        startKoin {
            // Gives every Koin definition access to the Application as its Context.
            androidContext(this@SmartHomeApplication)
            modules(
                commonModule,
                commonViewModelModule,
                appModule,
                viewModelModule,
                tuyaModule,
                tuyaViewModelModule,
                tuyaDeviceModule,
                icodeModule,
                icodeViewModelModule
            )
        }
        // The iCode modules are loaded here for good: the iCode screens neither reload nor unload them.
        IcodeModuleLoader.shouldLoad()
    }

    companion object {
        /**
         * Unset until onCreate runs; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: SmartHomeApplication

        @JvmStatic
        fun getInstance(): SmartHomeApplication = instance
    }
}
