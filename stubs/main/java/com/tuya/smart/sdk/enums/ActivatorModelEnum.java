// Stand-in for the Tuya SDK's ActivatorModelEnum: pairing modes (EZ = broadcast, AP = device hotspot,
// QR = a camera scanning a QR code).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ,
    TY_AP,
    TY_QR
}
