package com.cyrezo.tuya.presentation.adddevice.installation

/**
 * Keys for the installed device's details; distinct values keep bundle entries from overwriting
 * each other.
 */
internal const val INSTALLED_DEVICE_IS_CAMERA = "INSTALLED_DEVICE_IS_CAMERA"
internal const val INSTALLED_DEVICE_IMAGE = "INSTALLED_DEVICE_IMAGE"
internal const val INSTALLED_DEVICE_NAME = "INSTALLED_DEVICE_NAME"
internal const val INSTALLED_DEVICE_CATEGORY = "INSTALLED_DEVICE_CATEGORY"
internal const val INSTALLED_DEVICE_UUID = "INSTALLED_DEVICE_UUID"
internal const val INSTALLED_DEVICE_SERIAL = "INSTALLED_DEVICE_SERIAL"
