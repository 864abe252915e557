/*
 * Collects a Boolean flow and enables the fragment's button on true, disabling it on false.
 */
package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.flow.FlowCollector

class ButtonStateCollector(
    private val fragment: RegisterFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.enableButton()
        } else {
            fragment.disableButton()
        }
    }
}
