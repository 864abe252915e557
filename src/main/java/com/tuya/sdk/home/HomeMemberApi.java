/*
 * Declares the home and member operations, including member queries, invitations, admin and status
 * changes, home settings and status, avatar upload, and room and scene authorisation. Every method
 * returns void and hands its result or failure to the callback it is given. MemberModel implements
 * it, as the assignment in HomeMemberManager shows.
 */
package com.tuya.sdk.home;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface HomeMemberApi {
    void queryMemberList(long homeid, ITuyaGetMemberListCallback callback);

    void queryHomeRooms(long homeId, ITuyaDataCallback callback);

    void queryHomeSettings(long homeId, ITuyaDataCallback<Map<String, Object>> callback);

    void setHomeStatus(long homeId, boolean stopHome, IResultCallback callback);

    void queryHomeInfo(long homeId, ITuyaDataCallback callback);

    void removeHomeMembers(long homeId, IResultCallback callback);

    /**
     * Scene authorisation is saved as a list of device id strings for one room and member. Room
     * authorisation further below takes camera ids as Longs instead.
     */
    void saveSceneAuth(long roomId, long memberId, List<String> deviceIds, IResultCallback callback);

    void querySceneAuthList(long roomId, long memberId, ITuyaDataCallback<List<SceneAuthBean>> callback);

    void uploadMemberAvatar(String accountType, File file, IBooleanCallback callback);

    void queryMemberByAccount(String header, ITuyaDataCallback callback);

    void createMember(MemberWrapperBean wrapperBean, ITuyaDataCallback<MemberBean> callback);

    void modifyMember(MemberWrapperBean wrapperBean, IResultCallback callback);

    void setMemberStatus(long memberId, boolean isEnable, IResultCallback callback);

    /**
     * memberId is a String here and in updateMemberName, but a long in setMemberStatus,
     * queryMember and removeMember.
     */
    void setMemberAdmin(long homeId, String memberId, boolean isAdmin, IResultCallback callback);

    void updateMemberName(long homeId, String memberId, String name, boolean isAdmin, IResultCallback callback);

    /**
     * The result is delivered through ITuyaMemberResultCallback, while addMember reports through a
     * plain IResultCallback.
     */
    void inviteMember(long homeId, String countryCode, String account, String name, boolean isSendWhatsApp, ITuyaMemberResultCallback tuyaMemberResultCallback);

    void addMember(long homeId, String countryCode, String account, int memberType, IResultCallback callback);

    void queryMember(long memberId, ITuyaDataCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    void saveRoomAuth(long roomId, long memberId, List<Long> cameras, IResultCallback callback);

    void queryRoomAuthList(long roomId, long memberId, ITuyaDataCallback<List<RoomAuthBean>> callback);
}
