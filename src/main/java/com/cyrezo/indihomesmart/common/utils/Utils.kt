/*
 * Builds a device label from Build. It returns only the upper-cased model when the model already
 * starts with the manufacturer, ignoring case. Otherwise it returns the upper-cased manufacturer
 * followed by the model.
 */
package com.cyrezo.indihomesmart.common.utils

import android.os.Build
import java.util.Locale

fun getDeviceBrand(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val uppercaseLocale = Locale.getDefault()

    return if (model.lowercase(uppercaseLocale).startsWith(manufacturer.lowercase(uppercaseLocale))) {
        model.uppercase(uppercaseLocale)
    } else {
        "${manufacturer.uppercase(uppercaseLocale)} $model"
    }
}
