/*
 * Derives flags from each stored activity string: its kind from keywords, and the tuya and camera
 * flags from the second and third dash-separated parts.
 */
package com.cyrezo.indihomesmart.common.domain.usecase.mapper

import com.cyrezo.indihomesmart.common.data.source.local.entity.UserActivityEntity
import com.cyrezo.indihomesmart.common.domain.model.UserActivityData
import com.cyrezo.indihomesmart.common.domain.model.UserActivityType

object UserActivityDataMapper {
    fun mapToDataModel(
        response: List<UserActivityEntity>
    ): List<UserActivityData> = response.map {
        var activityType = UserActivityType.NONE
        var broadCastName = false
        var controlType: Boolean = false

        if (it.activity != null) {
            // These checks run in order, so a string containing both "Pair" and "Control" is typed
            // PAIR. A null activity keeps NONE and both flags false.
            if (it.activity.contains("Pair")) {
                activityType = UserActivityType.PAIR
            } else if (it.activity.contains("Control")) {
                activityType = UserActivityType.CONTROL
            }

            val list = it.activity.split("-")

            try {
                // For "Control-tuya", list[1] sets isTuya true before list[2] throws. The catch
                // keeps that value and leaves isCamera false.
                broadCastName = list[1] == "tuya"
                controlType = list[2] == "camera"
            } catch (exception: IndexOutOfBoundsException) {
                exception.printStackTrace()
            }
        }

        UserActivityData(
            type = activityType,
            deviceId = it.identifier.orEmpty(),
            isTuya = broadCastName,
            isCamera = controlType,
            created = it.createdAt
        )
    }
}
