package com.cyrezo.indihomesmart.device_tuya.domain.model

/**
 * The Tuya account as the app keeps it: only the uid of the SDK user.
 */
data class TuyaUserData(
    val uid: String?
)
