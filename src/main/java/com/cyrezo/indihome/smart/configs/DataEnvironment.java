package com.cyrezo.indihome.smart.configs;

/**
 * The values the app reads from its build environment: the backend addresses, the app-level
 * credential, the password salts and the analytics key.
 */
public interface DataEnvironment {

    /** Base URL of the REST backend, ending with a slash. */
    String getBaseUrl();

    /** Base URL of the content (banner) service, ending with a slash. */
    String getCmsUrl();

    /** Base URL of the service that reports the caller's public IP address, ending with a slash. */
    String getIpBaseUrl();

    /** Host of the image assets, without a trailing slash; callers append "/path". */
    String getMinioUrl();

    /** Help-center FAQ page. */
    String getFaqUrl();

    /** Terms and conditions page of the postpaid cloud package. */
    String getTncPostpaid();

    /** The complete Authorization header value sent when no user token is present. */
    String getAuthCredential();

    /** Salt put before the password before hashing. */
    String getFrontSalt();

    /** Salt put after the password before hashing. */
    String getBackSalt();

    /** Analytics API key. */
    String getAmplitudeId();
}
