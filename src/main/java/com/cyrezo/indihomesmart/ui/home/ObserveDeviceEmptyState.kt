/*
 * Switches the home screen's empty-device area between a video player with a mute button and a
 * Glide-loaded image, according to the banner type in each emitted empty state.
 */
package com.cyrezo.indihomesmart.ui.home

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import timber.log.Timber

suspend fun HomeFragment.observeDeviceEmptyState() {
        viewModel.deviceEmptyState.collect {
            // Lowercasing lets "VIDEO" or "Video" match; a null type falls through to the image
            // branch.
            when (it.main_banner_type?.lowercase()) {
                "video" -> {
                    visible(binding.cvExoEmpty)
                    gone(binding.ivEmpty)
                    visible(binding.btnMute)
                    initExoPlayer(it)
                }
                else -> {
                    visible(binding.ivEmpty)
                    gone(binding.cvExoEmpty)
                    gone(binding.btnMute)
                    // requireContext throws when the fragment is detached; catching here logs it
                    // instead of ending the collection.
                    try {
                        Glide.with(requireContext())
                            .load(it.main_banner_url)
                            .apply(
                                RequestOptions()
                                    .placeholder(R.drawable.img_error_placeholder)
                            )
                            .into(binding.ivEmpty)
                    } catch (e: Exception) {
                        Timber.tag("ERROR_EMPTY").e(e.message.toString())
                    }
                }
            }
        }
    }
