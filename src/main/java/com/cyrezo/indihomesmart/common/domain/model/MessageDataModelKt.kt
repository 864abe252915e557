/*
 * Defines the alarmType strings that MessageDataModel.isTuyaIPCCamera compares against.
 */
@file:JvmName("MessageDataModelKt")

package com.cyrezo.indihomesmart.common.domain.model

const val MOVEMENT_DETECT_PIC = "movement_detect_pic"
const val ALARM_MESSAGE = "alarm_message"
const val INITIATIVE_MESSAGE = "initiative_message"
