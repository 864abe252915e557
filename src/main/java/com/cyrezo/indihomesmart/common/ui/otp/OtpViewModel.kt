/*
 * Drives the OTP screen's resend control: startTimerResendOtp collects a once-per-second countdown
 * into resendOtpCountDown as "(mm:ss)" text and, at zero, sets isResendOtpEnable to true.
 * disableResendOtp sets it back to false, so a resend can disable the button and restart the
 * timer. The other functions mask a phone number or email address for display.
 */
package com.cyrezo.indihomesmart.common.ui.otp

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class OtpViewModel : BaseOtpViewModel() {

    private val _resendOtpCountDown = MutableStateFlow("")
    val resendOtpCountDown = _resendOtpCountDown

    private val _isResendOtpEnable = MutableStateFlow(false)
    val isResendOtpEnable: StateFlow<Boolean> = _isResendOtpEnable

    /**
     * Countdown length in seconds; the first value emitted is this number itself.
     */
    val delayResendOtp = 30

    fun startTimerResendOtp() {
        viewModelScope.launch {
            resendOtpCountDown().collect {
                _resendOtpCountDown.value = it
            }
        }
    }

    private fun resendOtpCountDown(): Flow<String> {
        // Emits 30 at once, then 29 down to 0 with a one-second delay before each, so 0 arrives
        // after about 30 seconds; conflate keeps only the latest value when the collector lags.
        val countDownFlow = (delayResendOtp - 1 downTo 0).asFlow()
            .onEach { delay(1000) }
            .onStart { emit(delayResendOtp) }
            .conflate()

        return flow {
            countDownFlow.collect { time ->
                if (time >= 60) {
                    val minute = time / 60
                    val second = time % 60

                    val formatMinute: String = if (minute > 9)
                        minute.toString()
                    else "0$minute"

                    val formatSecond: String = if (second > 9)
                        second.toString()
                    else "0$second"
                    emit("(${formatMinute}:${formatSecond})")

                } else {

                    val tmp = if (time < 10) "0$time" else "$time"
                    emit("(00:$tmp)")
                }
                if (time == 0) {
                    _isResendOtpEnable.value = true
                }
            }
        }
    }

    fun censorMsisdn(
        msisdn: String
    ): String {

        var result = ""
        // Throws when msisdn has fewer than 4 characters. 12 digits give 4 kept, 6 stars, then the
        // last 2: 12 characters.
        result = msisdn.substring(0, 4)
        for (index in 4 until msisdn.length - 2) {
            result += "*"
        }
        result += msisdn.substring(msisdn.length - 2, msisdn.length)

        return result
    }

    fun maskingEmail(
        email: String
    ): String {
        // Without an @, both calls return the whole string, so "abc" becomes "***@abc".
        val name = email.substringBefore("@")
        val domain = email.substringAfter("@")

        val rname: String

        // Names of four or more characters keep all but the last four, e.g. "abcdefg" becomes
        // "abc****"; shorter ones become all stars.
        if (name.length >= 4) {
            val hideSymbol = "****"
            val unmaskedLength = name.length - 4
            val replaceRange = unmaskedLength until name.length
            rname = name.replaceRange(replaceRange, hideSymbol)
        } else {

            val stringBuilder = StringBuilder()
            for (i in 1..name.length) {
                stringBuilder.append("*")
            }

            val replacementString = stringBuilder.toString()

            rname = name.replace(name, replacementString)
        }

        return "$rname@$domain"
    }

    fun disableResendOtp() {
        _isResendOtpEnable.value = false
    }
}
