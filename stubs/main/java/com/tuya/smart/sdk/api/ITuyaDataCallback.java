// Stand-in for the Tuya SDK's ITuyaDataCallback: outcome of a query that returns data.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
