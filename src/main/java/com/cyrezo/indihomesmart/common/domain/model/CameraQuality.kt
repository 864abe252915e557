/*
 * Stream quality choice: automatic, HD or SD.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class CameraQuality() {
    AUTO,
    HD,
    SD
}
