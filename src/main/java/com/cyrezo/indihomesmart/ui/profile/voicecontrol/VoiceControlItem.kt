/*
 * Holds one voice control option: its display name, icon drawable and navigation action id.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol

data class VoiceControlItem(
    val name: String,
    val iconResId: Int,
    val navigateResId: Int
)
