/*
 * Shows a full-width popup of the given height with playback clips in a grid, backed by
 * ListClipAdapter. Clip choices are forwarded to itemClicked. show sets the title from the clip
 * count, loads the list, can mark a current clip and anchors the popup below the given view. close
 * dismisses the popup and then runs closePopup. playNextPlayback advances only when a later clip
 * exists.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.playback.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.R
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean

class TuyaPopupClip(inflater: LayoutInflater, height: Int) : PopupWindow(
    inflater.inflate(R.layout.view_tuya_popup_clip, null, false),
    ViewGroup.LayoutParams.MATCH_PARENT, height, false
) {

    /**
     * Lazy, but first read in init, so it is created together with the popup.
     */
    private val clipAdapter by lazy {
        ListClipAdapter(::onItemClick)
    }
    var closePopup: (() -> Unit)? = null
    var itemClicked: ((TimePieceBean) -> Unit)? = null

    init {
        val view = this@TuyaPopupClip.contentView
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_content)
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            // Each item takes one span, so every grid cell holds one clip.
            override fun getSpanSize(position: Int) = 1
        }
        recyclerView.adapter = clipAdapter

        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            close()
        }

        this@TuyaPopupClip.isOutsideTouchable = false
    }

    private fun onItemClick(data: TimePieceBean) {
        itemClicked?.invoke(data)
    }

    fun playNextPlayback() {
        if (clipAdapter.isNextPlaybackAvailable()) clipAdapter.playNextPlayBack()
    }

    fun show(view: View?, listClip: List<TimePieceBean>, currentSelected : TimePieceBean? = null) {
        contentView.findViewById<TextView>(R.id.tv_title).text = String.format(
            view?.context!!.getString(R.string.tuya_playback_popup_title),
            listClip.size
        )

        clipAdapter.setData(listClip)

        if (currentSelected != null)  {
            // Marks the clip as playing without calling itemClicked.
            clipAdapter.setSelected(currentSelected)
        }

        showAsDropDown(view, 0, 0, Gravity.BOTTOM)
        update()
    }

    fun close() {
        dismiss()
        closePopup?.invoke()
    }
}
