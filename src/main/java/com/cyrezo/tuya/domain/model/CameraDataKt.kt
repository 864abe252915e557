/*
 * Data point ids that CameraData compares against map keys and schema ids, together with the siren
 * volume and duration ids.
 */
@file:JvmName("CameraDataKt")

package com.cyrezo.tuya.domain.model

const val DPID_HUMAN_FILTER_BODY = "170"
const val DPID_SIREN_SWITCH = "159"
const val DPID_MOTION_TRACKING = "161"
const val DPID_NIGHT_VISION_V2 = "124"

const val DPID_SIREN_VOLUME = "195"
const val DPID_SIREN_DURATION = "194"
