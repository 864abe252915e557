/*
 * Holds one onboarding page: an image resource id, a title and info text.
 */
package com.cyrezo.indihomesmart.ui.onboard

data class OnboardItem(
    var image: Int,
    var title: String,
    var info: String,
)
