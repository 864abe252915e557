package com.cyrezo.indihomesmart.common.utils

/**
 * Loading state of a page.
 */
enum class PageState {
    Loading,
    StopLoading,
    Success,
    Error
}
