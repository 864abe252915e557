/*
 * A shared singleton action whose invoke does nothing and returns Unit.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

internal object InitViewAction : () -> Unit {
    override fun invoke() {

    }
}
