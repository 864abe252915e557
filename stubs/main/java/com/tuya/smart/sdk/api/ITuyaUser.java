// Stand-in for the Tuya SDK's ITuyaUser: the account session.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;

public interface ITuyaUser {
    void loginWithUid(String countryCode, String uid, String password, ILoginCallback callback);

    void logout(ILogoutCallback callback);

    boolean isLogin();

    User getUser();
}
