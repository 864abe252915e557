package com.cyrezo.icode.di

import timber.log.Timber

// Counts callers so that only the first load and the last unload report true.
object IcodeModuleLoader {
    private var loadCount = 0

    /**
     * Increments before comparing, so only the first call sees 1.
     */
    fun shouldLoad(): Boolean = (++loadCount <= 1).also { Timber.d("shouldLoad: $it") }

    fun shouldUnload(): Boolean = (--loadCount <= 0).also { Timber.d("shouldUnload: $it") }
}
