// Stand-in for the camera account library's LoginResult: login reply with the account's P2P
// identity (user id, sessions and the two numeric P2P verify codes).
package com.libhttp.entity;

public class LoginResult extends HttpResult {

    private final String userId;
    private final String sessionId;
    private final String sessionId2;
    private final String verifyCode1;
    private final String verifyCode2;

    public LoginResult(String errorCode, String userId, String sessionId, String sessionId2, String verifyCode1,
            String verifyCode2) {
        super(errorCode);
        this.userId = userId;
        this.sessionId = sessionId;
        this.sessionId2 = sessionId2;
        this.verifyCode1 = verifyCode1;
        this.verifyCode2 = verifyCode2;
    }

    public String getUserID() {
        return userId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getSessionID2() {
        return sessionId2;
    }

    public String getP2PVerifyCode1() {
        return verifyCode1;
    }

    public String getP2PVerifyCode2() {
        return verifyCode2;
    }
}
