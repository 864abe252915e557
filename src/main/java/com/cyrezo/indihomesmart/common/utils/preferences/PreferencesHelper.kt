/*
 * Reads and writes typed values in one private preferences file, stored under each enum constant's
 * name. Reads fall back to defaults.
 */
package com.cyrezo.indihomesmart.common.utils.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Flags and timestamps kept in their own preferences file, keyed by [PreferencesKey] name.
 */
class PreferencesHelper(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as false.
     */
    fun getBoolean(key: PreferencesKey): Boolean = preferences.getBoolean(key.name, false)

    /**
     * Same effect as setBoolean.
     */
    fun putBoolean(key: PreferencesKey, value: Boolean) = setBoolean(key, value)

    fun setBoolean(key: PreferencesKey, value: Boolean) {
        // apply() updates memory at once, so a later get sees the value, and it writes to disk
        // afterwards.
        preferences.edit().putBoolean(key.name, value).apply()
    }

    /**
     * A missing key reads as 0.
     */
    fun getLong(key: PreferencesKey): Long = preferences.getLong(key.name, 0L)

    fun setLong(key: PreferencesKey, value: Long) {
        preferences.edit().putLong(key.name, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "AppPreferences"
    }
}
