/*
 * Combines the password and phone validity flags with a logical AND.
 */
package com.cyrezo.indihomesmart.ui.register

internal class BothValidTransform {
    fun combine(isPasswordValid: Boolean, msisdnValid: Boolean): Boolean {
        return isPasswordValid && msisdnValid
    }
}
