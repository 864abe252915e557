/*
 * Declares one no-argument callback for returning from verification.
 */
package com.cyrezo.indihomesmart.ui.eazycam

interface VerificationListener {
    fun onBackFromVerification()
}
