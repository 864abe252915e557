/*
 * Declares RenameCameraDialog, a class with no members or behaviour.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.properties

class RenameCameraDialog {
}
