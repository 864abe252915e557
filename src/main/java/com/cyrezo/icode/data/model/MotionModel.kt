/*
 * Pairs a mode with a selection flag that toggleSelected flips.
 */
package com.cyrezo.icode.data.model

data class MotionModel(
    val mode: String,
    var isSelected: Boolean
) {
    fun toggleSelected() {
        isSelected = !isSelected
    }
}
