/*
 * Plain banner record. Note that isActive is held as a String, not a Boolean.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class BannerData(
    val id: Int,
    val name: String,
    val link: String,
    val banner: String,
    val description: String,
    val isActive: String,
)
