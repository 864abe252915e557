/*
 * Declares action strings for camera alarm-interval, defence and alarm settings, all under one
 * shared settings prefix.
 */
package com.cyrezo.icode

const val P2P_GET_ALARM_INTERVAL = "com.cyrezo.indihome.smart.setting.P2P_GET_ALARM_INTERVAL"

const val P2P_SET_ALARM_INTERVAL = "com.cyrezo.indihome.smart.setting.P2P_SET_ALARM_INTERVAL"

const val P2P_SET_DEFENCE = "com.cyrezo.indihome.smart.setting.P2P_SET_DEFENCE"

const val P2P_ALARM = "com.cyrezo.indihome.smart.setting.P2P_ALARM"

const val  P2P_ALARM_WIGHTIME  = "com.cyrezo.indihome.smart.setting.P2P_ALARM_WIGHTIME"
