/*
 * The two OTP delivery channels, SMS and email.
 */
package com.cyrezo.indihomesmart.common.data.source.remote.request

enum class OtpType {
    SMS,
    EMAIL
}
