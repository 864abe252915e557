/*
 * Lists four movement directions plus a separate RELEASE value for camera direction input.
 */
package com.cyrezo.indihomesmart.common.ui.ipc

enum class CameraDirectionAction {
    UP, RIGHT, LEFT, DOWN, RELEASE
}
