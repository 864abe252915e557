/*
 * Selects which image showSDCardAlert puts in its icon view.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

enum class SDCardIcon {
    GREEN_CHECK, ERROR, WARNING
}
