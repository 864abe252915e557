/*
 * Holds the intent extra key for the parcelable wall-switch model.
 */
@file:JvmName("TuyaWallSwitchChooserActivityKt")

package com.cyrezo.tuya.presentation.devices.wallswitch

const val WALL_SWITCH_DATA = "WALL_SWITCH_DATA"
