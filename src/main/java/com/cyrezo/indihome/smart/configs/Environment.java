package com.cyrezo.indihome.smart.configs;

/**
 * The environment of one build type. Every backend address is derived from one setting, the
 * system property {@link #BACKEND_URL_PROPERTY} (default {@link #DEFAULT_BACKEND_URL}): the REST
 * API sits at its root and the content, IP and static services under their own paths.
 */
public class Environment implements DataEnvironment {

    public static final String BACKEND_URL_PROPERTY = "app.backend.url";
    public static final String DEFAULT_BACKEND_URL = "http://localhost:8080/";

    /** Authorization value of the app itself ("Basic" over "app:local"). */
    public static final String APP_CREDENTIAL = "Basic YXBwOmxvY2Fs";

    private final String buildType;
    private final String baseUrl;

    public Environment(String buildType) {
        this.buildType = buildType;
        this.baseUrl = backendBaseUrl();
    }

    /** The backend base URL from the setting, always ending with a slash. */
    public static String backendBaseUrl() {
        String url = System.getProperty(BACKEND_URL_PROPERTY, DEFAULT_BACKEND_URL).trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public String getBuildType() {
        return buildType;
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getCmsUrl() {
        return baseUrl + "cms/";
    }

    @Override
    public String getIpBaseUrl() {
        return baseUrl + "ip/";
    }

    @Override
    public String getMinioUrl() {
        return baseUrl + "images";
    }

    @Override
    public String getFaqUrl() {
        return baseUrl + "help/faq";
    }

    @Override
    public String getTncPostpaid() {
        return baseUrl + "help/tnc-postpaid";
    }

    @Override
    public String getAuthCredential() {
        return APP_CREDENTIAL;
    }

    @Override
    public String getFrontSalt() {
        return "f7Q2xLw9";
    }

    @Override
    public String getBackSalt() {
        return "Zk3pR8vA";
    }

    @Override
    public String getAmplitudeId() {
        return "local-analytics-key";
    }
}
