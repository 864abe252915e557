/*
 * Shows the dialog, then sizes its window to six-sevenths of the screen width with wrap-content
 * height, so a 700 px screen gives 600.
 */
package com.cyrezo.indihomesmart.common.utils.extensions

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

fun Dialog.showFit(
    context: Context,
) {
    val displayMetrics = context.resources.displayMetrics
    val width = displayMetrics.widthPixels

    this.show()
    this.window?.setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
}
