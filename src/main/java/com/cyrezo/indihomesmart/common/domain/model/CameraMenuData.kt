/*
 * Describes one menu entry: a label, a drawable icon and an action id. Its mutable enabled, active
 * and shown flags default to false, false and true.
 */
package com.cyrezo.indihomesmart.common.domain.model

import androidx.annotation.DrawableRes

data class CameraMenuData(
    val name: String, @DrawableRes val iconRes: Int, val actionId: Int, var isEnabled: Boolean = false, var isActive: Boolean = false, var isShown: Boolean = true
)
