/*
 * Lists zoom in, zoom out and a separate RELEASE value for camera zoom input.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

enum class CameraZoomAction {
    ZOOM_IN, ZOOM_OUT, RELEASE
}
