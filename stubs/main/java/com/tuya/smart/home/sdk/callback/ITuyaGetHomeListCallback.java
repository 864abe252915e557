// Stand-in for the Tuya SDK's ITuyaGetHomeListCallback: result of a home list query.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface ITuyaGetHomeListCallback {
    void onSuccess(List<HomeBean> homeBeans);

    void onError(String errorCode, String error);
}
