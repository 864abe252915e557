package com.cyrezo.indihomesmart.common.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitMoreThan2Unique(isMoreThan2Unique: Boolean) {
    emit(isMoreThan2Unique)
}
