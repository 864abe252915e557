/*
 * Tells the screen whether a saved camera file is a screenshot or a recording.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.tool

enum class FileType {
    IMAGE,
    VIDEO
}
