/*
 * Defines the fixed set of help-center menu entries, each a singleton that pairs a title string
 * resource with an icon drawable. Being Serializable, they can be stored in a Bundle.
 */
package com.cyrezo.indihomesmart.common.ui.helpcenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyrezo.indihomesmart.common.R
import java.io.Serializable

sealed class HelpCenterMenuItem(
    @StringRes val titleResId: Int,
    @DrawableRes val drawableResId: Int
) : Serializable {
    object LiveChat : HelpCenterMenuItem(R.string.help_center_live_chat, R.drawable.ic_messages)
    object Whatsapp : HelpCenterMenuItem(R.string.help_center_whatsapp, R.drawable.ic_whatsapp)
    object FAQ : HelpCenterMenuItem(R.string.help_center_faq, R.drawable.ic_faq)
}
