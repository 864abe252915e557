/*
 * Handles SMS Retriever broadcasts and passes an extracted OTP, or a timeout, to the one listener
 * set through setListener. If no listener has been set, both outcomes are silently dropped.
 */
package com.cyrezo.indihomesmart.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {

    private var otpReceiver: OTPReceiveListener? = null

    fun setListener(receiver: OTPReceiveListener) {
        otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val mExtras = intent.extras!!
            val mStatus = mExtras[SmsRetriever.EXTRA_STATUS] as Status
            // Status codes other than SUCCESS and TIMEOUT match no branch and trigger no callback.
            when (mStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get full SMS message.
                    val message = mExtras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (otpReceiver != null && message != null) {
                        // The greedy group captures everything between the fixed prefix and the
                        // last comma: "Kode OTP IndihomeSmart anda 4821, berlaku 5 menit" becomes
                        // "4821". If the message doesn't match, it is passed on unchanged.
                        val code = message.replace("Kode OTP IndihomeSmart anda (.*),.*".toRegex(), "$1");
                        otpReceiver?.onOTPReceived(code)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    otpReceiver?.onOTPTimeOut()
                }
            }
        }
    }

    /**
     * onOTPReceived gets the extracted text, and onOTPTimeOut fires when the retriever reports
     * TIMEOUT.
     */
    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)
        fun onOTPTimeOut()
    }
}
