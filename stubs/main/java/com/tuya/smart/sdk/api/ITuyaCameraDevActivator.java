// Stand-in for the Tuya SDK's camera QR-code activator: the phone shows a QR code holding the Wi-Fi
// credentials and the pairing token, the camera scans it and joins the home.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator {
    void createQRCode();

    void start();

    void stop();

    void onDestroy();
}
