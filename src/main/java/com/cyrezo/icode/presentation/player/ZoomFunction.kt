package com.cyrezo.icode.presentation.player

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to the activity's zoom(Boolean), usable anywhere a (Boolean) -> Unit is
 * expected.
 */
class ZoomFunction(activity: IcodePlayerActivity) : FunctionReferenceImpl(
        1,
        activity,
        IcodePlayerActivity::class.java,
        "zoom",
        "zoom(Z)V",
        0
), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        (boundReceiver as IcodePlayerActivity).zoom(value)
    }
}
