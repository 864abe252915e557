/*
 * Binds one camera row of the home list: the name, an online or offline status badge with a tinted
 * indicator, and a thumbnail read from a snapshot file in the app cache. The companion create
 * inflates the item layout without attaching it, and onBind runs again for each item the recycled
 * holder shows.
 */
package com.cyrezo.indihomesmart.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.databinding.ItemCameraBinding
import java.io.File
import timber.log.Timber

class CameraItemViewHolder private constructor(private val binding: ItemCameraBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(data: DeviceData) {
        with(binding) {
            tvName.text = data.deviceName

            // Only ONLINE and OFFLINE touch the status views; for any other status they keep
            // whatever the previous bind set on this recycled holder.
            when (data.deviceStatus) {
                DeviceStatus.ONLINE -> {
                    // Online cameras of brand "icode" hide the status badge, while offline cameras
                    // always show it.
                    clStatusCamera.visibility = if (data.deviceBrand == "icode") View.GONE else View.VISIBLE
                    vGradient.visibility = View.VISIBLE
                    vOffline.visibility = View.GONE
                    tvStatusCamera.text = "Online"
                    vIndicator.backgroundTintList = ContextCompat.getColorStateList(
                        root.context,
                        R.color.green
                    )
                }

                DeviceStatus.OFFLINE -> {
                    clStatusCamera.visibility = View.VISIBLE
                    vGradient.visibility = View.GONE
                    vOffline.visibility = View.VISIBLE
                    tvStatusCamera.text = "Offline"
                    vIndicator.backgroundTintList = ContextCompat.getColorStateList(
                        root.context,
                        R.color.colorPrimary
                    )
                }

                else -> {}
            }

            // The path is the cache directory plus the serial number, so serial ABC reads
            // <cacheDir>/ABC.jpg.
            val snapshotFile =
                File("${root.context.cacheDir}${File.separator}${data.serialNumber}.jpg")
            Timber.d("snapshot ${snapshotFile.absolutePath}")

            if (snapshotFile.exists()) {
                // Disk and memory caching are off, so each bind decodes the file as it is now and
                // picks up a snapshot rewritten under the same name.
                Glide.with(binding.root.context).load(snapshotFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivThumbnail)
            } else {
                // Clearing first cancels any load still pending on this recycled view, so an
                // earlier camera's snapshot cannot replace the fallback image.
                Glide.with(binding.root.context).clear(ivThumbnail)
                ivThumbnail.setImageResource(R.drawable.test)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup) = CameraItemViewHolder(
            ItemCameraBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_camera, parent, false)
            )
        )
    }
}
