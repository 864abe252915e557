/*
 * Describes one pickable option; its subtitle and selection can change after construction.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class PickerData(
	val groupName : String,
	val title : String,
	val value : Any,
	var subTitle : String = "",
	var isSelected : Boolean = false
) {
	fun setSelected() {
		isSelected = true
	}

	/**
	 * Compares group names by exact, case-sensitive string equality.
	 */
	fun onSameGroup(groupName : String) = this.groupName == groupName
}
