/*
 * Close callback for the PTZ popup that forwards to onClickCtrlBack.
 */
package com.cyrezo.icode.presentation.player

class PtzPopupCloseAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onClickCtrlBack()
    }
}
