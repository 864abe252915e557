/*
 * Holds one referral code record: its owner id, description, creation and update timestamps as
 * strings, two usage fields and the linked UserData.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.response

import com.cyrezo.indihomesmart.common.data.UserData

data class ReferralData(
    val id: Int,
    val referralCode: String,
    val userId: String,
    val description: String,
    val createdAt: String,
    val updatedAt: String,
    val used: String,
    val used_paid: String,
    val userData: UserData
)
