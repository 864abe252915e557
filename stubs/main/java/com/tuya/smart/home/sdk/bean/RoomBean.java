// Stand-in for the Tuya SDK's RoomBean: a room of a home.
package com.tuya.smart.home.sdk.bean;

public class RoomBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
