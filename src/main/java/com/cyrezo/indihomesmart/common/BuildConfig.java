package com.cyrezo.indihomesmart.common;

import com.cyrezo.indihome.smart.configs.Environment;

/**
 * Build constants of the common module. The backend addresses follow the same setting as
 * {@link Environment}.
 */
public final class BuildConfig {
    public static final String API_BASE_URL_IH_SMART = Environment.backendBaseUrl();
    public static final String API_BASE_URL_CMS = API_BASE_URL_IH_SMART + "cms/";

    private BuildConfig() {
    }
}
