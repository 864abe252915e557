// Stand-in for the camera account library's HttpResult: reply of the account service ("0" = success).
package com.libhttp.entity;

public class HttpResult {

    private final String errorCode;

    public HttpResult(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getError_code() {
        return errorCode;
    }
}
