/*
 * One door event: a labelled time string and whether the door was open.
 */
package com.cyrezo.tuya.presentation.devices.doorsensor

class State(
    val time: String,
    val isOpen: Boolean
)
