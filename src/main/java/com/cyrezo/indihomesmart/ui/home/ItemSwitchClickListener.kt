/*
 * A single shared switch callback that takes a serial and an on/off state; its body is empty.
 */
package com.cyrezo.indihomesmart.ui.home

object ItemSwitchClickListener : (String, Boolean) -> Unit {
    override fun invoke(serial: String, isOn: Boolean) {}
}
