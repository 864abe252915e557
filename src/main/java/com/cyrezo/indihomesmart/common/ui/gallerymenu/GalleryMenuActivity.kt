/*
 * Shows a two-entry menu of photos and videos and opens GalleryActivity for the entry the user
 * taps, passing the gallery type and the device id. onCreate inflates the layout and wires the
 * list, then reads the device id and brand extras. deviceId is only read in onItemClick, so it is
 * already set by the time a row can be tapped.
 */
package com.cyrezo.indihomesmart.common.ui.gallerymenu

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.common.databinding.ActivityGalleryMenuBinding
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryActivity
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryType

class GalleryMenuActivity: AppCompatActivity() {

    private lateinit var binding: ActivityGalleryMenuBinding

    /**
     * Lazily built on its first use in setupView, with onItemClick as the tap callback for every
     * row.
     */
    private val galleryMenuAdapter by lazy { GalleryMenuAdapter(::onItemClick) }

    private val galleryMenuItems by lazy {
        listOf(
            GalleryMenuItem.Photos,
            GalleryMenuItem.Videos,
        )
    }

    /**
     * Stays empty if the intent has no device id extra, because orEmpty turns a missing extra into
     * "".
     */
    private var deviceId = ""

    companion object {
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_DEVICE_BRAND = "extra_device_brand"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()

        val rawDeviceId = intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty()
        val deviceBrand = intent.getStringExtra(EXTRA_DEVICE_BRAND).orEmpty()

        // iCode cameras are addressed with an "IPC_" prefix
        deviceId = when {
            // Example: brand "icode" with raw id "123" gives "IPC_123", while "IPC_123" is kept as
            // it is. The brand check is case-sensitive, and any id already containing "IPC_"
            // anywhere is left unchanged. Other brands pass through as given.
            deviceBrand == "icode" && !rawDeviceId.contains("IPC_") -> "IPC_$rawDeviceId"
            else -> rawDeviceId
        }
    }

    private fun setupView() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.rvGalleryMenu.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@GalleryMenuActivity)
            adapter = galleryMenuAdapter
        }

        galleryMenuAdapter.setItems(galleryMenuItems)
    }

    private fun onItemClick(data: GalleryMenuItem) {
        // The when is exhaustive over the sealed GalleryMenuItem, so adding a subtype will not
        // compile until a branch is added here.
        val galleryType = when(data) {
            GalleryMenuItem.Photos -> {
                GalleryType.PHOTOS
            }
            GalleryMenuItem.Videos -> {
                GalleryType.VIDEOS
            }
        }

        startActivity(
            Intent(
                this,
                GalleryActivity::class.java
            ).apply {
                putExtra("extra_gallery_type", galleryType)
                putExtra("extra_device_id", deviceId)
            }
        )
    }
}
