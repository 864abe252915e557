/*
 * Starts the Tuya SDK stack from an Application in a fixed order. It sets up Fresco image loading
 * first, then the base SDK, then forwarding of SDK logs to Timber. Next it sets the credentials
 * and starts the main SDK with a private-cloud URL provider. OptimusUtil follows, and debug mode
 * is switched off last.
 */
package com.cyrezo.indihomesmart.device_tuya.utils

import android.app.Application
import android.content.Context
import android.util.Log
import com.cyrezo.eazy.tuya.utils.PrivateCloudUrlProvider
import com.tuya.sdk.util.OptimusUtil
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.TuyaSdk
import timber.log.Timber

object TuyaSDK {
    fun init(application: Application) {
        Timber.tag("TUYA_PLAYER").d("INIT TUYA SDK")
        // An Application is itself a Context, so the same object is passed wherever a Context is
        // needed.
        val context: Context = application
        FrescoManager.initFresco(context)

        TuyaSmartSdk.init(application)

        // Forward SDK log output to Timber.
        TuyaHomeSdk.setLogInterception(Log.WARN) { level, tag, msg ->
            Timber.w(
                "TuyaSdkAndroid %s \t %s \t %s",
                level,
                tag,
                msg
            )
        }
        // This must run before TuyaSdk.init below, because that call reads the key and secret back
        // through getAppkey and getAppSecret.
        TuyaSmartSdk.setAppkey("YOUR_TUYA_APP_KEY")
        TuyaSmartSdk.setAppSecret("YOUR_TUYA_APP_SECRET")

        TuyaSdk.init(
            application,
            TuyaSmartSdk.getAppkey(),
            TuyaSmartSdk.getAppSecret(),
            "android",
            "sdk",
            null,
            PrivateCloudUrlProvider(
                context,
                "https://cloud.example"
            )
        )
        OptimusUtil.init(application)

        TuyaHomeSdk.setDebugMode(false)
    }
}
