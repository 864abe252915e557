// Stand-in for the Tuya SDK's LightMode: work modes of a light.
package com.tuya.smart.sdk.centralcontrol.api.constants;

public enum LightMode {
    MODE_WHITE("white"),
    MODE_COLOUR("colour");

    private final String dpValue;

    LightMode(String dpValue) {
        this.dpValue = dpValue;
    }

    /** Value of the work_mode data point for this mode. */
    public String getDpValue() {
        return dpValue;
    }
}
