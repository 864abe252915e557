/*
 * No-op close handler that awaitClose runs when a screenshot flow closes.
 */
package com.cyrezo.tuya.data.repository

object ScreenShotCloseAction: () -> Unit {
  override fun invoke() {

  }
}
