/*
 * Two scheduling modes: a schedule or a timer.
 */
package com.cyrezo.tuya.presentation.schedule

enum class TuyaSchedulerType {
    Schedule,
    Timer
}
