/*
 * Makes a span of notification text clickable: web links open through an ACTION_VIEW intent
 * started from the detail fragment, and other links are only drawn bold in a named typeface.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import timber.log.Timber

class LinkClickableSpan(
    private val isLinkWeb: Boolean,
    private val fragment: NotificationDetailFragment,
    private val link: String
) : ClickableSpan() {
    override fun updateDrawState(text: TextPaint) {
        super.updateDrawState(text)
        if (!isLinkWeb) {
            text.typeface = Typeface.create(
                "telkomsel_batik_sans_regular",
                Typeface.BOLD
            )
        }
    }

    override fun onClick(view: View) {
        try {
            if (isLinkWeb) {
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(link))
                )
            }

            val spanned = (view as TextView).text as Spannable
            // Moving the selection to offset 0 clears the highlight left by the tap; a view that
            // is not a TextView with Spannable text throws here, and the error is only logged.
            Selection.setSelection(spanned, 0)
            view.invalidate()
        } catch (e: Exception) {
            Timber.e("onClickLink: $e")
        }
    }
}
