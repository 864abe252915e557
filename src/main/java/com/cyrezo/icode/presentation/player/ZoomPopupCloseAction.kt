/*
 * Close callback for the zoom popup that forwards to onClickCtrlBack.
 */
package com.cyrezo.icode.presentation.player

class ZoomPopupCloseAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onClickCtrlBack()
    }
}
