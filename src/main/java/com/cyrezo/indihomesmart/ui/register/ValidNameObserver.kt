package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.common.utils.extensions.asFlow

import kotlinx.coroutines.flow.drop

/**
 * Suspends for as long as the calling coroutine stays active.
 */
internal suspend fun RegisterFragment.collectValidName() {
    // The first value is the field's initial text, not user input
    binding.etNamaLengkap.asFlow().drop(1).collect(ValidNameCollector(this))
}
