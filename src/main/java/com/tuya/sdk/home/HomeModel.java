/*
 * Adapts HomeRequest's calls into the SDK's home callbacks: listing homes, reading one home's
 * details, creating a home and dismissing one. Each of these four methods hands an anonymous
 * Business.ResultListener to homeRequest. On failure it forwards the reply's error code and
 * message. On success it converts the reply with BeanConverter, adds server values to a HomeBean
 * built before the call, or only signals completion. A null callback is accepted, and the result
 * is then dropped. onDestroy passes teardown on to homeRequest.
 */
package com.tuya.sdk.home;

import android.content.Context;

import com.tuya.sdk.home.bean.HomeResponseBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeModel extends BaseModel implements HomeOperations {

    /**
     * Created in the constructor and used by every method here; onDestroy on this model tears it
     * down.
     */
    public HomeRequest homeRequest;

    public HomeModel(Context context, SafeHandler handler) {
        super(context, handler);
        homeRequest = new HomeRequest();
    }

    /**
     * The whole reply list is converted in one BeanConverter.toHomeBeans call. On failure the list
     * argument is ignored, and only the error code and message reach the caller.
     */
    @Override
    public void queryHomeList(final ITuyaGetHomeListCallback listCallback) {
        homeRequest.queryHomeList(new Business.ResultListener<ArrayList<HomeResponseBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<HomeResponseBean> homeResponseBeans, String apiName) {
                if (listCallback != null) {
                    listCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<HomeResponseBean> homeResponseBeans, String apiName) {
                if (listCallback != null) {
                    listCallback.onSuccess(BeanConverter.toHomeBeans(homeResponseBeans));
                }
            }
        });
    }

    /**
     * The reply bean is converted only when a callback exists, so with a null callback no HomeBean
     * is built.
     */
    @Override
    public void getHomeDetail(long homeId, final ITuyaHomeResultCallback resultCallback) {
        homeRequest.getHomeDetail(homeId, new Business.ResultListener<HomeResponseBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, HomeResponseBean homeDetailResponseBean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, HomeResponseBean homeDetailResponseBean, String apiName) {
                if (resultCallback != null) {
                    HomeBean homeBean = BeanConverter.toHomeBean(homeDetailResponseBean);
                    resultCallback.onSuccess(homeBean);
                }
            }
        });
    }

    /**
     * The returned HomeBean is built from the arguments before the request, so on success only the
     * home id from the reply and a fixed role are added to it. rooms must be non-null because the
     * loop walks it directly. An empty list gives a home with no rooms, and [Kitchen, Bedroom]
     * gives two RoomBeans that carry only those names.
     */
    @Override
    public void createHome(String homeName, double longitude, double latitude, String geoName, List<String> rooms, final ITuyaHomeResultCallback resultCallback) {
        final HomeBean home = new HomeBean();
        home.setName(homeName);
        home.setGeoName(geoName);
        home.setLat(latitude);
        home.setLon(longitude);
        List<RoomBean> roomBeans = new CopyOnWriteArrayList<>();
        for (String name : rooms) {
            RoomBean room = new RoomBean();
            room.setName(name);
            roomBeans.add(room);
        }
        home.setRooms(roomBeans);
        homeRequest.createHome(home, rooms, new Business.ResultListener<HomeResponseBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, HomeResponseBean homeDetailResponseBean, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, HomeResponseBean homeDetailResponseBean, String apiName) {
                // The new id is stored before the callback check, so it is saved even when no
                // callback was given.
                HomeIdStore.saveHomeId(homeDetailResponseBean.getGid());
                if (resultCallback != null) {
                    home.setHomeId(homeDetailResponseBean.getGid());
                    // Role 2 is set here locally rather than read from the reply.
                    home.setRole(2);
                    resultCallback.onSuccess(home);
                }
            }
        });
    }

    /**
     * The home id arrives as a String here, unlike the long taken by getHomeDetail. The Boolean in
     * the reply is not read, so any successful response counts as done.
     */
    @Override
    public void dismissHome(String homeId, final IResultCallback resultCallback) {
        homeRequest.dismissHome(homeId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        homeRequest.onDestroy();
    }
}
