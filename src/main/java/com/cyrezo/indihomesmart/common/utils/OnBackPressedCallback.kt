package com.cyrezo.indihomesmart.common.utils

/**
 * This interface is designed to handle custom back press. return true if you wanna handle it and false if you don't.
 */
interface OnBackPressedCallback {

    /**
     * True means the press was handled here; false means it was not consumed.
     */
    fun onBackPressed() : Boolean
}
