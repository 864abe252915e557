/*
 * Formats, masks, validates and hashes strings for display, input and login. Every method works
 * only on its arguments. Prices become dotted rupiah text, and emails and phone numbers are partly
 * starred. Android Patterns checks emails and URLs. Passwords are salted and turned into SHA-512
 * hex through the private hashString.
 */
package com.cyrezo.indihomesmart.common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cyrezo.indihomesmart.common.R
import java.security.MessageDigest

class StringFormatter {
    fun setRequiredText(text: String, ctx: Context): SpannableString {
        // The asterisk is appended first so the span can cover just the last character.
        // SPAN_EXCLUSIVE_INCLUSIVE extends the red colour to any text later inserted at the end.
        val styledText = SpannableString("$text*")
        styledText.apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.primaryRed40)),
                length - 1,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return styledText
    }

    fun toIDR(price: Int): String {
        val priceString = price.toString()
        val idrFormat = StringBuilder()
        val priceLength = priceString.length
        var count = 0
        var dotCount = 0
        // Digits are copied right to left, and a dot follows every third one unless that digit is
        // the leading one. So 1234567 builds 765.432.1, which reversed gives Rp1.234.567, while
        // 123456 gives Rp123.456 with no leading dot.
        for (index in priceLength - 1 downTo 0) {
            count++
            idrFormat.append(priceString[index])
            if (++dotCount == 3 && count - 1 != priceLength - 1) {
                idrFormat.append(".")
                dotCount = 0
            }
        }
        return "Rp" + idrFormat.reverse()
    }

    /**
     * A null argument becomes the text null, which has no @ and so fails the pattern.
     */
    fun isValidEmail(email: CharSequence?): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()

    fun isWebLink(message: CharSequence?): Boolean {
        return Patterns.WEB_URL.matcher(message.toString()).matches()
    }

    fun extractLink(message: String): String {
        val matcher = Patterns.WEB_URL.matcher(message)
        val result = StringBuilder()
        // Every URL found is concatenated with no separator, and a message with no link yields an
        // empty string.
        while (matcher.find()) {
            val link = matcher.group()
            result.append(link)
        }
        return result.toString()
    }

    fun maskingEmail(email: String): String {
        val username = email.substringBefore("@")
        val domain = email.substringAfter("@")

        // Usernames of six or more characters keep their first three and last two characters, so
        // abcdefg becomes abc***fg. Shorter ones are fully starred, so abc gives ***. The domain
        // part is kept as is.
        val maskedUsername = if (username.length >= 6) {
            username.replaceRange(3, username.length - 2, "***")
        } else {
            val star = StringBuilder()
            for (i in 1..username.length) {
                star.append("*")
            }
            username.replace(username, star.toString())
        }
        return "$maskedUsername@$domain"
    }

    fun copyText(activity: Activity, textToCopy: String, successMessage: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(textToCopy, textToCopy)
        // With a null clipboard service the copy is skipped, but the toast is still shown.
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT)
            .show()
    }

    fun generateSaltedSHA512(pwd: String, frontSalt: String, backSalt: String): String {
        val saltedHash = "$frontSalt$pwd$backSalt"
        return hashString(saltedHash, "SHA-512")
    }

    private fun hashString(input: String, algorithm: String): String {
        return MessageDigest
            .getInstance(algorithm)
            .digest(input.toByteArray())
            .fold("", { str, it -> str + "%02x".format(it) })
    }

    fun maskingMsisdn(msisdn: String): String {
        // The first two and last two characters stay and each middle one becomes a star, so
        // 0812345 gives 08***45. Input shorter than four characters makes substring throw.
        val type = msisdn.substring(2, msisdn.length - 2)
        var masked = ""
        for (char in type) {
            masked += "*"
        }
        return msisdn.replaceRange(2, msisdn.length - 2, masked)
    }

    // Rejects input containing surrogate characters (e.g. emoji) or spaces
    val emojiFilter = InputFilter { source, start, end, _, _, _ ->
        for (index in start until end) {
            val type = Character.getType(source[index]).toByte()
            if (type == Character.SURROGATE || source.contains(" ")) {
                return@InputFilter ""
            }
        }
        // Returning null accepts the typed text unchanged, while the empty string above drops the
        // whole inserted range.
        return@InputFilter null
    }
}
