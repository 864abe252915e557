/*
 * Three kinds of schedule: general, motion and local recording.
 */
package com.cyrezo.tuya.presentation.schedule

enum class ScheduleType {
    GENERAL,
    MOTION,
    LOCAL_RECORD
}
