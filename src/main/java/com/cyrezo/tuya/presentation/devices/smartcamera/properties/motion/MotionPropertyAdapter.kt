/*
 * Holds the motion-detection rows for the base property adapter, starting from the helper's
 * default list. Replacing the list always triggers a full redraw. The filtering row can be removed
 * by its title, but no method here adds it back.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties.motion

import com.cyrezo.indihomesmart.common.domain.model.CameraProperty
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter

class MotionPropertyAdapter(
    onClick: (String?, Boolean?) -> Unit): BasePropertyAdapter(onClick) {

    private var items: List<CameraProperty> = CameraPropertyHelper.getMotionDetectionProperties()
    override fun getItems(): List<CameraProperty> {
        return items
    }

    override fun setItems(value: List<CameraProperty>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * Passing true changes nothing; it does not restore a row that was removed earlier.
     */
    fun setHumanBodyFilteringShown(isShown: Boolean) {
        if (!isShown) {
            val newItems = mutableListOf<CameraProperty>()
            items.forEach {
                // Rows with null data are kept, because their name compares as null and never
                // matches the title.
                if (it.data?.name != "Human Body Filtering") {
                    newItems.add(it)
                }
            }
            setItems(newItems)
        }
    }
}
