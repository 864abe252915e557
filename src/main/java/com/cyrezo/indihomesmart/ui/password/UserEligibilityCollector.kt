/*
 * Sets the info text on the password screen from the login eligibility result; the loading and
 * failure states leave the screen unchanged.
 */
package com.cyrezo.indihomesmart.ui.password

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.ui.login.UserEligibilityUiState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class UserEligibilityCollector(private val activity: SetPasswordActivity) :
    FlowCollector<UserEligibilityUiState> {
    override suspend fun emit(value: UserEligibilityUiState) {
        when (value) {
            is UserEligibilityUiState.ShowLoading -> {

            }

            is UserEligibilityUiState.OnSuccess -> {
                // Logs the flag, or null when data is missing.
                Timber.tag("CHECK").i(value.data?.passwordValidation.toString())
                // Only an explicit true picks the first text; false and null both fall through to
                // the update description.
                if (value.data?.passwordValidation == true){
                    activity.binding.tvInfo.text = activity.getString(R.string.buat_kata_sandi_baru_untuk_akun_anda)
                }else{
                    activity.binding.tvInfo.text = activity.getString(R.string.update_password_desc)
                }
            }

            is UserEligibilityUiState.OnFailed -> {

            }
        }
    }

}
