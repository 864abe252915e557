/*
 * Describes one camera menu entry, with mutable flags for its display state.
 */
package com.cyrezo.icode.data.model

data class CameraMenuData(
    val name: String,
    val iconRes: Int,
    val actionId: Int,
    var isEnabled: Boolean = true,
    var isActive: Boolean = false,
    var isShown: Boolean = true,
)
