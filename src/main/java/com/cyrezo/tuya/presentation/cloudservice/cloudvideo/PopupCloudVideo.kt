/*
 * Shows a list of cloud video clips in a full-width popup anchored below a view, and hands a
 * tapped clip to whoever set itemClicked. The constructor inflates the layout, attaches a lazily
 * built PopupCloudVideoAdapter to the RecyclerView and makes the close button dismiss the popup.
 * show() then fills the date header and the adapter before displaying the window.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData
import com.cyrezo.indihomesmart.common.utils.DateUtils
import com.cyrezo.tuya.R

class PopupCloudVideo(
    inflater: LayoutInflater,
    height: Int
): PopupWindow(
    inflater.inflate(
        R.layout.view_popup_cloud_video,
        null, false
    ),
    ViewGroup.LayoutParams.MATCH_PARENT,
    height,
    false
) {
    /**
     * Set by the owner; while it is null, taps on rows are ignored.
     */
    var itemClicked: ((VideoCloudData) -> Unit)? = null

    private val clipAdapterPopup by lazy {
        PopupCloudVideoAdapter(::onItemClick)
    }

    internal fun onItemClick(dataVideo : VideoCloudData){
        itemClicked?.invoke(dataVideo)
    }

    /**
     * listClip must not be empty, because first() and last() throw NoSuchElementException on an
     * empty list. The header gets the last clip's start_time as its first argument and the first
     * clip's as its second.
     */
    fun show(view: View?, listClip: List<VideoCloudData>){
        contentView.findViewById<TextView>(R.id.tv_date).text = DateUtils.formatVideoDateWithTime(
            listClip.last().start_time, listClip.first().start_time)
        clipAdapterPopup.setData(listClip)
        // The -100 offset moves the popup 100 pixels up from the anchor.
        showAsDropDown(view, 0, -100, Gravity.BOTTOM)
        update()
    }

    init {
        contentView.findViewById<RecyclerView>(R.id.rv_content).apply {
            adapter = clipAdapterPopup
        }

        contentView.findViewById<ImageButton>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        isOutsideTouchable = true

        isFocusable = true
    }
}
