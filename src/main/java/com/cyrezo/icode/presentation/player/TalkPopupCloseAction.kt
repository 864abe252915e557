/*
 * Close callback for the talk popup that forwards to onClickCtrlBack.
 */
package com.cyrezo.icode.presentation.player

class TalkPopupCloseAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onClickCtrlBack()
    }
}
