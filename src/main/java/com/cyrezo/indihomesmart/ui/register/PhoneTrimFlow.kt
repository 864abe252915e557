/*
 * Wraps a string flow so each collector receives its values through a PhoneTrimCollector, which
 * removes a leading zero before they arrive.
 */
package com.cyrezo.indihomesmart.ui.register

import com.cyrezo.indihomesmart.databinding.FragmentRegisterBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneTrimFlow(
    private val flow: Flow<String>,
    private val binding: FragmentRegisterBinding
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(PhoneTrimCollector(collector, binding))
    }
}
