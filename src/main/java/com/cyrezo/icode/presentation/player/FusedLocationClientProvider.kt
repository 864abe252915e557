/*
 * Supplies a fused location client bound to the player activity, asking LocationServices for it on
 * each call.
 */
package com.cyrezo.icode.presentation.player

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class FusedLocationClientProvider(
        private val activity: IcodePlayerActivity
) : () -> FusedLocationProviderClient {
    override fun invoke(): FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(activity)
}
