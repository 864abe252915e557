/*
 * Lazily created single instance that forwards member-list queries to its HomeMemberApi field,
 * which starts as a MemberModel. Both fields are public and can be replaced.
 */
package com.tuya.sdk.home;

import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;

public class HomeMemberManager implements ITuyaHomeMember {

    public HomeMemberApi memberApi = new MemberModel();

    public static HomeMemberManager instance;

    public static HomeMemberManager getInstance() {
        if (instance == null) {
            instance = new HomeMemberManager();
        }
        return instance;
    }

    @Override
    public void queryMemberList(long homeid, ITuyaGetMemberListCallback callback) {
        memberApi.queryMemberList(homeid, callback);
    }
}
