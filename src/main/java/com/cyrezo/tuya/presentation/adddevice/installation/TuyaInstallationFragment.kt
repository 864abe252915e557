package com.cyrezo.tuya.presentation.adddevice.installation

/**
 * Bundle key strings; renaming one stops reading values stored under the old key.
 */
const val KEY_IS_CAMERA = "KEY_IS_CAMERA"
const val KEY_NETWORK_INFO = "KEY_NETWORK_INFO"
