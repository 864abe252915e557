/*
 * Marks whether a dashboard chart is loading, failed, or has data.
 */
package com.cyrezo.indihomesmart.ui.dashboard

enum class ChartUIState {
    LOADING,
    ERROR,
    SUCCESS
}
