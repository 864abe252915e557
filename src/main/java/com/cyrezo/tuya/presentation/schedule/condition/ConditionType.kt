/*
 * Names the two kinds of schedule condition: recurring days or on/off status.
 */
package com.cyrezo.tuya.presentation.schedule.condition

enum class ConditionType {
    RECURRING, STATUS
}
