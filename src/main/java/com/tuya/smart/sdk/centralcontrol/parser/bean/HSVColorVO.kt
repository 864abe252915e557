/*
 * Holds an HSV color whose hue, saturation and value map to the JSON keys H, S and V through
 * fastjson, each nullable and starting at 0.0.
 */
package com.tuya.smart.sdk.centralcontrol.parser.bean

import com.alibaba.fastjson.annotation.JSONField

class HSVColorVO {

    /**
     * 色相
     */
    @JSONField(name = "H")
    var hue: Double? = 0.0

    /**
     * 饱和度
     */
    @JSONField(name = "S")
    var saturation: Double? = 0.0


    /**
     * 亮度
     */
    @JSONField(name = "V")
    var value: Double? = 0.0

    /**
     * Leaves all three components at 0.0.
     */
    constructor()

    /**
     * A null argument is stored as null and replaces the 0.0 default.
     */
    constructor(hue:Double?,saturation:Double?,value:Double?){
        this.hue = hue
        this.saturation = saturation
        this.value = value
    }
}
