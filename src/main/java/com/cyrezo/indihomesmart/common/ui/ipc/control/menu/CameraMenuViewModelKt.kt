/*
 * Numeric action ids for the PLAYBACK, SLEEP and MULTIVIEW menu items.
 */
@file:JvmName("CameraMenuViewModelKt")

package com.cyrezo.indihomesmart.common.ui.ipc.control.menu

const val MENU_ACTION_PLAYBACK = 1
const val MENU_ACTION_SLEEP = 2
const val MENU_ACTION_MULTIVIEW = 3
