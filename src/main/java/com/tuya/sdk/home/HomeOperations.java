/*
 * Declares four asynchronous home operations: listing, creating, reading and dismissing homes.
 * Each reports through the supplied callback instead of returning a value, and HomeModel
 * implements them.
 */
package com.tuya.sdk.home;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface HomeOperations {

    void queryHomeList(ITuyaGetHomeListCallback listCallback);

    void createHome(String homeName, double longitude, double latitude, String geoName, List<String> rooms, ITuyaHomeResultCallback resultCallback);

    void getHomeDetail(long homeId, ITuyaHomeResultCallback resultCallback);

    void dismissHome(String ownerUid, IResultCallback resultCallback);
}
