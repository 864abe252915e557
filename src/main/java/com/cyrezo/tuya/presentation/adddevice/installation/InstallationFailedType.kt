/*
 * Names the two outcomes shown on the failed-pairing screen: timeout and failure.
 */
package com.cyrezo.tuya.presentation.adddevice.installation

internal enum class InstallationFailedType { TIMEOUT, FAILED }
