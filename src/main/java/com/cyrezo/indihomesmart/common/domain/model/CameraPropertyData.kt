/*
 * Mutable settings row; value is typed Any, so readers must cast it.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class CameraPropertyData(
    val name: String,
    var value: Any,
    var isEnabled: Boolean = true
) {
    fun updateValue(value: Any) {
        this.value = value
    }
}
