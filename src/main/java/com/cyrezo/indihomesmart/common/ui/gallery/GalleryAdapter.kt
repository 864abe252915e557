/*
 * Shows a mixed list of date headers, photos and videos in a RecyclerView, and lets the user tick
 * photos and videos with a checkbox. setItems replaces the whole list. getItemViewType maps each
 * item's subclass to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands the item to that holder. Selection state lives on the item objects
 * themselves. setIsSelectedEnabled moves every photo and video into or out of selection mode, and
 * the holders toggle isSelected in place before calling back.
 */
package com.cyrezo.indihomesmart.common.ui.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.ItemGalleryHeaderBinding
import com.cyrezo.indihomesmart.common.databinding.ItemGalleryPhotoBinding
import com.cyrezo.indihomesmart.common.databinding.ItemGalleryVideoBinding
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible

/**
 * onItemClick runs when a photo or video is tapped outside selection mode. onCheckedChangeListener
 * runs after an item's isSelected has been toggled, and receives the already-updated item.
 */
class GalleryAdapter(
    private val onItemClick: (GalleryItemData) -> Unit,
    private val onCheckedChangeListener: (GalleryItemData) -> Unit,
) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    /**
     * These codes are the contract between getItemViewType and onCreateViewHolder, so both must
     * change together.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_PHOTO = 1
        const val VIEW_TYPE_VIDEO = 2
    }

    /**
     * Holds references to the caller's item objects, so selection flags changed here are seen by
     * anyone else holding the same objects.
     */
    private val items = mutableListOf<GalleryItemData>()

    /**
     * Copies the entries rather than keeping the given list, so later changes to the caller's list
     * do not reach the adapter until this is called again. An empty list clears the gallery.
     */
    fun setItems(newItem: List<GalleryItemData>) {
        items.clear()
        items.addAll(newItem)
        notifyDataSetChanged()
    }

    /**
     * Headers are skipped. Turning selection mode on or off also clears every tick, so switching
     * it off and on again starts with nothing selected.
     */
    fun setIsSelectedEnabled(isSelectedEnabled: Boolean) {
        items.forEach { galleryItemData ->
            when (galleryItemData) {
                is GalleryItemData.Photo -> {
                    galleryItemData.isSelectedEnabled = isSelectedEnabled
                    galleryItemData.isSelected = false
                }
                is GalleryItemData.Video -> {
                    galleryItemData.isSelectedEnabled = isSelectedEnabled
                    galleryItemData.isSelected = false
                }
                else -> Unit
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Any viewType other than photo or video yields a header holder, including VIEW_TYPE_HEADER.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PHOTO -> {
                PhotoViewHolder(
                    ItemGalleryPhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_VIDEO -> {
                VideoViewHolder(
                    ItemGalleryVideoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                HeaderViewHolder(
                    ItemGalleryHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when is exhaustive over the sealed class without an else, so adding a GalleryItemData
     * subclass fails to compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GalleryItemData.Header -> VIEW_TYPE_HEADER
            is GalleryItemData.Photo -> VIEW_TYPE_PHOTO
            is GalleryItemData.Video -> VIEW_TYPE_VIDEO
        }
    }

    /**
     * Declared inner so the holders can reach the adapter's onItemClick and
     * onCheckedChangeListener.
     */
    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: GalleryItemData)
    }

    inner class HeaderViewHolder(
        private val binding: ItemGalleryHeaderBinding,
    ) : ViewHolder(binding.root) {
        /**
         * Items of another kind are ignored; getItemViewType ensures each holder only receives its
         * own kind.
         */
        override fun bind(data: GalleryItemData) {
            when (data) {
                is GalleryItemData.Header -> {
                    binding.tvHeader.text = data.date
                }
                else -> Unit
            }
        }
    }

    inner class PhotoViewHolder(private val binding: ItemGalleryPhotoBinding) :
        ViewHolder(binding.root) {
        override fun bind(data: GalleryItemData) {
            when (data) {
                is GalleryItemData.Photo -> {
                    binding.ivGallery.setImageBitmap(data.bitmap)

                    if (data.isSelectedEnabled) {
                        binding.cbDelete.visible()
                    } else {
                        binding.cbDelete.gone()
                    }

                    // Set from the item on every bind, because a recycled holder still shows the
                    // previous item's tick.
                    binding.cbDelete.isChecked = data.isSelected

                    // The listener is reattached on each bind so it captures the current item, not
                    // one this holder showed before recycling.
                    binding.cbDelete.setOnClickListener {
                        data.isSelected = !data.isSelected
                        onCheckedChangeListener(data)
                    }

                    // In selection mode, tapping the cell acts like tapping the checkbox.
                    // performClick toggles the CheckBox's checked state and runs the listener
                    // above, which keeps the box and isSelected in step.
                    binding.root.setOnClickListener {
                        if (data.isSelectedEnabled) {
                            binding.cbDelete.performClick()
                        } else {
                            onItemClick(data)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    inner class VideoViewHolder(private val binding: ItemGalleryVideoBinding) :
        ViewHolder(binding.root) {
        override fun bind(data: GalleryItemData) {
            when (data) {
                is GalleryItemData.Video -> {
                    binding.ivGallery.apply {
                        // A video without a thumbnail gets the R.color.background colour instead
                        // of an image.
                        if (data.bitmap != null) {
                            setImageBitmap(data.bitmap)
                        } else {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.background
                                )
                            )
                        }
                    }
                    binding.tvDuration.text = data.duration

                    if (data.isSelectedEnabled) {
                        binding.cbDelete.visible()
                    } else {
                        binding.cbDelete.gone()
                    }

                    // Selection handling matches PhotoViewHolder: the tick is restored from the
                    // item, and a tap on the cell in selection mode goes through the checkbox.
                    binding.cbDelete.isChecked = data.isSelected

                    binding.cbDelete.setOnClickListener {
                        data.isSelected = !data.isSelected
                        onCheckedChangeListener(data)
                    }

                    binding.root.setOnClickListener {
                        if (data.isSelectedEnabled) {
                            binding.cbDelete.performClick()
                        } else {
                            onItemClick(data)
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
