/*
 * Switches between cloud and SD card as the playback source, using two icons. Assigning
 * selectedResource is the only path that restyles the icons. Tapping the inactive icon assigns it
 * and then notifies the listener. Assigning it from code restyles without notifying. The
 * initializer sets the backing field directly and skips the setter. Until the first assignment,
 * the icons therefore show whatever the layout defines.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.domain.model.PlaybackResource

class PlaybackResourceSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var resourceCloud: AppCompatImageView
    private lateinit var resourceSdCard: AppCompatImageView

    private var onResourceChangedListener: ((PlaybackResource) -> Unit)? = null

    /**
     * Setting the same value again still restyles the icons and requests a new layout.
     */
    var selectedResource: PlaybackResource = PlaybackResource.CLOUD
        set(value) {
            field = value
            updateViews()
            // invalidate redraws the view, and requestLayout asks for a new measure and layout
            // pass.
            invalidate()
            requestLayout()
        }

    init {
        // Passing this as parent attaches the layout and returns this view, so the lookups below
        // search the switch itself.
        val root = View.inflate(context, R.layout.view_playback_switch, this)
        resourceCloud = root.findViewById(R.id.resource_cloud)
        resourceSdCard = root.findViewById(R.id.resource_sd_card)

        // The setter refreshes the views before the listener is notified
        resourceCloud.setOnClickListener {
            if (selectedResource != PlaybackResource.CLOUD) {
                selectedResource = PlaybackResource.CLOUD
                onResourceChangedListener?.invoke(selectedResource)
            }
        }

        resourceSdCard.setOnClickListener {
            if (selectedResource != PlaybackResource.SD_CARD) {
                selectedResource = PlaybackResource.SD_CARD
                onResourceChangedListener?.invoke(selectedResource)
            }
        }
    }

    private fun updateViews() {
        // The selected icon gets the white rounded background. The other gets a transparent color
        // drawable, so only one icon looks raised.
        resourceCloud.background = ContextCompat.getDrawable(
            resourceCloud.context, if (selectedResource == PlaybackResource.CLOUD) {
                R.drawable.bg_rounded_white
            } else {
                android.R.color.transparent
            }
        )

        // Chooses between the active and inactive icon variants from the same selection test as
        // the background.
        resourceCloud.setImageDrawable(
            ContextCompat.getDrawable(
                resourceCloud.context, if (selectedResource == PlaybackResource.CLOUD) {
                    R.drawable.ic_cloud
                } else {
                    R.drawable.ic_cloud_inactive
                }
            )
        )

        resourceSdCard.background = ContextCompat.getDrawable(
            resourceSdCard.context, if (selectedResource == PlaybackResource.SD_CARD) {
                R.drawable.bg_rounded_white
            } else {
                android.R.color.transparent
            }
        )

        resourceSdCard.setImageDrawable(
            ContextCompat.getDrawable(
                resourceSdCard.context, if (selectedResource == PlaybackResource.SD_CARD) {
                    R.drawable.ic_sd_card
                } else {
                    R.drawable.ic_sd_card_inactive
                }
            )
        )
    }

    /**
     * Replaces any earlier listener; only one callback is held at a time.
     */
    fun setOnResourceChangedListener(listener: (PlaybackResource) -> Unit) {
        onResourceChangedListener = listener
    }
}
