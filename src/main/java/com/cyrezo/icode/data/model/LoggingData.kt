/*
 * Pairs a value with a message, serialized by the given Gson.
 */
package com.cyrezo.icode.data.model

import com.google.gson.Gson

data class LoggingData(
    val value: Int,
    val message: String
) {
    fun toJson(gson: Gson): String = gson.toJson(this)
}
