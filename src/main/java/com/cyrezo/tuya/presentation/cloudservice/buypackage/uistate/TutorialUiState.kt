/*
 * Sealed UI states for fetching tutorials: loading, the received tutorial list, or an error
 * message; being sealed, a `when` over them can be exhaustive.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate

import com.cyrezo.indihomesmart.common.data.source.remote.response.DataTutorial

sealed class TutorialUiState{
    object ShowLoading : TutorialUiState()
    data class ShowTutorial(val data: List<DataTutorial>) : TutorialUiState()
    data class CommonError(val errorMessage: String) : TutorialUiState()
}
