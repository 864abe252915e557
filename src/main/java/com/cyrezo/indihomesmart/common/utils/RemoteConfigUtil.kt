/*
 * Sets up the Firebase Remote Config singleton with a three-second minimum fetch interval and XML
 * defaults, keeps it in remoteConfig, and turns on In-App Messaging data collection.
 */
package com.cyrezo.indihomesmart.common.utils

import android.app.Activity
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.cyrezo.indihomesmart.common.R

class RemoteConfigUtil {
    /**
     * Stays null until setupFirebaseRemoteConfig runs.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
    fun setupFirebaseRemoteConfig(activity: Activity) {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3L
        }
        // Both settings calls are asynchronous and are not awaited here.
        remoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true)
    }
}
