/*
 * Derives a short Base64 code for each signing signature of the app's own package. Because the
 * class is a ContextWrapper, packageName and packageManager come from the context passed in. The
 * getter reads the signatures and passes each one, with the package name, through the companion's
 * hash, collecting the results.
 */
package com.cyrezo.indihomesmart.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import timber.log.Timber

class AppSignatureHelper(context: Context?) : ContextWrapper(context) {
    /**
     * Get all the app signatures for the current package
     */

    val appSignatures: ArrayList<String>
        get() {
            // A new list is built on every read of the property; if the package lookup throws
            // NameNotFoundException, the list comes back empty.
            val appCodes = ArrayList<String>()
            try {
                // Get all package signatures for the current package
                @SuppressLint("PackageManagerGetSignatures") val packageName = packageName
                val packageManager = packageManager
                val signatures = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures

                Timber.tag("SMSHASH_PACKAGE_NAME").i(packageName)
                for (signature in signatures) {
                    Timber.tag("SMSHASH_SIGNATURES").i(signature.toCharsString())
                    // Each signature yields one code, so an app with two signatures gives two
                    // entries; a null hash is skipped.
                    val hash = hash(packageName, signature.toCharsString())
                    if (hash != null) {
                        appCodes.add(String.format("%s", hash))
                    }
                    Timber.tag("SMSHASH_APP_CODES").i(appCodes.toString())
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return appCodes
        }

    companion object {
        private const val HASH_TYPE = "SHA-256"
        private const val NUM_HASHED_BYTES = 9
        private const val NUM_BASE64_CHAR = 11

        private fun hash(packageName: String, signature: String): String? {
            // The package name and the signature characters are joined by a single space and
            // hashed as UTF-8.
            val appInfo = "$packageName $signature"
            try {
                val messageDigest = MessageDigest.getInstance(HASH_TYPE)
                messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
                var hashSignature = messageDigest.digest()

                // truncated into NUM_HASHED_BYTES
                hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES)
                // encode into Base64
                var base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
                // The 32-byte SHA-256 digest is cut to 9 bytes, which Base64 encodes as 12
                // characters (4 per 3 bytes, so no padding is needed); keeping 11 drops the last
                // one.
                base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR)

                return base64Hash
            } catch (e: NoSuchAlgorithmException) {
            }
            return null
        }
    }
}
