/*
 * Forwards the zoom popup's boolean to the activity's zoom method.
 */
package com.cyrezo.icode.presentation.player

class ZoomFunction(private val activity: IcodePlayerActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.zoom(value)
    }
}
