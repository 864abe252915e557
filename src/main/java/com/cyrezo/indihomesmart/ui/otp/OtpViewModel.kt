/*
 * Runs the OTP screen's resend countdown and masks a phone number or email for display.
 * startTimerResendOtp collects a one-second countdown flow in viewModelScope and stores each
 * formatted "(mm:ss)" string in the countdown state. The flow itself sets the resend-enabled flag
 * when it reaches zero, and disableResendOtp clears that flag again. The masking helpers are plain
 * string functions over their input.
 */
package com.cyrezo.indihomesmart.ui.otp

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

class OtpViewModel : BaseOtpViewModel() {

    private val _resendOtpCountDown = MutableStateFlow("")
    val resendOtpCountDown: MutableStateFlow<String> get() = _resendOtpCountDown

    private val _isResendOtpEnable = MutableStateFlow(false)
    val isResendOtpEnable : StateFlow<Boolean>
        get() = _isResendOtpEnable

    /**
     * Countdown length in seconds, and also the first value emitted before any delay.
     */
    val delayResendOtp = 30

    fun startTimerResendOtp() {
        viewModelScope.launch {
            resendOtpCountDown().collect { resendCount ->
                _resendOtpCountDown.value = resendCount
            }
        }
    }

    // Emits the remaining time as "(mm:ss)" once per second and enables resend when it reaches zero.
    private fun resendOtpCountDown(): Flow<String> {
        // Emits 30 at once, then 29 down to 0 after a one-second delay each, so "(00:00)" arrives
        // 30 seconds after collection starts; conflate lets a slow collector skip stale values.
        val countDown = (delayResendOtp - 1 downTo 0).asFlow()
            .onEach { delay(1000) }
            .onStart { emit(delayResendOtp) }
            .conflate()

        return countDown.transform {
            var sec: String
            // Example: 75 gives "(01:15)". With the 30-second delay only the else branch runs, so
            // 5 gives "(00:05)".
            if (it >= 60) {
                val minutes = it / 60
                val seconds = it % 60
                val minutesString = if (minutes > 9) {
                    "$minutes"
                } else {
                    "0$minutes"
                }
                val secondsString = if (seconds > 9) {
                    "$seconds"
                } else {
                    "0$seconds"
                }
                sec = "($minutesString:$secondsString)"
            } else {
                val secondString = if (it < 10) {
                    "0$it"
                } else {
                    "$it"
                }
                sec = "(00:$secondString)"
            }
            emit(sec)

            if (it == 0) _isResendOtpEnable.value = true
        }
    }

    fun censorMsisdn(msisdn: String?): String {
        Timber.tag("CEK_MSISDN").i(msisdn)
        if (msisdn != null && msisdn.length > 4) {
            var censoredMsisdn = msisdn.substring(0, 4)
            // Adds length minus six stars; for a five-character input the range is empty and no
            // star is added.
            for (i in 4 until msisdn.length - 2) {
                censoredMsisdn += "*"
            }
            // Appends the last two digits after the stars, so "081234567890" becomes
            // "0812******90". Null or up to four characters gives "".
            val replaceNo = msisdn.substring(msisdn.length - 2, msisdn.length)
            return censoredMsisdn + replaceNo
        }
        return ""
    }

    fun maskingEmail(email: String): String {
        val mail = email.substringBefore("@")
        val extension = email.substringAfter("@")

        val maskingEmail = if (mail.length >= 6) {
            mail.replaceRange(3, mail.length - 2, "***")
        } else {
            mail.replace(mail, "*".repeat(mail.length))
        }

        return "$maskingEmail@$extension"
    }

    fun disableResendOtp() {
        _isResendOtpEnable.value = false
    }
}
