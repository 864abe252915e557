/*
 * Supplies the Tuya SDK's API address. While no user is logged in, both lookups return the
 * configured base URL with "/api.json" appended; once logged in, they defer to the parent
 * provider. Login state is read fresh from the SDK on each call.
 */
package com.cyrezo.eazy.tuya.utils

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.android.base.provider.ApiUrlProvider
import com.tuya.smart.home.sdk.TuyaHomeSdk

class PrivateCloudUrlProvider(
    context: Context,
    private val baseUrl: String
) : ApiUrlProvider(context) {
    override fun getApiUrl(): String {
        if (!isUserLogin()) {
            // The suffix is added once: a base already ending in "/api.json" is returned as is,
            // and an empty base comes back empty.
            if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/api.json")) {
                return baseUrl + "/api.json"
            }

            return baseUrl
        }

        return super.getApiUrl()
    }

    /**
     * Before login the country code is ignored and the same base-derived address is returned.
     */
    override fun getApiUrlByCountryCode(countryCode: String?): String {
        if (!isUserLogin()) {
            if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/api.json")) {
                return baseUrl + "/api.json"
            } else {
                return baseUrl
            }
        }

        return super.getApiUrlByCountryCode(countryCode)
    }

    private fun isUserLogin(): Boolean {
        val userInstance = TuyaHomeSdk.getUserInstance()

        return userInstance != null && userInstance.isLogin
    }
}
