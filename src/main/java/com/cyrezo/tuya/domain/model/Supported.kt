/*
 * Mutable feature-support flags, each starting false, so a feature counts as unsupported until it
 * is set.
 */
package com.cyrezo.tuya.domain.model

data class Supported(
    var isPTZSupported: Boolean = false,
    var isMotionTrackingSupported: Boolean = false,
    var isHumanBodyFilteringSupported: Boolean = false,
    var isSleepModeSupported: Boolean = false,
    var isMultiviewSupported: Boolean = false,
    var isSirenSupported: Boolean = false
)
