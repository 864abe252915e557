/*
 * Holds iCode camera account state in mutable fields mirrored to a private SharedPreferences file.
 * The constructor loads the fields; callers change them, then call save() to write them
 * synchronously. clear() wipes the file and resets the fields to their defaults.
 */
package com.cyrezo.icode.data

import android.content.Context
import android.content.SharedPreferences

class ICodeData(context: Context) {

    private val sp: SharedPreferences =
            context.getSharedPreferences("IcodeCamAccount", Context.MODE_PRIVATE)

    var icodeCode1: Int = -1

    var icodeCode2: Int = -1

    var icodeSessionId1: String? = null

    var icodeSessionId2: String? = null

    var icodeUserId: String? = null

    var lastiCodeLogin: Long? = null

    init {
        reloadFromSharedPref()
    }

    fun reloadFromSharedPref() {
        icodeCode1 = sp.getInt("code1", -1)
        icodeCode2 = sp.getInt("code2", -1)

        icodeSessionId1 = sp.getString("icodeSessionId1", null)
        icodeSessionId2 = sp.getString("icodeSessionId2", null)
        icodeUserId = sp.getString("icodeUserId", null)

        // After loading this is never null: a missing key gives 0, and save() writes a null value
        // as 0.
        lastiCodeLogin = sp.getLong("lastICodeLogin", 0L)
    }

    fun save() {
        sp.edit().apply {
            putInt("code1", icodeCode1)
            putInt("code2", icodeCode2)

            putString("icodeSessionId1", icodeSessionId1)
            putString("icodeSessionId2", icodeSessionId2)

            putString("icodeUserId", icodeUserId)

            putLong("lastICodeLogin", lastiCodeLogin ?: 0L)

            commit()
        }
    }

    fun clear() {
        // Reloading after the wipe resets the fields to -1, null and 0 instead of leaving stale
        // values in memory.
        sp.edit().clear().commit()
        reloadFromSharedPref()
    }
}
