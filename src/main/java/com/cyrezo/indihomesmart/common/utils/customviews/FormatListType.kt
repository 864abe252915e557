/*
 * Names two list styles: bulleted items or numbered items.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

enum class FormatListType {
    BULLETS, NUMBERING
}
