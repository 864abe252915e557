/*
 * Bundles one Ezviz, one Icode and one Tuya token, and none of the three may be null.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class DeviceToken(
    val ezvizToken: EzvizToken,
    val icodeToken: IcodeToken,
    val tuyaToken: TuyaToken
)
