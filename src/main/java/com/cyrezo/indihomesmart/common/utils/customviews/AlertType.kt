/*
 * Enumerates four alert kinds: success, warning, error and default.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

enum class AlertType {
    SUCCESS, WARNING, ERROR, DEFAULT
}
