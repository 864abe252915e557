/*
 * Shows one camera view per CameraViewData in a list. The adapter starts no stream itself; each
 * bind hands the row's TuyaCameraView, its data and its position to the onViewBind callback, which
 * attaches whatever the camera view should show. Assigning items redraws every row.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.multiview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.tuya.databinding.ItemCameraMultiviewBinding
import com.cyrezo.tuya.domain.model.CameraViewData
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import timber.log.Timber

class CameraMultiviewAdapter(
    private val onViewBind: (TuyaCameraView, CameraViewData, position:Int) -> Unit,
) : RecyclerView.Adapter<CameraMultiviewAdapter.ViewHolder>() {

    /**
     * Only assigning a new list triggers the full refresh, which rebinds every visible holder and
     * so calls onViewBind again for each one.
     */
    var items: List<CameraViewData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding =
            ItemCameraMultiviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.onBind(items[position], onViewBind)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(private val viewBinding: ItemCameraMultiviewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun onBind(
            data: CameraViewData,
            onViewBind: (TuyaCameraView, CameraViewData, position: Int) -> Unit,
        ) {
            // Logs the holder's different position values together so mismatches between them can
            // be seen while binding.
            Timber.d("Multiview Position $bindingAdapterPosition $layoutPosition $absoluteAdapterPosition $oldPosition")
            viewBinding.tuyaCamera.let { onViewBind(it, data, bindingAdapterPosition) }
        }
    }
}
