/*
 * Lists the motion-detection properties from CameraPropertyHelper and can drop or restore the
 * buzzer rows. Hiding filters the current list. Showing rebuilds the list from the helper, so the
 * switch and picker values are set again right after.
 */
package com.cyrezo.icode.presentation.player.properties.motion

import com.cyrezo.indihomesmart.common.domain.model.CameraProperty
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter

class MotionPropertyAdapter(onClick: (String?, Boolean?) -> Unit) : BasePropertyAdapter(onClick) {

    private var items: List<CameraProperty> = CameraPropertyHelper.getIcodeMotionDetectionProperties()
    override fun getItems(): List<CameraProperty> = items

    override fun setItems(value: List<CameraProperty>) {
        items = value
        notifyDataSetChanged()
    }

    fun setBuzzerCategoryShown(isShown: Boolean, buzzer: Int) {
        if (!isShown) {
            // A row is removed if its header, its picker group or its footer belongs to the buzzer
            // section. Filtering an already hidden list changes nothing.
            setItems(items.filter {
                it.header != "Buzzer" &&
                        it.pickerData?.groupName != "Buzzer" &&
                        it.footer != "Memilih durasi suara “Beep” ketika gerakan terdeteksi"
            })
        } else {
            setItems(CameraPropertyHelper.getIcodeMotionDetectionProperties().toList())
            setPropertyValue("Alarm Deteksi Gerakan", isShown)
            setPickerSelected(buzzer)
        }
    }
}
