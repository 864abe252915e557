// Stand-in for the Tuya SDK's TYDevicePublishModeEnum: route used to send data points.
package com.tuya.smart.sdk.enums;

public enum TYDevicePublishModeEnum {
    TYDevicePublishModeAuto
}
