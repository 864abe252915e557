// Stand-in for the Tuya SDK's DataTypeEnum: the "type" of a schema entry.
package com.tuya.smart.android.device.enums;

public enum DataTypeEnum {
    OBJ("obj");

    private final String type;

    DataTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
