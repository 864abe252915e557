/*
 * Declares the states the Google Assistant instruction screen can receive.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol.googleassistant

sealed class GoogleAssistantInstructionUIState {
    object Success : GoogleAssistantInstructionUIState()
}
