/*
 * Adapts MemberRequest's network calls into the SDK's callback interfaces: home members,
 * invitations, room and scene permissions, and avatar uploads. Each call hands an anonymous
 * Business.ResultListener to memberRequest, and failures go out as the reply's error code plus
 * message. A success either passes the reply object through, converts it with BeanConverter, fills
 * the id into a MemberBean built before the call, or only signals completion. Every method except
 * the avatar upload skips a null callback. The avatar upload first asks memberRequest for a signed
 * storage target, then sends the file itself with OkHttp in putFile.
 */
package com.tuya.sdk.home;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.sdk.home.bean.InviteListResponseBean;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.sdk.home.bean.MemberResponseBean;
import com.tuya.sdk.home.bean.StorageSignResponseBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MemberModel extends BaseModel implements HomeMemberApi {
    /**
     * One request object is used by every call in this model; onDestroy passes teardown on to it.
     */
    public MemberRequest memberRequest = new MemberRequest();

    /**
     * No context parameter is taken: the application object from TuyaBaseSdk serves as the model's
     * context.
     */
    public MemberModel() {
        super(TuyaBaseSdk.getApplication());
    }

    /**
     * The callback is a raw ITuyaDataCallback, so the InviteMessageBean reaches the caller
     * unconverted and untyped, and the caller has to cast it.
     */
    @Override
    public void queryHomeInfo(long homeId, final ITuyaDataCallback dataCallback) {
        memberRequest.queryHomeInfo(homeId, new Business.ResultListener<InviteMessageBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, InviteMessageBean inviteMessageBean, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, InviteMessageBean inviteMessageBean, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(inviteMessageBean);
                }
            }
        });
    }

    /**
     * Uses the same listener shape and reply type, InviteMessageBean, as queryHomeInfo; only the
     * request made through memberRequest differs.
     */
    @Override
    public void queryHomeRooms(long homeId, final ITuyaDataCallback dataCallback) {
        memberRequest.queryHomeRooms(homeId, new Business.ResultListener<InviteMessageBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, InviteMessageBean inviteMessageBean, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, InviteMessageBean inviteMessageBean, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(inviteMessageBean);
                }
            }
        });
    }

    /**
     * The settings map from the reply is handed on as is. No key is read or checked here, so its
     * contents are whatever the response holds.
     */
    @Override
    public void queryHomeSettings(long homeId, final ITuyaDataCallback<Map<String, Object>> dataCallback) {
        memberRequest.queryHomeSettings(homeId, new Business.ResultListener<Map<String, Object>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Map<String, Object> stringObjectMap, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Map<String, Object> stringObjectMap, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(stringObjectMap);
                }
            }
        });
    }

    /**
     * The returned MemberBean is filled from the arguments before the request, and the reply adds
     * only memberId. accountType is sent but not stored in the bean. For example, homeId 10,
     * account user1, isAdmin true and a reply of 55 give a bean with those values and memberId 55.
     */
    @Override
    public void inviteMember(long homeId, String accountType, String account, String nickName, boolean isAdmin, final ITuyaMemberResultCallback resultCallback) {
        final MemberBean member = new MemberBean();
        member.setHomeId(homeId);
        member.setNickName(nickName);
        member.setAccount(account);
        member.setAdmin(isAdmin);
        memberRequest.inviteMember(homeId, accountType, account, nickName, isAdmin, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long memberId, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long memberId, String apiName) {
                if (resultCallback != null) {
                    // memberId is set only when a callback exists, because otherwise the bean is
                    // never handed out.
                    member.setMemberId(memberId);
                    resultCallback.onSuccess(member);
                }
            }
        });
    }

    /**
     * Takes only the home id. As in every Boolean-typed reply in this class, the Boolean value is
     * not read, so any successful response means success even if it carries false.
     */
    @Override
    public void removeHomeMembers(long homeId, final IResultCallback resultCallback) {
        memberRequest.removeHomeMembers(homeId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Ends the requests made through memberRequest. The model only delegates here and keeps no
     * other state to release.
     */
    @Override
    public void onDestroy() {
        memberRequest.onDestroy();
    }

    /**
     * The scene ids are forwarded without filtering or an empty check, together with the home and
     * room ids. Only the success or failure path matters to the caller.
     */
    @Override
    public void authorizeScenes(long homeId, long roomId, List<Long> sceneIds, final IResultCallback resultCallback) {
        memberRequest.authorizeScenes(homeId, roomId, sceneIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * The ArrayList from the reply is handed over as the List the callback expects, with no
     * conversion. On failure the list argument is ignored.
     */
    @Override
    public void queryRoomAuthList(long homeId, long memberId, final ITuyaDataCallback<List<RoomAuthBean>> dataCallback) {
        memberRequest.queryRoomAuthList(homeId, memberId, new Business.ResultListener<ArrayList<RoomAuthBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<RoomAuthBean> roomAuthResponseBeans, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<RoomAuthBean> roomAuthResponseBeans, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(roomAuthResponseBeans);
                }
            }
        });
    }

    /**
     * Works like queryRoomAuthList but yields SceneAuthBean items, again passed through without
     * conversion.
     */
    @Override
    public void querySceneAuthList(long homeId, long memberId, final ITuyaDataCallback<List<SceneAuthBean>> dataCallback) {
        memberRequest.querySceneAuthList(homeId, memberId, new Business.ResultListener<ArrayList<SceneAuthBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SceneAuthBean> roomAuthResponseBeans, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SceneAuthBean> roomAuthResponseBeans, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(roomAuthResponseBeans);
                }
            }
        });
    }

    /**
     * Room identifiers are strings here, sent with the member id as given; nothing in this method
     * validates them.
     */
    @Override
    public void authorizeRooms(long homeId, long memberId, List<String> rooms, final IResultCallback resultCallback) {
        memberRequest.authorizeRooms(homeId, memberId, rooms, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Sends the nick name, account type and admin flag together, keyed by member id. Only success
     * or failure comes back, so the caller must update any local copy itself.
     */
    @Override
    public void updateMemberName(long memberId, String nickName, String accountType, boolean isAdmin,
                                 final IResultCallback resultCallback) {
        memberRequest.updateMemberName(memberId, nickName, accountType, isAdmin, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * role is an int forwarded unchanged. No MemberBean is built, so unlike createMember the
     * caller learns only whether the call succeeded.
     */
    @Override
    public void addMember(long homeId, String nickName, String accountType, int role, final IResultCallback resultCallback) {
        memberRequest.addMember(homeId, nickName, accountType, role, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Runs two asynchronous steps: it fetches a signed upload target for avatarPath, then putFile
     * sends avatarFile to it. A failure in either step ends in booleanCallback.onError, and
     * success is reported only after the upload returns a 2xx status. booleanCallback is called
     * here and in putFile without a null check, so it must be non-null.
     */
    @Override
    public void uploadMemberAvatar(String avatarPath, final File avatarFile, final IBooleanCallback booleanCallback) {
        memberRequest.getUploadSign(avatarPath, new Business.ResultListener<StorageSignResponseBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, StorageSignResponseBean storageSignResponseBean, String apiName) {
                // If fetching the sign fails, the upload never starts, and the caller gets the
                // error code and message from the sign request.
                booleanCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, StorageSignResponseBean storageSignResponseBean, String apiName) {
                // The file is read only at this point, when the PUT body is created, not when
                // uploadMemberAvatar is called.
                putFile(storageSignResponseBean, avatarFile, booleanCallback);
            }
        });
    }

    /**
     * The account argument is the only lookup key. The InviteFamilyInfoBean reply is passed
     * through untyped.
     */
    @Override
    public void queryMemberByAccount(String accountType, final ITuyaDataCallback dataCallback) {
        memberRequest.queryMemberByAccount(accountType, new Business.ResultListener<InviteFamilyInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, InviteFamilyInfoBean inviteFamilyInfoBean, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, InviteFamilyInfoBean inviteFamilyInfoBean, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(inviteFamilyInfoBean);
                }
            }
        });
    }

    /**
     * Of the member queries, only this one converts its reply: BeanConverter.toMemberBeans runs on
     * the success path, and only when a callback exists.
     */
    @Override
    public void queryMemberList(long homeId, final ITuyaGetMemberListCallback listCallback) {
        memberRequest.queryMemberList(homeId, new Business.ResultListener<ArrayList<MemberResponseBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<MemberResponseBean> members, String apiName) {
                if (listCallback != null) {
                    listCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<MemberResponseBean> members, String apiName) {
                if (listCallback != null) {
                    listCallback.onSuccess(BeanConverter.toMemberBeans(members));
                }
            }
        });
    }

    /**
     * Although it takes a home id, the reply is a list of InviteListResponseBean, passed on raw
     * through an untyped callback.
     */
    @Override
    public void queryMember(long homeId, final ITuyaDataCallback dataCallback) {
        memberRequest.queryMember(homeId, new Business.ResultListener<ArrayList<InviteListResponseBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<InviteListResponseBean> inviteListResponseBeans, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<InviteListResponseBean> inviteListResponseBeans, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(inviteListResponseBeans);
                }
            }
        });
    }

    /**
     * As in inviteMember, the MemberBean is copied field by field from the wrapper before the
     * call, this time including headPic, and only memberId comes from the reply. The whole wrapper
     * is what memberRequest sends.
     */
    @Override
    public void createMember(final MemberWrapperBean memberWrapperBean, final ITuyaDataCallback<MemberBean> dataCallback) {
        final MemberBean member = new MemberBean();
        member.setHomeId(memberWrapperBean.getHomeId());
        member.setNickName(memberWrapperBean.getNickName());
        member.setHeadPic(memberWrapperBean.getHeadPic());
        member.setAccount(memberWrapperBean.getAccount());
        member.setAdmin(memberWrapperBean.isAdmin());
        memberRequest.createMember(memberWrapperBean, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long memberId, String apiName) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long memberId, String apiName) {
                if (dataCallback != null) {
                    // The id is set on the bean only when a callback will receive it.
                    member.setMemberId(memberId);
                    dataCallback.onSuccess(member);
                }
            }
        });
    }

    /**
     * Removes a single member by member id, unlike removeHomeMembers, which is keyed by home id.
     */
    @Override
    public void removeMember(long memberId, final IResultCallback resultCallback) {
        memberRequest.removeMember(memberId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * The wrapper is sent whole, as in createMember, but nothing comes back to the caller beyond
     * completion.
     */
    @Override
    public void modifyMember(MemberWrapperBean memberWrapperBean, final IResultCallback resultCallback) {
        memberRequest.modifyMember(memberWrapperBean, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Addresses the member by home id plus account rather than by member id.
     */
    @Override
    public void setMemberAdmin(long homeId, String account, boolean isAdmin, final IResultCallback resultCallback) {
        memberRequest.setMemberAdmin(homeId, account, isAdmin, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Takes a member id and a flag named isAdmin; both go to memberRequest unchanged.
     */
    @Override
    public void setHomeStatus(long memberId, boolean isAdmin, final IResultCallback resultCallback) {
        memberRequest.setHomeStatus(memberId, isAdmin, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    /**
     * The boolean status is forwarded with the member id, and only completion or the error is
     * reported.
     */
    @Override
    public void setMemberStatus(long memberId, boolean memberStatus, final IResultCallback resultCallback) {
        memberRequest.setMemberStatus(memberId, memberStatus, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }


    /**
     * Uploads the file with an HTTP PUT to the signed URI. It copies the Content-Type,
     * Authorization and Date headers from the sign reply. Each header lookup is cast to String, so
     * the headers map has to hold String values for these keys.
     */
    private void putFile(StorageSignResponseBean bean, File file, final IBooleanCallback booleanCallback) {
        // The same Content-Type value serves both as the body's media type and as an explicit
        // request header.
        MediaType mediaType = MediaType.parse((String) bean.getHeaders().get("Content-Type"));
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(bean.getUri())
                .put(RequestBody.create(mediaType, file))
                .addHeader("Content-Type", (String) bean.getHeaders().get("Content-Type"))
                .addHeader("Authorization", (String) bean.getHeaders().get("Authorization"))
                .addHeader("Date", (String) bean.getHeaders().get("Date"))
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so booleanCallback is invoked on
        // one of those threads rather than on the caller's thread or through a handler.
        TuyaSmartNetWork.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An I/O failure has no status code, so the exception message fills both the code
                // and the message arguments.
                booleanCallback.onError(e.getMessage(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a successful HTTP status counts as success.
                try {
                    if (response.isSuccessful()) {
                        booleanCallback.onSuccess();
                    } else {
                        // A non-2xx reply reports its numeric status as a string, with the reason
                        // phrase as the message. For example, a 403 reply gives code "403".
                        booleanCallback.onError(String.valueOf(response.code()), response.message());
                    }
                } finally {
                    // Closing in finally releases the response body and its connection whether the
                    // callback returns normally or throws.
                    response.close();
                }
            }
        });
    }

}
