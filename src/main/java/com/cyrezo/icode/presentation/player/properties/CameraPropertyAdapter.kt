/*
 * Adapter for the camera property rows, starting from the list returned by
 * CameraPropertyHelper.getIcodeCameraProperties(). setItems swaps in a whole new list and redraws
 * it. Each setter passes a fixed row label and a display string to the base class's
 * setPropertyValue, turning booleans into one of two fixed texts first.
 */
package com.cyrezo.icode.presentation.player.properties

import com.cyrezo.indihomesmart.common.domain.model.CameraProperty
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter

class CameraPropertyAdapter(onClick: (property: String?, checked: Boolean?) -> Unit) : BasePropertyAdapter(onClick) {
    private var items: List<CameraProperty> = CameraPropertyHelper.getIcodeCameraProperties()
    override fun getItems(): List<CameraProperty> = items

    override fun setItems(value: List<CameraProperty>) {
        items = value
        // Redraws every row, because the new list can differ from the old one in any way.
        notifyDataSetChanged()
    }

    fun setDeviceVersion(version: String) {
        setPropertyValue("Informasi Perangkat", version)
    }
    fun setSDCardAvailability(enabled: Boolean) {
        setPropertyValue("Pengaturan Penyimpanan", if (enabled) "Tersedia" else "Tidak Tersedia")
    }

    fun setTimeZone(currentTimeZone: String) {
        setPropertyValue("Zona Waktu", currentTimeZone)
    }

    fun setMotionDetectionEnabled(enabled: Boolean) {
        setPropertyValue("Deteksi Gerakan", if (enabled) "Aktif" else "Tidak Aktif")
    }

    fun setConnection(value: String) {
        setPropertyValue("Konektivitas", value)
    }

}
