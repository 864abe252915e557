/*
 * Shows a non-focusable popup whose zoom-in and zoom-out buttons pass true and false to the
 * constructor's zoom callback, plus a close button that dismisses the window and then calls
 * closePopup.
 */
package com.cyrezo.icode.presentation.player.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ContentZoomBinding

class PopupZoom(
    activity: Activity,
    height: Int,
    zoom: (Boolean) -> Unit
) : PopupWindow(activity.layoutInflater.inflate(R.layout.content_zoom, null, false), ViewGroup.LayoutParams.MATCH_PARENT, height, false) {
    var closePopup: (() -> Unit)? = null

    lateinit var binding: ContentZoomBinding
    init {
        binding = ContentZoomBinding.bind(contentView)

        binding.btClose.setOnClickListener { close() }
        binding.btZoomIn.setOnClickListener { zoom(true) }
        binding.btZoomOut.setOnClickListener { zoom(false) }

        isOutsideTouchable = false
    }

    /**
     * The body is empty, so the close button's visibility stays as the layout sets it.
     */
    fun showDismissButton(show: Boolean) {}

    fun show(view: View) {
        showAsDropDown(view)
        update()
    }

    fun close() {
        dismiss()
        closePopup?.invoke()
    }
}
