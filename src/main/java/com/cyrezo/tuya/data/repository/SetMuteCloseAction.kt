/*
 * No-op close handler that awaitClose runs when a mute flow closes.
 */
package com.cyrezo.tuya.data.repository

object SetMuteCloseAction: () -> Unit {
  override fun invoke() {

  }
}
