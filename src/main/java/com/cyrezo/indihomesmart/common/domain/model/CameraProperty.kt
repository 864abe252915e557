/*
 * Sealed row type for a camera settings list: each subclass sets just one base field (data,
 * pickerData, header or footer) and leaves the others at null or empty.
 */
package com.cyrezo.indihomesmart.common.domain.model

sealed class CameraProperty(
    val data: CameraPropertyData? = null,
    val header: String = "",
    val pickerData: PickerData? = null,
    val footer: String = ""
){
    class PropertyItem(data: CameraPropertyData) : CameraProperty(data = data)
    class PropertyItemPicker(data: PickerData) : CameraProperty(pickerData = data)
    class PropertyHeader(header: String) : CameraProperty(header = header)
    class PropertyFooter(footer: String) : CameraProperty(footer = footer)
    class PropertyInfo(data: CameraPropertyData) : CameraProperty(data = data)

}
