// Stand-in for the Tuya SDK's ILogoutCallback: result of a logout.
package com.tuya.smart.android.user.api;

public interface ILogoutCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
