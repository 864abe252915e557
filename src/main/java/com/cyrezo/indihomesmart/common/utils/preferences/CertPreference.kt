package com.cyrezo.indihomesmart.common.utils.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Certificate pins per host ("sha256/..." values), as delivered by remote config. Each save
 * replaces all pins stored before.
 */
class CertPreference(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun saveCert(pins: List<Pair<String, Set<String>>>) {
        val editor = preferences.edit().clear()
        pins.groupBy({ it.first }, { it.second })
            .forEach { (host, sets) -> editor.putStringSet(host, sets.flatten().toSet()) }
        editor.apply()
    }

    /** The pins stored for [host], or null when none are. */
    fun getCert(host: String): Set<String>? = preferences.getStringSet(host, null)?.toSet()

    companion object {
        private const val PREFERENCES_NAME = "CertPreference"
    }
}
