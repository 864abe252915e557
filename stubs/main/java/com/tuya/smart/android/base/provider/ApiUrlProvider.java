// Stand-in for the Tuya SDK's ApiUrlProvider: tells the SDK which cloud address to use. The default address
// comes from the system property "tuya.sim.apiUrl" (default http://localhost/api.json).
package com.tuya.smart.android.base.provider;

import android.content.Context;

public class ApiUrlProvider {
    private final Context context;

    public ApiUrlProvider(Context context) {
        this.context = context;
    }

    public String getApiUrl() {
        return System.getProperty("tuya.sim.apiUrl", "http://localhost/api.json");
    }

    /** The simulated cloud serves every region from one address. */
    public String getApiUrlByCountryCode(String countryCode) {
        return System.getProperty("tuya.sim.apiUrl", "http://localhost/api.json");
    }
}
