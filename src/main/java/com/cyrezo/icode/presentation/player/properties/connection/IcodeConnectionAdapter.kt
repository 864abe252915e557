/*
 * Supplies connection property rows to the shared property list, starting from the helper's
 * default set. setItems replaces the whole list and redraws every row, and setConnectionValue
 * marks a picker choice through the base class.
 */
package com.cyrezo.icode.presentation.player.properties.connection

import com.cyrezo.indihomesmart.common.domain.model.CameraProperty
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter

class IcodeConnectionAdapter(onClick: (codeName: String?, isToggable: Boolean?) -> Unit) :
    BasePropertyAdapter(onClick) {

    private var items: List<CameraProperty> = CameraPropertyHelper.getIcodeConnectionProperties()
    override fun getItems(): List<CameraProperty> = items

    override fun setItems(value: List<CameraProperty>) {
        items = value
        notifyDataSetChanged()
    }

    fun setConnectionValue(value: Int) = setPickerSelected(value)
}
