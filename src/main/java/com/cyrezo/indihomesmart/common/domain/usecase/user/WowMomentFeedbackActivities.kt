package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.domain.model.UserActivityData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<UserActivityData>>.emitActivities(activities: List<UserActivityData>) {
    emit(activities)
}
