/*
 * Hides whatever dialog the shared reference holds when invoked, and does nothing while it is
 * null.
 */
package com.cyrezo.icode.presentation.player

import android.app.Dialog
import kotlin.jvm.internal.Ref

internal class HideDialogAction(private val dialog: Ref.ObjectRef<Dialog>) : () -> Unit {
    override fun invoke() {
        dialog.element?.hide()
    }
}
