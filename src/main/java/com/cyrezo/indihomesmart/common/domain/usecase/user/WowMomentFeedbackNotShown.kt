package com.cyrezo.indihomesmart.common.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitFeedbackNotShown() {
    emit(false)
}
