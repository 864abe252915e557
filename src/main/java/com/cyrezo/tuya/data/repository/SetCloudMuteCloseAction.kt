/*
 * No-op close handler for awaitClose in mute-change flows.
 */
package com.cyrezo.tuya.data.repository

object SetCloudMuteCloseAction: () -> Unit {
  override fun invoke() {

  }
}
