/*
 * Callback reporting a transparency flag together with a class name.
 */
package com.cyrezo.indihomesmart.common.utils

interface SetTransparentListener {
    fun onSetTransparent(isTransparent: Boolean, className: String)
}
