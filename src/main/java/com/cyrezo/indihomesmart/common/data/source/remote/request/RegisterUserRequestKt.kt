/*
 * Formats the current time as yyyy-MM-dd. The JvmName lets Java callers reach it as
 * RegisterUserRequestKt.getCurrentDate().
 */
@file:JvmName("RegisterUserRequestKt")

package com.cyrezo.indihomesmart.common.data.source.remote.request

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getCurrentDate(): String {
    // A fresh formatter is made on each call, so no instance is shared between threads.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(Date(System.currentTimeMillis()))
}
