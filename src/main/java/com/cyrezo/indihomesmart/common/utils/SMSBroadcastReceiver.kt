/*
 * Receives SMS Retriever broadcasts and passes the one-time code to a listener set through
 * setListener, or reports that retrieval timed out. Without a listener, both success and timeout
 * are ignored.
 */
package com.cyrezo.indihomesmart.common.utils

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
            val extras = intent.extras
            // Both the extras and the status are expected on this action; if either is missing,
            // this line throws.
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status?
            when (status!!.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (otpReceiver != null && message != null) {
                        // Extract one-time code from the message
                        val otpPattern = "Kode OTP IndihomeSmart anda (.*),.*".toRegex()
                        // replace keeps only the captured group when the pattern matches, e.g.
                        // "Kode OTP IndihomeSmart anda 123456, abc" gives "123456"; text that
                        // doesn't match is passed on unchanged.
                        val otp = otpPattern.replace(message, "$1")
                        otpReceiver?.onOTPReceived(otp)
                    }
                }
                CommonStatusCodes.TIMEOUT -> if (otpReceiver != null) {
                    // Waiting for SMS timed out
                    otpReceiver!!.onOTPTimeOut()
                }
            }
        }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String?)
        fun onOTPTimeOut()
    }
}
