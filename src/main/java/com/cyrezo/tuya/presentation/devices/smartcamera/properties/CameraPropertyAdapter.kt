/*
 * Keeps the list of camera setting rows and rewrites single rows in place. It starts from
 * CameraPropertyHelper.getTuyaCameraProperties(), and each setter passes a row's display name and
 * its new value to the base adapter's setPropertyValue. Booleans and ints are turned into the
 * row's text first. Motion tracking, night vision and sleep mode can also swap in a whole new list
 * through setItems, and every setItems call redraws the full list.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties

import com.cyrezo.indihomesmart.common.domain.model.CameraProperty
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter

class CameraPropertyAdapter(
    onClick: (String?, Boolean?) -> Unit
): BasePropertyAdapter(onClick) {
    private var items = CameraPropertyHelper.getTuyaCameraProperties()
    override fun getItems(): List<CameraProperty> = items

    override fun setItems(value: List<CameraProperty>) {
        items = value
        notifyDataSetChanged()
    }

    fun setIsOfflineNotificationEnabled(enabled: Boolean) {
        setPropertyValue("Notifikasi Offline", enabled)
    }

    fun setMotionDetectionEnabled(enabled: Boolean) {
        setPropertyValue("Deteksi Gerakan", if (enabled) "Aktif" else "Tidak Aktif")
    }


    private var itemsBeforeSleep: List<CameraProperty>? = null

    fun setSleepModeEnabled(enabled: Boolean) {
        if (enabled) {
            // Enabling sleep mode keeps only the first row. Passing false brings back the rows
            // that were shown before sleep mode was enabled.
            if (itemsBeforeSleep == null) itemsBeforeSleep = items
            // This needs at least one row, because items[0] throws on an empty list.
            setItems(listOf(items[0]))
        } else {
            itemsBeforeSleep?.let { setItems(it) }
            itemsBeforeSleep = null
        }
    }

    fun setMotionTrackingEnabled(enabled: Boolean) {
        setPropertyValue("Lacak Gerakan", enabled)
    }

    fun setMotionTrackingShown(isShown: Boolean) {
        if (!isShown) {
            // Passing true does nothing, so a row removed here comes back only if sleep mode
            // restores a list stored before the removal.
            setItems(items.filter { it.data?.name != "Lacak Gerakan" })
        }
    }

    fun setSDCardAvailability(enabled: Boolean) {
        setPropertyValue("Pengaturan Penyimpanan", if (enabled) "Tersedia" else "Tidak Tersedia")
    }

    fun setNightVisionMode(mode: Int) {
        // -1 removes the row. 1 shows "Tidak Aktif", 2 shows "Aktif", and any other value shows
        // "Otomatis"; for example, 0 and 3 both give "Otomatis".
        if (mode == -1) {
            setItems(items.filter { it.data?.name != "Mode Malam" })
        } else {
            setPropertyValue(
                "Mode Malam",
                when (mode) {
                    1 -> "Tidak Aktif"
                    2 -> "Aktif"
                    else -> "Otomatis"
                }
            )
        }
    }

    fun setFirmwareVersion(ver: String) {
        setPropertyValue("Informasi Perangkat", ver)
    }

    fun setCloudStatus(isActive: Boolean) {
        setPropertyValue("Layanan Cloud Recording", if (isActive) "Aktif" else "Tidak Aktif")
    }

}
