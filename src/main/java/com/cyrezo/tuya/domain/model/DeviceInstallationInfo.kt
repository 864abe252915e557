/*
 * Bundles the network, install mode and mutable activator tokens, which default to empty strings.
 */
package com.cyrezo.tuya.domain.model

import com.tuya.smart.sdk.enums.ActivatorModelEnum

data class DeviceInstallationInfo(
    val network: NetworkInfo,
    var activatorToken: String = "",
    val installMode: ActivatorModelEnum,
    var activatorShortToken: String = "",
)
