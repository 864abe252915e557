/*
 * Checks each name text emitted to it. Any non-empty text, including whitespace only, publishes
 * true to fragment.validName and marks the name field valid. Empty text publishes false and marks
 * the field invalid.
 */
package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.flow.FlowCollector

internal class ValidNameCollector(
    private val fragment: RegisterFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            fragment.validName.emit(true)
            fragment.setValid(
                fragment.binding.etNamaLengkap,
                fragment.binding.tvAlertName
            )
        } else {
            fragment.validName.emit(false)
            fragment.setInValid(
                fragment.binding.etNamaLengkap,
                fragment.binding.tvAlertName
            )
        }
    }
}
