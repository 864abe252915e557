/*
 * Holds one device record as a Parcelable value and maps its template id to a display value
 * through getImage; every field has a default, so it can be built with no arguments.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable
import com.cyrezo.indihomesmart.common.utils.ICODE_DOOR
import com.cyrezo.indihomesmart.common.utils.ICODE_GAS_DETECT
import com.cyrezo.indihomesmart.common.utils.ICODE_PIR
import com.cyrezo.indihomesmart.common.utils.ICODE_SIRINE
import com.cyrezo.indihomesmart.common.utils.ICODE_SMOKE
import com.cyrezo.indihomesmart.common.utils.ICODE_SOCKET
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so a new field must go in
 * the primary constructor to be carried through a Parcel.
 */
@Parcelize
data class IcodeDetail(
    val advance_configure: Int = 0,
    val dev_db_id: Int = 0,
    val device_db_type: Int = 0,
    val device_group_type: Int = 0,
    val flag: Int = 0,
    val ldt_desc: String = "",
    val ldt_name: String = "",
    val new_template_dev_db_id: Int = 0,
    val result: String = "",
    val message : String = "",
    val code : Int = 0
) : Parcelable {
    // Picks the device image from its template id; unknown ids fall back to a fixed label.
    fun getImage(): String {
        // Only new_template_dev_db_id is checked, not dev_db_id or device_db_type; for example,
        // 214 gives ICODE_DOOR, while the default 0 matches no branch and gets the fallback label.
        return when (new_template_dev_db_id) {
            170 -> ICODE_SOCKET
            216 -> ICODE_GAS_DETECT
            218 -> ICODE_SIRINE
            1539 -> ICODE_PIR
            214 -> ICODE_DOOR
            937 -> ICODE_SMOKE
            else -> "Smart Switch 2 way (orvibo)"
        }
    }
}
