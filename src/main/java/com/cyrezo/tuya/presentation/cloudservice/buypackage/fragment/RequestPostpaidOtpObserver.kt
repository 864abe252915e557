/*
 * Passes each postpaid OTP request state from the OTP view model to a RequestPostpaidOtpCollector,
 * suspending until collection ends.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

class RequestPostpaidOtpObserver(private val postpaidFragment: PaymentMethodPostpaidFragment){


    suspend fun observe() {
        postpaidFragment.otpViewModel.requestPostpaidOtpUIState.collect(RequestPostpaidOtpCollector(postpaidFragment))
    }
}
