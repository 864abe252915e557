/*
 * Camera stream state: normal streaming or sleep.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class CameraStreamMode {
    NORMAL, SLEEP
}
