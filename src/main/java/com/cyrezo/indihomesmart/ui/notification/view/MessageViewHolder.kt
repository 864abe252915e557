/*
 * Binds one notification message to a list row. Text that contains an anchor closing tag is
 * rendered as HTML with link underlines turned off; other text is shown as plain text. The holder
 * also sets the date header, the unread badge and the type icon. In selection mode, tapping the
 * row toggles the model's checked flag through the checkbox. Otherwise the tap goes to the item
 * click listener.
 */
package com.cyrezo.indihomesmart.ui.notification.view

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.databinding.ItemMessageBinding

class MessageViewHolder(
    private val viewBinding: ItemMessageBinding,
    private val itemClickListener: ((MessageDataModel) -> Unit)? = null,
    private val itemCheckedListener: (() -> Unit)? = null,
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(item: MessageDataModel?, shouldShowDate: Boolean, showCheckBox:Boolean){
        item?.let { data ->
            if(data.message.orEmpty().contains("</a>")){
                // From API 24 on, compact mode is used and each block element gets a single line
                // break; older versions fall back to the legacy fromHtml.
                val spannable = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        data.message,
                        Html.FROM_HTML_MODE_COMPACT or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                    ) else Html.fromHtml(data.message)) as Spannable


                // Links keep working but are drawn without an underline
                val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                spans.forEach { span ->
                    val underLineSpan = object : UnderlineSpan() {
                        override fun updateDrawState(tp: TextPaint) {
                            tp.isUnderlineText = false
                        }
                    }

                    // The extra span covers exactly each link's range, so the link stays clickable
                    // while its underline is drawn off.
                    spannable.setSpan(
                        underLineSpan,
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        0
                    )
                }
                viewBinding.description.text = spannable
            }else{
                viewBinding.description.text = data.message
            }
            viewBinding.date.text = data.date
            viewBinding.title.text = data.title
            viewBinding.time.text = data.time
            // The badge is shown only for unread messages.
            viewBinding.notificationBadge.visibility = if (data.isRead) View.GONE else View.VISIBLE
            viewBinding.groupNotificationDate.visibility = if (shouldShowDate) View.VISIBLE else View.GONE
            viewBinding.root.setOnClickListener {
                when (showCheckBox) {
                    // Sends the tap through the checkbox's own handler, so a row tap and a
                    // checkbox tap toggle the item in the same way.
                    true -> viewBinding.selectCheckBox.performClick()
                    false -> itemClickListener?.invoke(data)
                }
            }

            viewBinding.selectCheckBox.isVisible = showCheckBox
            viewBinding.selectCheckBox.setOnClickListener() {
                // Flips the flag on the model itself so the choice survives rebinding, then
                // notifies the listener, which takes no arguments.
                data.checked = !data.checked
                itemCheckedListener?.invoke()

            }

            // Setting isChecked does not fire the click listener, so restoring the state here does
            // not toggle the item.
            viewBinding.selectCheckBox.isChecked = data.checked

            // DEVICE items get the notification icon; all other types get the message icon.
            if (data.itemType == NotificationPageItemType.DEVICE) {
                viewBinding.icon.setImageResource(R.drawable.ic_notification)
            } else {
                viewBinding.icon.setImageResource(R.drawable.ic_message)
            }
        }
    }
}
