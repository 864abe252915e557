// Stand-in for the Tuya SDK's IResultCallback: outcome of a command that returns no data.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
