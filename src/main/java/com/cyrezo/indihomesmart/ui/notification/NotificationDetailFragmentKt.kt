/*
 * Declares a shared string constant whose value equals its own name.
 */
package com.cyrezo.indihomesmart.ui.notification

const val EXTRA_MESSAGE_MODEL: String = "EXTRA_MESSAGE_MODEL"
