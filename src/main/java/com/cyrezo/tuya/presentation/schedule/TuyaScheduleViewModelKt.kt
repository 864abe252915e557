/*
 * Shared schedule constants: on/off labels, Indonesian day names starting Sunday, and a day mask.
 */
@file:JvmName("TuyaScheduleViewModelKt")

package com.cyrezo.tuya.presentation.schedule

val STATUS = listOf("ON","OFF")

val DAYS = listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

/**
 * Seven DAY_ON flags, the same count as DAYS.
 */
internal const val EVERYDAY_LOOPS = "1111111"

internal const val DAY_ON = '1'
