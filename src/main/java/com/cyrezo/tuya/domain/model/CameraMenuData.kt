/*
 * Camera menu entry with a label, icon, action id, and mutable enabled, active and shown flags.
 */
package com.cyrezo.tuya.domain.model

data class CameraMenuData(
    val name: String,
    val iconRes: Int,
    val actionId: Int,
    var isEnabled: Boolean = true,
    var isActive: Boolean = false,
    var isShown: Boolean = true,
)
