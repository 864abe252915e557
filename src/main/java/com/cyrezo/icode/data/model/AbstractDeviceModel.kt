/*
 * Base type for device models that expose a nullable brand name.
 */
package com.cyrezo.icode.data.model

abstract class AbstractDeviceModel(){
    abstract fun getBrand(): String?
}
