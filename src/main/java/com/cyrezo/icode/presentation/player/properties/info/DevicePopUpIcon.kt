/*
 * Chooses which drawable DeviceInformationAlert puts in its icon view.
 */
package com.cyrezo.icode.presentation.player.properties.info

enum class DevicePopUpIcon {
    GREEN_CHECK,
    ERROR
}
