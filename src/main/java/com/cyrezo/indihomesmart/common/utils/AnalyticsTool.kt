/*
 * Names the analytics back ends that AnalyticsHelper can route events to.
 */
package com.cyrezo.indihomesmart.common.utils

enum class AnalyticsTool {
    MoEngage,
    Amplitude,
    Firebase
}
