/*
 * Forwards a control back tap to the player view model's onClickCtrlBack.
 */
package com.cyrezo.icode.presentation.player

internal class ControlBackAction(private val activity: IcodePlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onClickCtrlBack()
    }
}
