/*
 * Keeps the home banner pager, its loading shimmer and its page dots in step with the view model's
 * banner resource. Each successful list is stored on the activity-scoped view model before the
 * pager is built from it.
 */
package com.cyrezo.indihomesmart.ui.home

import android.content.ContentValues.TAG
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.invisible
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import timber.log.Timber

/**
 * Collecting suspends for as long as the flow emits, so this must run in its own coroutine.
 */
suspend fun HomeFragment.observeBanner() {
        viewModel.banner.collect { result ->
            when (result) {
                is Resource.Loading -> {
                    visible(binding.shimmerHomeBanner.root)
                    invisible(binding.vpBanner)
                    binding.shimmerHomeBanner.root.startShimmer()
                }
                is Resource.Success -> {
                    binding.shimmerHomeBanner.root.stopShimmer()
                    gone(binding.shimmerHomeBanner.root)
                    visible(binding.vpBanner)
                    // Null data is stored as an empty list, so the shared copy is never null.
                    activityViewModel.bannerData = result.data ?: listOf()
                    setupBanner(activityViewModel.bannerData)
                    val bannerList = result.data
                    // One banner hides the dots and three show them; null data also shows them
                    // because the null check fails before the size test.
                    if (bannerList != null && bannerList.size <= 1) {
                        gone(binding.dotsIndicator)
                    } else {
                        visible(binding.dotsIndicator)
                    }
                }
                is Resource.Error -> {
                    binding.shimmerHomeBanner.root.stopShimmer()
                    gone(binding.shimmerHomeBanner.root)
                    invisible(binding.vpBanner)
                    Timber.tag(TAG).e("onViewCreated: ${result.errorMessage}")
                }
            }
        }
    }
