/*
 * Removes the preview shot card from the player layout, so it takes no space.
 */
package com.cyrezo.icode.presentation.player

import android.view.View

internal class HidePreviewAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.cardPreviewShot.visibility = View.GONE
    }
}
