// Stand-in for the Tuya SDK's ITuyaResultCallback: generic result of a cloud query.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
