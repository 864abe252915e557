/*
 * Links userData.msisdn to an Indibox account using a scanned code: linkIndiboxAccount runs the
 * remote call in viewModelScope, so the call is cancelled when the ViewModel is cleared, and
 * reports the outcome through onSuccess or onFailed.
 */
package com.cyrezo.indihomesmart.ui.profile.indibox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.RemoteDataSource
import com.cyrezo.indihomesmart.common.data.source.remote.network.ApiResponse

import kotlinx.coroutines.launch

class IndiboxViewModel(
    private val remote: RemoteDataSource,
    private val userData: UserData
) :
    ViewModel() {
    var useFlash = false

    fun linkIndiboxAccount(code: String, onSuccess: () -> Unit, onFailed: (String) -> Unit) {
        viewModelScope.launch {
            when (val response = remote.linkToIndibox(code, userData.msisdn)) {
                is ApiResponse.Success -> onSuccess()
                else -> {
                    // Any response that is not Success is read as Error; a 404 becomes a fixed
                    // prompt to rescan, and any other code passes the server message through.
                    response as ApiResponse.Error
                    onFailed(
                        if (response.errorCode == 404)
                            "QR Code tidak valid, buka kembali aplikasi IndiHome Smart TV dan pindai ulang QR Code."
                        else response.errorMessage
                    )
                }
            }
        }
    }
}
