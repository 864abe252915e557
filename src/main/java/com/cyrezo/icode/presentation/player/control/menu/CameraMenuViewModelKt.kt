/*
 * Action ids the menu fragment handles itself instead of navigating.
 */
@file:JvmName("CameraMenuViewModelKt")

package com.cyrezo.icode.presentation.player.control.menu

const val MENU_ACTION_PLAYBACK = 1

const val MENU_ACTION_SLEEP = 2
