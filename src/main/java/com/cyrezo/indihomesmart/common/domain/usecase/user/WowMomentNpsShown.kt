package com.cyrezo.indihomesmart.common.domain.usecase.user

import com.cyrezo.indihomesmart.common.domain.model.UserActivityData
import kotlinx.coroutines.flow.FlowCollector

/** Emit true kalau minimal 3 hari unik dan NPS rating belum pernah ditampilkan. */
internal suspend fun FlowCollector<Boolean>.emitNpsShown(
    lastUnique3Days: List<UserActivityData>,
    interactor: UserInteractor
) {
    emit(
        lastUnique3Days.size >= 3 && !interactor.userData.isSendNPSRatingShown
    )
}
