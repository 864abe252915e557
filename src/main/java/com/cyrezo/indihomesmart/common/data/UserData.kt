/*
 * Holds a user's profile, tokens and flags in memory, mirrored to the private "UserData"
 * SharedPreferences file. Fields are loaded from preferences at construction and by
 * reloadFromSharedPref. Callers change fields and then call save, which commits them all
 * synchronously. The inner UserLiveData emits this same instance, reloading and re-emitting when
 * it becomes active and whenever any key in the file changes while observed. clear wipes the file
 * and reloads, so fields fall back to their defaults.
 */
package com.cyrezo.indihomesmart.common.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import timber.log.Timber

class UserData(context: Context) {

    private val sp = context.getSharedPreferences("UserData", Context.MODE_PRIVATE)
    /**
     * Built before the fields below get their defaults and before init reloads them, so its value
     * is this live object, not a snapshot.
     */
    val liveData = UserLiveData()

    var fullName: String? = null
    var gender: String? = null
    var birthDate: String? = null
    var msisdn: String = ""
    var email: String? = null

    var profile: String? = null
    var city: String? = null
    var address: String? = null
    var indihomeToken: String? = null
    var googleEmail: String? = null
    var googleID: String? = null
    var id = ""
    var username: String? = null
    var authToken: String? = null
    var userPublicId: String? = null
    var ezvizToken: String? = null
    var currentNdMain: String? = null
    var isNdmainVerified = false
    var ndmainVerificationStatus: String? = null
    var wifiConfig: Pair<String, String>? = null
    var sharedId: Int? = 0
    val stringSharedId: String
        get() {
            // Example: 0 gives "" and 42 gives "42".
            return if (sharedId == 0) "" else sharedId.toString()
        }
    var isSendRatingShown = false
    var isSendNPSRatingShown = false
    var tuyaUserName: String? = null
    var tuyaPassword: String? = null
    var tuyaHomeId: Long = 0
    //ICODE
    var pncToken:String? = null
    var fcmToken:String? = null
    var password:String? = null
    var icodeAccountPass:Int = 0
    var icodeSerialNo:String? = null
    var icodeAccountId:Int = 0

    /**
     * Runs after every field above has its default, so stored values overwrite those defaults.
     */
    init {
        Timber.d("init called")
        reloadFromSharedPref()
    }

    /**
     * Inner so it can reach sp and reload the outer instance.
     */
    inner class UserLiveData : LiveData<UserData>() {

        init {
            Timber.d("init called")
            value = this@UserData
        }

        /**
         * Kept in a field because SharedPreferences holds registered listeners weakly. It reloads
         * every field rather than only the changed key, then re-emits the same instance.
         */
        private val preferenceChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                Timber.d("OnSharedPreferenceChangeListener")
                reloadFromSharedPref()
                postValue(this@UserData)
            }

        override fun onActive() {
            super.onActive()
            Timber.d("onActive")
            // Reloading before registering picks up writes made while no observer was active.
            reloadFromSharedPref()
            postValue(this@UserData)
            sp.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        override fun onInactive() {
            sp.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
            Timber.d("onInactive")
            super.onInactive()
        }
    }

    /**
     * Missing keys give null, 0, false or "" defaults. msisdn and id are non-null, so they fall
     * back to "".
     */
    fun reloadFromSharedPref() {
        fullName = sp.getString("fullName", null)
        gender = sp.getString("gender", null)
        birthDate = sp.getString("birthDate", null)
        msisdn = sp.getString("msisdn", null) ?: ""
        email = sp.getString("email", null)
        profile = sp.getString("profile", null)
        city = sp.getString("city", null)
        address = sp.getString("address", null)
        indihomeToken = sp.getString("indihomeToken", null)
        googleEmail = sp.getString("googleEmail", null)
        googleID = sp.getString("googleID", null)
        id = sp.getString("id", null) ?: ""
        // userPublicId and username become "" rather than null when absent, unlike the other
        // nullable strings.
        userPublicId = sp.getString("userPublicId", null) ?: ""
        username = sp.getString("username", null) ?: ""
        authToken = sp.getString("authToken", null)
        ezvizToken = sp.getString("ezvizToken", null)
        currentNdMain = sp.getString("currentNdMain", null)
        pncToken = sp.getString("pncToken",null);
        fcmToken = sp.getString("fcmToken",null);
        icodeAccountPass = sp.getInt("icodeAccountPass",0);
        icodeSerialNo = sp.getString("icodeSerialNo",null);
        password = sp.getString("password",null);
        icodeAccountId = sp.getInt("icodeAccountId",0);
        sharedId = sp.getInt("sharedId", 0)
        isNdmainVerified = sp.getBoolean("isNdmainVerified", false)
        // getString throws if the key holds another type. The status is then derived from
        // isNdmainVerified, which must already be read, and written back so later reads succeed.
        ndmainVerificationStatus = try {
            sp.getString("ndmainVerificationStatus", null)
        } catch (e: Exception) {
            val status = if (isNdmainVerified) "verified" else "unverified"
            sp.edit().putString("ndmainVerificationStatus", status).apply()
            status
        }
        tuyaUserName = sp.getString("tuyaUserName", null)
        tuyaPassword = sp.getString("tuyaPassword", null)
        // Stored as two parts joined by "<>". For example, "ssid<>key" gives Pair("ssid", "key"),
        // and "a<>b<>c" keeps only "a" and "c".
        wifiConfig = if (sp.contains("wifiConfig")) {
            sp.getString("wifiConfig", null)?.split("<>")?.let {
                if (it.isNotEmpty()) Pair(it.first(), it.last()) else null
            }
        } else {
            null
        }
        isSendRatingShown = sp.getBoolean("isSendRatingShown", false)
        // The key spelling differs from the property name, but save uses the same key.
        isSendNPSRatingShown = sp.getBoolean("isSendNpsRatingShown", false)
        tuyaHomeId = sp.getLong("tuyaHomeId", 0)
    }

    /**
     * Blocks until written. putString with null removes the key, so null fields read back as null.
     * The write also triggers the change listener.
     */
    fun save() {
        sp.edit(commit = true) {
            putString("fullName", fullName)
            putString("gender", gender)
            putString("birthDate", birthDate)
            putString("msisdn", msisdn)
            putString("email", email)
            putString("profile", profile)
            putString("city", city)
            putString("address", address)
            putString("indihomeToken", indihomeToken)
            putString("googleEmail", googleEmail)
            putString("googleID", googleID)
            putString("id", id)
            putString("userPublicId", userPublicId)
            putString("username", username)
            putString("authToken", authToken)
            putString("ezvizToken", ezvizToken)
            putString("currentNdMain", currentNdMain)
            putBoolean("isNdmainVerified", isNdmainVerified)
            putString("ndmainVerificationStatus", ndmainVerificationStatus)
            putString("password",password);
            putString("pncToken",pncToken);
            putString("fcmToken",fcmToken);
            putString("icodeSerialNo",icodeSerialNo);
            putInt("icodeAccountId",icodeAccountId);
            putInt("icodeAccountPass",icodeAccountPass);
            // A null sharedId is stored as 0 and reads back as 0.
            putInt("sharedId", sharedId?:0)
            putString("tuyaUserName", tuyaUserName)
            putString("tuyaPassword", tuyaPassword)
            // When wifiConfig is null the key is left untouched, so an earlier saved pair survives
            // and is reloaded. Only clear removes it.
            if (wifiConfig != null) {
                putString("wifiConfig", "${wifiConfig?.first}<>${wifiConfig?.second}")
            }
            putBoolean("isSendRatingShown", isSendRatingShown)
            putBoolean("isSendNpsRatingShown", isSendNPSRatingShown)
            putLong("tuyaHomeId", tuyaHomeId)
        }
    }

    fun clear() {
        // Also removes lastSeenNotification. The reload then resets the in-memory fields to
        // defaults.
        sp.edit(commit = true) { clear() }
        reloadFromSharedPref()
    }

    fun saveLastSeenNotification(timeMillis: Long) {
        // save never writes this key, so it is only changed here or by clear.
        sp.edit(commit = true) { putLong("lastSeenNotification", timeMillis) }
    }

    /**
     * Returns 0 when nothing is stored.
     */
    fun getLastSeenNotification() = sp.getLong("lastSeenNotification", 0)
}
