// Stand-in for the app's REST backend: its in-memory state and rules (accounts, OTP codes, tokens,
// devices, sharing, messages and alarms, scenarios and schedules, orders, invoices and cloud packages).
// Every method returns the "data" part of a reply or throws ApiError; BackendServer does the HTTP.
// A new device takes what the device cloud (SimCloud) reports of it; every status change is pushed to the
// Realtime Database (its stand-in, FirebaseDatabase) where the app listens.
package com.cyrezo.stubs.backend

import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tuya.smart.home.sdk.SimCloud
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A rejected call: HTTP status, message and, when the app reads one, a whole error body. */
class ApiError(val http: Int, message: String, val body: Any? = null) : RuntimeException(message)

fun fail(http: Int, message: String, body: Any? = null): Nothing = throw ApiError(http, message, body)

private const val MINUTE = 60_000L
private const val HOUR = 60 * MINUTE
const val DAY = 24 * HOUR

private fun format(pattern: String, ms: Long, offsetHours: Int = 0, locale: Locale = Locale.US): String =
    SimpleDateFormat(pattern, locale).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(ms + offsetHours * HOUR))

fun iso(ms: Long) = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ms)

fun day(ms: Long, offsetHours: Int = 0) = format("yyyy-MM-dd", ms, offsetHours)

/** A time as the order screens show it, in Jakarta time: "05 Maret 2024, 14:30 WIB". */
fun shown(ms: Long) = format("dd MMMM yyyy, HH:mm", ms, 7, Locale("id", "ID")) + " WIB"

/** Start of a "yyyy-MM-dd" (or "yyyy-MM") day in UTC, or a plain millisecond value; null when absent. */
fun parseDay(text: String?): Long? {
    if (text.isNullOrBlank()) return null
    text.toLongOrNull()?.let { return it }
    val pattern = if (text.length <= 7) "yyyy-MM" else "yyyy-MM-dd"
    return runCatching {
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text.take(10))!!.time
    }.getOrElse { fail(400, "Format tanggal tidak valid: $text") }
}

/** A JSON array given as text ("[\"a\",\"b\"]") or a comma list ("a,b"). */
fun idList(text: String): List<String> =
    runCatching { JsonParser.parseString(text).asJsonArray.map { it.asString } }
        .getOrElse { text.split(',') }.map { it.trim().trim('"') }.filter { it.isNotEmpty() }

fun msisdnOf(text: String): String {
    val digits = text.filter { it.isDigit() }
    val local = if (digits.startsWith("62")) "0" + digits.drop(2) else digits
    if (!local.startsWith("0") || local.length !in 9..14) fail(400, "Nomor HP tidak valid")
    return local
}

class User(val id: String, var msisdn: String, var fullname: String, val createdAt: Long, val seq: Int) {
    val publicId = "PUB$seq"
    val referralCode = "REF$seq"
    val icodeAccountId = 700_000 + seq
    val icodeAccountPass = 100_000 + (seq * 7919) % 900_000
    val tuyaUsername = "ih-$id"
    val tuyaPassword = "tp-" + Integer.toHexString(id.hashCode())
    var gender = "Lainnya"
    var birthDate: String? = null
    var email: String? = null
    var password: String? = null
    var ndmain: String? = null
    var ndmainStatus: String? = null
    var googleEmail: String? = null
    var googleId: String? = null
    var fcmToken: String? = null
    var feedback = mutableListOf<Triple<Int?, Int?, String>>()
    var failedLogins = 0
    var lockedUntil = 0L
    var referralUsed = 0
    var referralPaid = 0
    /** Numbers and e-mail addresses this user proved by OTP, with the time. */
    val proven = mutableMapOf<String, Long>()
}

class Sharing(val id: Int, val owner: User, val username: String, var password: String, var relation: String,
              var privileges: JsonArray, val createdAt: Long) {
    var updatedAt = createdAt
    fun grants(serial: String) = privileges.any { it.asJsonObject["device_serial"]?.asString == serial }
}

class Session(val token: String, val user: User, val sharing: Sharing?, val deviceUser: String?)

class Otp(val code: String, val expiresAt: Long) {
    var tries = 0
}

class CloudSub(val product: CloudProduct, var invoiceNumber: String, var activateDate: Long, var expireTime: Long,
               val postpaid: Boolean) {
    var stopped = false
}

enum class Kind { CAMERA, SENSOR, GATEWAY }

class Device(val owner: User, val serial: String, var brand: String, var name: String, var category: String,
             val createdAt: Long) {
    var label = brand
    /** The product name, LAN address and MAC the device cloud reports for the device. */
    var product: String? = null
    var ip = ""
    var mac = ""
    var disableNotification: String? = null
    var cloudLocation = "public"
    var icodeDetail: JsonObject? = null
    var dbId: Int? = null
    var online = true
    var cloud: CloudSub? = null
    val status = linkedMapOf<String, Any?>()
    val functionNames = mutableMapOf<String, String>()
    /** Periods the main switch was on: [start, end] with end -1 while still on. */
    val onPeriods = mutableListOf<LongArray>()
    val kind
        get() = when {
            brand == "icode" || category == "sp" -> Kind.CAMERA
            category.startsWith("wg") -> Kind.GATEWAY
            else -> Kind.SENSOR
        }
    val switchCode get() = listOf("switch_1", "switch", "switch_led").firstOrNull { it in status }
    /** Rated power in watts: the reported cur_power when there is one, otherwise 10 W. */
    val ratedWatts get() = (status["cur_power"] as? Number)?.toDouble()?.takeIf { it > 0 } ?: 10.0
}

class DeviceEvent(val serial: String, val code: String, val value: String, val time: Long, val from: String)

class Message(val id: String, val user: User, val title: String, val text: String, val invoiceNumber: String?,
              val createdAt: Long, val link: String? = null) {
    var read = false
    var updatedAt = createdAt
}

class Alarm(val id: String, val user: User, val brand: String, val deviceId: String, val devSerial: String,
            val channelName: String, val pictureUrl: String, val pictureId: String?, val type: String, val time: Long) {
    var read = false
}

class Scenario(val id: Int, val user: User, var icon: String, var name: String, val isDefault: Boolean,
               var devices: JsonElement, var status: String, val createdAt: Long) {
    var updatedAt = createdAt
}

class Timer(val user: User, val serial: String, val category: String, val groupId: String, val name: String,
            val loops: String, val functions: JsonElement, val date: String, val time: String, val timerId: Long,
            val order: Int) {
    var status = 1
}

class History(val id: Int, val user: User, val type: String, val message: String, val time: Long)

class Invoice(val number: String, val id: Int, val user: User, val type: String, var deviceSerial: String,
              val createdAt: Long) {
    var cloudProduct: CloudProduct? = null
    var items: List<Pair<StoreProduct, Int>> = emptyList()
    var channel: PaymentChannel? = null
    var vaNumber = ""
    var amount = 0
    var fee = 0
    var status = "pending"
    var paymentStatus = "UNPAID"
    var expiresAt = createdAt + DAY
    var updatedAt = createdAt
    var referralCode: String? = null
    var voucherCode: String? = null
    var postpaid = false
    /** Bought on the web shop rather than in the app. */
    var rental = false
    var packageUntil: Long? = null
    var shippingStatus: String? = null
    var partnerCode: String? = null
    var trackingNumber: String? = null
    val shippingDates = mutableMapOf<String, Long>()
    val total get() = amount + fee
    val name get() = cloudProduct?.name ?: items.joinToString { it.first.name }
    /** The payment method object: the channel's, or a voucher's code, or the postpaid bill that the page shows as-is. */
    fun paymentRef() = channel?.ref() ?: voucherCode?.let { mapOf("channelCode" to it, "channelName" to "VOUCHER") }
        ?: mapOf("channelCode" to "POSTPAID", "channelName" to "Pascabayar")
}

class P2pAccount(val account: String, var password: String, val userId: String)

class BackendState(val catalogue: Catalogue, private val base: String) {
    /** Added to the wall clock, so a test can move time forward (OTP, invoice and package expiry). */
    var clockOffset = 0L
    fun now() = System.currentTimeMillis() + clockOffset

    private val random = SecureRandom()
    private var seq = 0
    private fun next() = ++seq
    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    private fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }

    private val users = mutableListOf<User>()
    private val sessions = mutableMapOf<String, Session>()
    private val otps = mutableMapOf<String, Otp>()
    private val pendingRegistrations = mutableMapOf<String, String>()
    private val pendingPasswords = mutableMapOf<String, String>()
    private val sharings = mutableListOf<Sharing>()
    private val devices = linkedMapOf<String, Device>()
    private val events = mutableListOf<DeviceEvent>()
    private val messages = mutableListOf<Message>()
    private val alarms = mutableListOf<Alarm>()
    private val scenarios = mutableListOf<Scenario>()
    private val timers = mutableListOf<Timer>()
    private val histories = mutableListOf<History>()
    private val invoices = linkedMapOf<String, Invoice>()
    private val usedVouchers = mutableSetOf<String>()
    private val icodeDbIds = mutableMapOf<String, Int>()
    private val pairingTokens = mutableMapOf<String, User>()
    private val pairedDevices = mutableMapOf<String, MutableList<Map<String, String>>>()
    private val indiboxCodes = mutableSetOf<String>()
    private val oauthCodes = mutableMapOf<String, String>()
    private val p2pAccounts = mutableMapOf<String, P2pAccount>()
    val lastOtps = mutableMapOf<String, String>()
    /** Pushes a device's status changes to the app a moment after they are made, as a device's report follows the reply to the command. */
    private val reporter = Executors.newSingleThreadScheduledExecutor { Thread(it, "device-reports").apply { isDaemon = true } }

    // ---------------------------------------------------------------- sessions and lookups

    fun session(token: String) = sessions[token]

    private fun open(user: User, deviceUser: String?, sharing: Sharing? = null): Session {
        val s = Session(hex(24), user, sharing, deviceUser)
        sessions[s.token] = s
        history(user, if (sharing == null) "login" else "login-user-sharing", s, "Masuk ke aplikasi")
        return s
    }

    private fun history(user: User, type: String, s: Session?, text: String) {
        val message = mapOf("username" to (s?.sharing?.username ?: user.fullname), "timestamp" to iso(now()),
            "message" to text, "ipUser" to null, "deviceUser" to s?.deviceUser, "location" to null)
        histories += History(next(), user, "activity@$type", GSON.toJson(message), now())
    }

    private fun byMsisdn(msisdn: String) = users.firstOrNull { it.msisdn == msisdnOf(msisdn) }
    private fun userOf(msisdn: String) = byMsisdn(msisdn) ?: fail(404, "Nomor HP belum terdaftar")
    private fun byEmail(email: String) = users.firstOrNull { it.email.equals(email.trim(), true) }

    /** The user a line number belongs to; the number must have been verified by that user. */
    private fun byNdmain(ndmain: String) = users.firstOrNull { it.ndmain == ndmain && it.ndmainStatus == "verified" }
        ?: fail(404, "Nomor layanan rumah tidak ditemukan")

    /** The session's own account; a msisdn sent with the call must be that account's. */
    private fun own(s: Session, msisdn: String? = null): User {
        if (!msisdn.isNullOrBlank() && msisdn != s.user.msisdn && msisdn != s.user.ndmain) fail(403, "Akses ditolak")
        return s.user
    }

    private fun owner(s: Session, msisdn: String? = null): User {
        if (s.sharing != null) fail(403, "Akun berbagi tidak dapat melakukan tindakan ini")
        return own(s, msisdn)
    }

    /** A message about an invoice links to it with the invoice's status then; times are whole seconds, as the app reads them. */
    private fun message(user: User, title: String, text: String, invoice: String? = null, status: String? = null) {
        val link = status?.let { "${base}invoice?invoiceNumber=${java.net.URLEncoder.encode(invoice, "UTF-8")}&status=$it" }
        messages += Message("MSG${next()}", user, title, text, invoice, now() / 1000 * 1000, link)
    }

    // ---------------------------------------------------------------- OTP

    private fun issueOtp(target: String) {
        val code = digits(6)
        otps[target] = Otp(code, now() + 5 * MINUTE)
        lastOtps[target] = code
        // The code is only printed to standard output and kept in lastOtps, where a caller of this
        // class can read it. The app's backend delivers it to the phone number or e-mail address
        // instead. Nothing here sends an SMS or a mail, so a caller must take the code from
        // lastOtps to get past any OTP step.
        println("OTP for $target: $code")
    }

    /** Checks and uses up the code; three wrong tries void it (401, as the app expects). */
    private fun checkOtp(target: String, code: String) {
        val otp = otps[target]
        if (otp == null || otp.expiresAt < now()) fail(400, "Kode OTP tidak berlaku, minta kode baru")
        if (otp.code != code.trim()) {
            if (++otp.tries >= 3) {
                otps.remove(target)
                fail(401, "Terlalu banyak percobaan, minta kode OTP baru")
            }
            fail(400, "Kode OTP salah")
        }
        otps.remove(target)
    }

    private fun proven(user: User, target: String) = (user.proven[target] ?: 0) > now() - 30 * MINUTE

    // ---------------------------------------------------------------- accounts

    /** The number is registered: the message ends with that account's e-mail, which the app shows as the address to log in with. */
    private fun taken(u: User): Nothing =
        fail(400, (u.email ?: u.googleEmail)?.let { "Nomor HP sudah terdaftar dengan email $it" } ?: "Nomor HP sudah terdaftar")

    private fun newUser(msisdn: String, fullname: String): User {
        byMsisdn(msisdn)?.let(::taken)
        if (fullname.isBlank()) fail(400, "Nama wajib diisi")
        val n = next()
        val user = User("USR$n", msisdnOf(msisdn), fullname.trim(), now(), n)
        users += user
        message(user, "Selamat datang", "Akun Anda berhasil dibuat. Tambahkan perangkat pertama Anda.")
        return user
    }

    fun loginData(s: Session): Map<String, Any?> {
        val u = s.user
        return mapOf(
            "fullname" to u.fullname, "gender" to u.gender, "birthDate" to u.birthDate, "msisdn" to u.msisdn,
            "email" to u.email, "profile" to null, "city" to null, "address" to null, "indihomeToken" to null,
            "ndmain" to u.ndmain, "googleEmail" to u.googleEmail, "googleId" to u.googleId, "id" to u.id,
            "userToken" to s.token, "userPublicId" to u.publicId, "username" to s.sharing?.username,
            "userId" to u.id, "relationName" to s.sharing?.relation, "ndmainVerificationStatus" to u.ndmainStatus
        )
    }

    private fun registerData(s: Session) = loginData(s).filterKeys {
        it in setOf("id", "fullname", "gender", "birthDate", "msisdn", "email", "profile", "indihomeToken",
            "googleEmail", "googleId", "userToken", "userPublicId")
    }

    fun eligibility(msisdn: String): Map<String, Any?> {
        val u = userOf(msisdn)
        return mapOf("passwordValidation" to (u.password != null), "emailValidation" to (u.email != null))
    }

    fun profile(msisdn: String) = userOf(msisdn).let { listOf(mapOf("email" to it.email, "passwordValidation" to (it.password != null))) }

    /** Five wrong passwords in a row lock the account for 30 minutes (401, the app's limit popup). */
    fun loginWithPassword(msisdn: String, password: String, deviceUser: String?): Map<String, Any?> {
        val u = userOf(msisdn)
        if (u.lockedUntil > now()) fail(401, "Terlalu banyak percobaan masuk, coba lagi nanti")
        if (u.password == null) fail(400, "Akun belum memiliki kata sandi")
        if (u.password != password) {
            if (++u.failedLogins >= 5) {
                u.failedLogins = 0
                u.lockedUntil = now() + 30 * MINUTE
                fail(401, "Terlalu banyak percobaan masuk, coba lagi nanti")
            }
            fail(400, "Kata sandi salah")
        }
        u.failedLogins = 0
        return loginData(open(u, deviceUser))
    }

    fun requestLoginOtp(msisdn: String, signature: String?): Map<String, Any?> {
        val u = userOf(msisdn)
        issueOtp(u.msisdn)
        return mapOf("msisdn" to u.msisdn, "otpSignature" to (signature ?: hex(8)))
    }

    fun verifyLoginOtp(msisdn: String, otp: String, deviceUser: String?): Map<String, Any?> {
        val u = userOf(msisdn)
        checkOtp(u.msisdn, otp)
        return loginData(open(u, deviceUser))
    }

    fun requestEmailLoginOtp(email: String, signature: String?): Map<String, Any?> {
        val u = byEmail(email) ?: fail(404, "Email belum terdaftar")
        issueOtp(u.email!!)
        return mapOf("email" to u.email, "otpSignature" to (signature ?: hex(8)))
    }

    fun verifyEmailLoginOtp(email: String, otp: String, deviceUser: String?): Map<String, Any?> {
        val u = byEmail(email) ?: fail(404, "Email belum terdaftar")
        checkOtp(u.email!!, otp)
        return loginData(open(u, deviceUser))
    }

    fun loginByUsername(username: String, password: String, deviceUser: String?): Map<String, Any?> {
        val sh = sharings.firstOrNull { it.username == username } ?: fail(404, "Akun tidak ditemukan")
        if (sh.password != password) fail(400, "Username atau kata sandi salah")
        return loginData(open(sh.owner, deviceUser, sh))
    }

    fun loginWithGoogle(googleEmail: String, googleId: String, deviceUser: String?): Map<String, Any?> {
        val u = users.firstOrNull { it.googleId == googleId } ?: fail(404, "Akun Google belum terdaftar")
        u.googleEmail = googleEmail
        return loginData(open(u, deviceUser))
    }

    fun loginWithOauthCode(code: String): Map<String, Any?> {
        val msisdn = oauthCodes.remove(code) ?: fail(401, "Kode login tidak berlaku")
        return loginData(open(userOf(msisdn), null))
    }

    fun issueOauthCode(msisdn: String) = hex(12).also { oauthCodes[it] = msisdnOf(msisdn) }

    /** Ends every session of the account. The app clears its own token first, so the call may come without one. */
    fun logoutAll(s: Session?, msisdn: String) {
        val u = s?.let { owner(it, msisdn) } ?: userOf(msisdn)
        sessions.values.removeIf { it.user == u }
        history(u, "logout", s, "Keluar dari semua perangkat")
    }

    fun requestRegisterWithPassword(fullname: String, msisdn: String, password: String, confirm: String) {
        byMsisdn(msisdn)?.let(::taken)
        if (fullname.isBlank()) fail(400, "Nama wajib diisi")
        if (password != confirm) fail(400, "Konfirmasi kata sandi tidak sama")
        pendingRegistrations[msisdnOf(msisdn)] = password
        issueOtp(msisdnOf(msisdn))
    }

    /** Creates the account with the salted password hash exactly as the app sent it. */
    fun verifyRegisterWithPassword(fullname: String, msisdn: String, password: String, confirm: String,
                                   otp: String): Map<String, Any?> {
        if (password != confirm) fail(400, "Konfirmasi kata sandi tidak sama")
        byMsisdn(msisdn)?.let(::taken)
        pendingRegistrations[msisdnOf(msisdn)]?.let { if (it != password) fail(400, "Kata sandi berbeda dengan pendaftaran") }
        checkOtp(msisdnOf(msisdn), otp)
        pendingRegistrations.remove(msisdnOf(msisdn))
        val u = newUser(msisdn, fullname)
        u.password = password
        return registerData(open(u, null))
    }

    fun requestRegisterOtp(body: JsonObject): Map<String, Any?> {
        val msisdn = body.str("msisdn") ?: fail(400, "msisdn wajib diisi")
        byMsisdn(msisdn)?.let(::taken)
        val googleId = body.str("googleId")
        if (googleId != null && users.any { it.googleId == googleId }) fail(400, "Akun Google sudah terhubung")
        issueOtp(msisdnOf(msisdn))
        return mapOf("fullname" to body.str("fullname"), "msisdn" to msisdnOf(msisdn), "googleEmail" to body.str("googleEmail"),
            "googleId" to googleId, "otpSignature" to (body.str("otpSignature") ?: hex(8)))
    }

    fun verifyRegisterOtp(body: JsonObject): Map<String, Any?> {
        val msisdn = body.str("msisdn") ?: fail(400, "msisdn wajib diisi")
        byMsisdn(msisdn)?.let(::taken)
        checkOtp(msisdnOf(msisdn), body.str("otp")!!)
        val u = newUser(msisdn, body.str("fullname") ?: "")
        u.gender = body.str("gender") ?: u.gender
        u.birthDate = body.str("birthDate")
        u.googleEmail = body.str("googleEmail")
        u.googleId = body.str("googleId")
        return registerData(open(u, null))
    }

    /** First step of creating a password by SMS: the hash waits for the OTP sent to the number. */
    fun setPassword(msisdn: String, password: String): Map<String, Any?> {
        val u = userOf(msisdn)
        pendingPasswords[u.msisdn] = password
        issueOtp(u.msisdn)
        return mapOf("userId" to u.id, "password" to null)
    }

    fun requestPasswordOtp(msisdn: String, email: String, otpType: String, password: String, confirm: String): Map<String, Any?> {
        val u = userOf(msisdn)
        if (password != confirm) fail(400, "Konfirmasi kata sandi tidak sama")
        val target = if (otpType.equals("email", true)) {
            if (!email.contains('@')) fail(400, "Email tidak valid")
            if (byEmail(email).let { it != null && it != u }) fail(400, "Email sudah digunakan akun lain")
            if (u.email != null && !u.email.equals(email.trim(), true)) fail(400, "Email tidak sesuai dengan akun")
            email.trim()
        } else u.msisdn
        pendingPasswords[u.msisdn] = password
        issueOtp(target)
        return mapOf("userId" to u.id, "password" to null)
    }

    fun verifyPasswordOtp(msisdn: String?, email: String?, otp: String, otpType: String, password: String,
                          confirm: String, deviceUser: String?): Map<String, Any?> {
        val u = msisdn?.takeIf { it.isNotBlank() }?.let { userOf(it) }
            ?: email?.let { byEmail(it) } ?: fail(404, "Akun tidak ditemukan")
        if (password != confirm) fail(400, "Konfirmasi kata sandi tidak sama")
        pendingPasswords[u.msisdn]?.let { if (it != password) fail(400, "Kata sandi berbeda dengan permintaan") }
        val byEmail = otpType.equals("email", true)
        checkOtp(if (byEmail) email?.trim() ?: fail(400, "email wajib diisi") else u.msisdn, otp)
        if (byEmail) u.email = email!!.trim()
        pendingPasswords.remove(u.msisdn)
        u.password = password
        u.failedLogins = 0
        u.lockedUntil = 0
        return loginData(open(u, deviceUser))
    }

    fun requestOtp(s: Session, msisdn: String, signature: String?): Map<String, Any?> {
        val taken = byMsisdn(msisdn)
        if (taken != null && taken != s.user) fail(400, "Nomor HP sudah digunakan akun lain")
        issueOtp(msisdnOf(msisdn))
        return mapOf("msisdn" to msisdnOf(msisdn), "otpSignature" to (signature ?: hex(8)))
    }

    fun verifyOtp(s: Session, msisdn: String, otp: String): Map<String, Any?> {
        checkOtp(msisdnOf(msisdn), otp)
        s.user.proven[msisdnOf(msisdn)] = now()
        return mapOf("msisdn" to msisdnOf(msisdn), "otp" to otp)
    }

    fun requestMailOtp(s: Session, email: String): Map<String, Any?> {
        if (!email.contains('@')) fail(400, "Email tidak valid")
        if (byEmail(email).let { it != null && it != s.user }) fail(400, "Email sudah digunakan akun lain")
        issueOtp(email.trim())
        return mapOf("email" to email.trim(), "otp" to "", "type" to "email")
    }

    fun verifyMailOtp(s: Session, email: String, otp: String): Map<String, Any?> {
        checkOtp(email.trim(), otp)
        s.user.proven[email.trim()] = now()
        return mapOf("email" to email.trim(), "otp" to otp, "type" to "email")
    }

    private fun profileData(u: User) = mapOf("fullname" to u.fullname, "newMsisdn" to u.msisdn, "email" to u.email,
        "ndmain" to u.ndmain)

    /** Only the fields sent are changed; a new e-mail must have been proven by OTP first. */
    fun updateProfile(s: Session, fullname: String?, email: String?, ndmain: String?): Map<String, Any?> {
        val u = owner(s)
        if (!email.isNullOrBlank() && !email.equals(u.email, true)) {
            if (!proven(u, email.trim())) fail(403, "Email belum diverifikasi")
            if (byEmail(email) != null) fail(400, "Email sudah digunakan akun lain")
            u.email = email.trim()
        }
        if (!fullname.isNullOrBlank()) u.fullname = fullname.trim()
        if (!ndmain.isNullOrBlank() && ndmain != u.ndmain) {
            u.ndmain = ndmain
            u.ndmainStatus = "unverified"
        }
        return profileData(u)
    }

    fun updateMsisdn(s: Session, msisdn: String, newMsisdn: String): Map<String, Any?> {
        val u = owner(s, msisdn)
        val target = msisdnOf(newMsisdn)
        if (!proven(u, target)) fail(403, "Nomor HP baru belum diverifikasi")
        if (byMsisdn(target).let { it != null && it != u }) fail(400, "Nomor HP sudah digunakan akun lain")
        u.msisdn = target
        return profileData(u)
    }

    /** A home line is verified when the call comes from the address the IP service reported. */
    fun verifyNdmain(s: Session, ndmain: String, msisdn: String, ipOfCall: String, clientIp: String): Map<String, Any?> {
        val u = owner(s, msisdn)
        if (!ndmain.all { it.isDigit() } || ndmain.length !in 10..13) fail(400, "Nomor layanan rumah tidak valid")
        if (users.any { it != u && it.ndmain == ndmain && it.ndmainStatus == "verified" })
            fail(409, "Nomor layanan rumah sudah terhubung dengan akun lain")
        if (ipOfCall != clientIp) fail(403, "Verifikasi harus dilakukan dari jaringan rumah yang didaftarkan")
        u.ndmain = ndmain
        u.ndmainStatus = "verified"
        return mapOf("msisdn" to u.msisdn, "ndmain" to ndmain, "userId" to u.id, "verification_status" to "verified")
    }

    fun sendFcmToken(s: Session, token: String): Map<String, Any?> {
        s.user.fcmToken = token
        return mapOf("ndmain" to s.user.ndmain, "fcm_token" to token)
    }

    fun sendFeedback(s: Session, appRating: Int?, comment: String, npsRating: Int?) {
        if (appRating == null && npsRating == null) fail(400, "Penilaian wajib diisi")
        s.user.feedback += Triple(appRating, npsRating, comment)
    }

    /** activity is a JSON-style list of kinds ("login" also matches "login-user-sharing"). */
    fun histories(s: Session, userId: String, activity: String): List<Map<String, Any?>> {
        val u = own(s)
        if (userId != u.id) fail(403, "Akses ditolak")
        val kinds = idList(java.net.URLDecoder.decode(activity, "UTF-8"))
        return histories.filter { h -> h.user == u && (kinds.isEmpty() || kinds.any { h.type.startsWith("activity@$it") }) }
            .sortedByDescending { it.time }
            .map { mapOf("createdAt" to iso(it.time), "historyType" to it.type, "historyId" to it.id, "message" to it.message, "userId" to u.id) }
    }

    fun linkGoogle(s: Session, msisdn: String, googleEmail: String, googleId: String): List<Map<String, Any?>> {
        val u = owner(s, msisdn)
        if (users.any { it != u && it.googleId == googleId }) fail(400, "Akun Google sudah terhubung dengan akun lain")
        u.googleEmail = googleEmail
        u.googleId = googleId
        return listOf(mapOf("googleId" to googleId, "googleEmail" to googleEmail, "email" to u.email))
    }

    fun unlinkGoogle(s: Session, body: JsonObject): List<Map<String, Any?>> {
        val u = owner(s, body.str("msisdn"))
        if (u.googleId == null) fail(400, "Akun Google belum terhubung")
        u.googleId = null
        u.googleEmail = null
        return listOf(mapOf("googleId" to null, "googleEmail" to null, "email" to u.email))
    }

    fun issueIndiboxCode() = "TV-" + hex(6).also { indiboxCodes += "TV-$it" }

    /** The TV app showed [code] as a QR code; linking gives the TV its own session of this account. */
    fun linkIndibox(s: Session, msisdn: String, code: String): Map<String, Any?> {
        val u = owner(s, msisdn)
        if (!indiboxCodes.remove(code)) fail(404, "QR Code tidak valid")
        val tv = open(u, "Android TV")
        return mapOf("fcm_token" to (u.fcmToken ?: ""), "ndmain" to (u.ndmain ?: ""), "userToken" to tv.token)
    }

    fun validateReferral(code: String): Map<String, Any?> {
        val u = users.firstOrNull { it.referralCode.equals(code.trim(), true) } ?: fail(404, "Kode referral tidak valid")
        return mapOf("id" to u.seq, "referralCode" to u.referralCode, "userId" to u.id,
            "description" to "Kode referral ${u.fullname}", "createdAt" to iso(u.createdAt), "updatedAt" to iso(now()),
            "used" to u.referralUsed.toString(), "used_paid" to u.referralPaid.toString(),
            "userData" to mapOf("email" to u.email, "passwordValidation" to (u.password != null)))
    }

    // ---------------------------------------------------------------- sharing (family accounts)

    private fun sharingJson(sh: Sharing) = mapOf(
        "createdAt" to iso(sh.createdAt), "password" to sh.password, "ndmain" to (sh.owner.ndmain ?: sh.owner.msisdn),
        "id" to sh.id, "username" to sh.username, "relationName" to sh.relation, "updatedAt" to iso(sh.updatedAt),
        "device_local_ip" to null,
        "device_privilege" to sh.privileges.mapIndexed { i, p ->
            val o = p.asJsonObject
            mapOf("createdAt" to iso(sh.updatedAt), "device_serial" to o.str("device_serial"), "id" to i + 1,
                "privilege" to (o["privilege"]?.takeIf { it.isJsonArray } ?: JsonArray()), "username" to sh.username,
                "brand" to devices[o.str("device_serial")]?.brand, "updatedAt" to iso(sh.updatedAt))
        })

    fun sharingList(s: Session): List<Map<String, Any?>> {
        val u = owner(s)
        return sharings.filter { it.owner == u }.map(::sharingJson).ifEmpty { fail(404, "Belum ada akun berbagi") }
    }

    /** Privileges may name only the owner's own devices. */
    private fun privileges(u: User, text: String?): JsonArray {
        if (text.isNullOrBlank()) return JsonArray()
        val list = runCatching { JsonParser.parseString(text).asJsonArray }.getOrElse { fail(400, "device_privilege tidak valid") }
        list.forEach {
            val serial = it.asJsonObject.str("device_serial")
            if (devices[serial]?.owner != u) fail(400, "Perangkat $serial bukan milik Anda")
        }
        return list
    }

    fun createSharing(s: Session, username: String, password: String, privilege: String?, relation: String) {
        val u = owner(s)
        if (username.length < 4 || username.any { it.isWhitespace() }) fail(400, "Username minimal 4 karakter tanpa spasi")
        if (sharings.any { it.username == username }) fail(400, "Username sudah digunakan")
        if (password.length < 6) fail(400, "Kata sandi minimal 6 karakter")
        sharings += Sharing(next(), u, username, password, relation, privileges(u, privilege), now())
        history(u, "sharing", s, "Membuat akun berbagi $username")
    }

    fun editSharing(s: Session, username: String, password: String?, privilege: String?, relation: String) {
        val u = owner(s)
        val sh = sharings.firstOrNull { it.owner == u && it.username == username } ?: fail(404, "Akun berbagi tidak ditemukan")
        if (!password.isNullOrEmpty() && password != sh.password) {
            if (password.length < 6) fail(400, "Kata sandi minimal 6 karakter")
            sh.password = password
            sessions.values.removeIf { it.sharing == sh }
        }
        if (privilege != null) sh.privileges = privileges(u, privilege)
        sh.relation = relation
        sh.updatedAt = now()
    }

    fun deleteSharing(s: Session, username: String) {
        val u = owner(s)
        val sh = sharings.firstOrNull { it.owner == u && it.username == username } ?: fail(404, "Akun berbagi tidak ditemukan")
        sharings.remove(sh)
        sessions.values.removeIf { it.sharing == sh }
    }

    // ---------------------------------------------------------------- devices

    /** Devices the session may see: all of the owner's, or only the granted ones for a family account. */
    private fun visible(s: Session) = devices.values.filter { it.owner == s.user && (s.sharing?.grants(it.serial) ?: true) }

    private fun device(s: Session, serial: String) = visible(s).firstOrNull { it.serial.equals(serial, true) }
        ?: fail(404, "Perangkat tidak ditemukan")

    fun cloudStatus(d: Device): String {
        val c = d.cloud ?: return "disable"
        return when {
            c.stopped -> "disable"
            c.expireTime < now() -> "expired"
            else -> "enable"
        }
    }

    private fun icon(d: Device) = base + "images/ihsmart/asset/category/${d.category}.png"

    private fun isRental(d: Device) = invoices.values.any { it.type == "device" && it.deviceSerial == d.serial }

    private fun statusList(d: Device) = d.status.map { (code, value) ->
        mapOf("name" to (d.functionNames[code] ?: code), "code" to code, "value" to value)
    }

    /** DeviceDataResponse: the sensor shape, also used for every by-serial lookup. */
    fun sensorJson(d: Device): Map<String, Any?> {
        val secs = (d.createdAt / 1000).toInt()
        val tuya = if (d.brand != "tuya") null else mapOf(
            "switchableDevice" to (d.switchCode != null),
            "switchStatus" to d.switchCode?.let { if (d.status[it] == true) "on" else "off" },
            "active_time" to secs, "biz_type" to 0, "category" to d.category, "create_time" to secs,
            "iconOn" to icon(d), "id" to d.serial, "ip" to d.ip, "lat" to "", "local_key" to d.serial.hashCode().toString(16),
            "lon" to "", "model" to d.category.uppercase(), "name" to d.name, "online" to d.online,
            "owner_id" to d.owner.id, "product_id" to "p-${d.category}", "product_name" to (d.product ?: d.label),
            "status" to statusList(d), "sub" to false, "time_zone" to "+07:00", "uid" to d.owner.tuyaUsername,
            "update_time" to (now() / 1000).toInt(), "uuid" to d.serial, "ndmain" to (d.owner.ndmain ?: d.owner.msisdn),
            "device_serial" to d.serial, "device_brand" to d.label, "device_category" to d.category,
            "device_name" to d.name, "device_version" to "1.0.0", "device_local_ip" to null,
            "disable_notification" to d.disableNotification, "cloud_status" to mapOf("status" to cloudStatus(d)),
            "createdAt" to iso(d.createdAt), "node_id" to "", "mac_address" to d.mac
        )
        return mapOf("sensor_name" to d.name, "sensor_serial" to d.serial, "sensor_brand" to d.brand,
            "device_version" to "1.0.0", "device_local_ip" to null, "createdAt" to iso(d.createdAt), "detailTuya" to tuya)
    }

    fun cameraJson(d: Device) = mapOf(
        "camera_brand" to d.brand, "camera_name" to d.name, "camera_serial" to d.serial,
        "cloud_status" to mapOf("status" to cloudStatus(d)), "createdAt" to iso(d.createdAt),
        "detailTuya" to if (d.brand != "tuya") null else mapOf("online" to d.online, "device_name" to d.name,
            "uuid" to d.serial, "isEazyCam" to isRental(d)),
        "detailIcode" to if (d.brand != "icode") null else mapOf("from_db" to false, "dbId" to d.dbId,
            "device_db_id" to d.dbId, "config_file3" to d.icodeDetail?.str("config_file3"))
    )

    fun gatewayJson(d: Device) = mapOf(
        "gateway_serial" to d.serial, "gateway_brand" to d.brand, "gateway_name" to d.name,
        "detailTuya" to mapOf("online" to d.online, "category" to d.category, "icon" to icon(d),
            "product_name" to (d.product ?: d.label), "device_name" to d.name, "device_brand" to d.label),
        "isOnline" to d.online, "createdAt" to iso(d.createdAt)
    )

    fun devicesOf(s: Session, kind: Kind?, serial: String? = null): List<Device> {
        if (serial != null) return listOf(device(s, serial))
        if (s.sharing != null) history(s.user, "device-access", s, "Membuka daftar perangkat")
        return visible(s).filter { kind == null || it.kind == kind }
    }

    /** Devices granted to a family account, asked for by the owner or by that account itself. */
    fun sharedDevices(s: Session, username: String, kind: Kind): List<Device> {
        val sh = sharings.firstOrNull { it.username == username && it.owner == s.user } ?: fail(404, "Akun berbagi tidak ditemukan")
        if (s.sharing != null && s.sharing != sh) fail(403, "Akses ditolak")
        return devices.values.filter { it.owner == sh.owner && sh.grants(it.serial) && it.kind == kind }
    }

    /** Initial data points by category, for a device the device cloud does not know. */
    private fun defaultStatus(category: String): Map<String, Any?> = when (category) {
        "cz", "kg", "pc", "tdq" -> mapOf("switch_1" to false, "countdown_1" to 0, "cur_power" to 0)
        "dj", "dd", "fwd" -> mapOf("switch_led" to false, "work_mode" to "white", "bright_value_v2" to 1000,
            "temp_value_v2" to 500, "countdown_1" to 0)
        "mcs" -> mapOf("doorcontact_state" to false, "battery_percentage" to 100)
        "pir" -> mapOf("pir" to "none", "battery_percentage" to 100)
        "wsdcg" -> mapOf("va_temperature" to 270, "va_humidity" to 60)
        "sp" -> mapOf("basic_flip" to false, "motion_switch" to false, "sd_status" to 1)
        else -> emptyMap()
    }

    /**
     * A new device as the device cloud reports it (the paired device's product name, LAN address, MAC, the data
     * points of its kind and the names of its switches), or the category's defaults when the cloud does not know it.
     */
    private fun fromCloud(d: Device) {
        val text = SimCloud.openApiDevice(d.serial)
        if (text == null) {
            d.status.putAll(defaultStatus(d.category))
            return
        }
        val json = JsonParser.parseString(text).asJsonObject
        d.product = json.str("product_name")
        d.ip = json.str("ip") ?: ""
        d.mac = json.str("mac") ?: ""
        json["status"].asJsonArray.map { it.asJsonObject }.forEach { dp ->
            val code = dp.str("code")!!
            d.status[code] = plain(dp["value"])
            dp.str("name")?.let { d.functionNames[code] = it }
        }
    }

    private fun claim(s: Session, serial: String): Device? {
        val d = devices[serial]
        if (d != null && d.owner != s.user) fail(400, "Perangkat sudah terdaftar di akun lain")
        return d
    }

    /** Adding a device the account already has only updates its name and category. */
    fun addTuyaDevice(s: Session, ndmain: String, serial: String, label: String, name: String, category: String,
                      brand: String, cloudLocation: String?) {
        val u = owner(s, ndmain)
        val d = claim(s, serial) ?: Device(u, serial, brand, name, category, now()).also {
            fromCloud(it)
            devices[serial] = it
            history(u, "device-add", s, "Menambahkan perangkat $name")
        }
        d.name = name
        d.label = label
        d.category = category
        d.cloudLocation = cloudLocation ?: d.cloudLocation
    }

    fun addIcodeDevice(s: Session, ndmain: String, userId: String, serial: String, detail: String?, brand: String,
                       name: String?) {
        val u = owner(s, ndmain)
        if (userId != u.id) fail(403, "Akses ditolak")
        val d = claim(s, serial) ?: Device(u, serial, brand, name ?: "IP Camera", "sp", now()).also {
            devices[serial] = it
            history(u, "device-add", s, "Menambahkan kamera ${it.name}")
        }
        d.icodeDetail = detail?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: d.icodeDetail
        d.dbId = icodeDbIds.getOrPut(serial) { 5000 + next() }
        if (name != null) d.name = name
    }

    fun updateDevice(s: Session, ndmain: String, serial: String, name: String?, label: String?, disableNotification: String?,
                     dbId: Int?) {
        owner(s, ndmain)
        val d = device(s, serial)
        if (dbId != null && d.dbId != null && dbId != 0 && dbId != d.dbId) fail(400, "device_db_id tidak sesuai")
        if (!name.isNullOrBlank()) d.name = name
        if (!label.isNullOrBlank()) d.label = label
        if (disableNotification != null) d.disableNotification = disableNotification
    }

    /** Removing a device also removes its schedules and its grants to family accounts. */
    fun deleteDevice(s: Session, ndmain: String, serial: String) {
        val u = owner(s, ndmain)
        val d = device(s, serial)
        devices.remove(d.serial)
        timers.removeIf { it.serial == d.serial }
        sharings.filter { it.owner == u }.forEach { sh -> sh.privileges.removeAll { it.asJsonObject.str("device_serial") == d.serial } }
        history(u, "device-remove", s, "Menghapus perangkat ${d.name}")
    }

    private fun apply(d: Device, code: String, value: Any?, from: String) {
        d.status[code] = value
        if (code == d.switchCode) {
            val open = d.onPeriods.lastOrNull()?.takeIf { it[1] < 0 }
            if (value == true && open == null) d.onPeriods += longArrayOf(now(), -1)
            if (value != true && open != null) open[1] = now()
        }
        events += DeviceEvent(d.serial, code, value.toString(), now(), from)
        reporter.schedule({ synchronized(this) { push(d) } }, REPORT_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    /** The realtime push of a device's status, where the app listens: /TUYA_DEVICE_STATUS/{user id}/{serial}. */
    private fun push(d: Device) = FirebaseDatabase.getInstance().getReference("/TUYA_DEVICE_STATUS/${d.owner.id}/${d.serial}")
        .setValue(d.status.map { (code, value) -> mapOf("code" to code, "value" to value) })

    /** commands: [{"code":..,"value":..}] or {"code": value}. */
    private fun commandsOf(json: JsonElement): List<Pair<String, Any?>> = when {
        json.isJsonArray -> json.asJsonArray.map { it.asJsonObject.let { o -> o.str("code")!! to plain(o["value"]) } }
        json.isJsonObject -> json.asJsonObject.entrySet().map { it.key to plain(it.value) }
        else -> fail(400, "commands tidak valid")
    }

    fun control(s: Session, ndmain: String, serial: String, commands: String) {
        own(s, ndmain)
        val d = device(s, serial)
        if (!d.online) fail(400, "Perangkat sedang offline")
        val list = runCatching { commandsOf(JsonParser.parseString(commands)) }.getOrElse { fail(400, "commands tidak valid") }
        list.forEach { (code, value) -> apply(d, code, value, "1") }
    }

    fun renameFunction(s: Session, body: JsonObject) {
        own(s, body.str("ndmain"))
        val d = device(s, body.str("deviceSerial") ?: fail(400, "deviceSerial wajib diisi"))
        d.functionNames[body.str("function_code") ?: fail(400, "function_code wajib diisi")] =
            body.str("function_name") ?: fail(400, "function_name wajib diisi")
    }

    /** A data point reported by the device itself (a door opening, a sensor reading). */
    fun report(serial: String, code: String, value: Any?) {
        apply(devices[serial] ?: fail(404, "Perangkat tidak ditemukan"), code, value, "2")
    }

    fun setOnline(serial: String, online: Boolean) {
        (devices[serial] ?: fail(404, "Perangkat tidak ditemukan")).online = online
    }

    fun logs(s: Session, msisdn: String, serial: String, start: String?, end: String?, eventIds: List<String>,
             codes: List<String>): List<Map<String, Any?>> {
        own(s, msisdn)
        val d = device(s, serial)
        val from = parseDay(start) ?: 0
        val to = parseDay(end)?.let { if (end!!.length <= 10) it + DAY else it } ?: Long.MAX_VALUE
        return events.filter { it.serial == d.serial && it.time in from until to && (codes.isEmpty() || it.code in codes) &&
                (eventIds.isEmpty() || "7" in eventIds) }
            .sortedByDescending { it.time }
            .map { mapOf("code" to it.code, "event_from" to it.from, "event_id" to 7, "event_time" to it.time,
                "status" to "1", "value" to it.value, "event_from_description" to if (it.from == "1") "app" else "device",
                "event_id_description" to "dp report", "event_time_date" to day(it.time, 7)) }
    }

    fun tokens(s: Session): Map<String, Any?> {
        val u = s.user
        val token = hex(4)
        val secret = hex(2)
        pairingTokens[token] = u
        pairingTokens["AY$token$secret"] = u
        return mapOf(
            "ezvizToken" to mapOf("accessToken" to null, "areaDomain" to null, "account_id" to null),
            "icodeToken" to mapOf("account_id" to u.icodeAccountId, "account_pass" to u.icodeAccountPass,
                "cloud_type" to 1, "result" to "0", "serial_no" to u.publicId, "tu_rules" to 0),
            "tuyaToken" to mapOf("id" to u.id, "username" to u.tuyaUsername, "password" to u.tuyaPassword,
                "uid" to u.tuyaUsername, "uid_private_ih" to u.tuyaUsername,
                "pairingToken" to mapOf("region" to "AY", "token" to token, "secret" to secret))
        )
    }

    /** The device cloud saw a device join with [token] (the short token or region+token+secret). */
    fun reportPairing(token: String, deviceId: String, name: String, category: String) {
        if (token !in pairingTokens) fail(404, "Token pairing tidak dikenal")
        pairedDevices.getOrPut(token) { mutableListOf() } += mapOf("id" to deviceId, "name" to name, "category" to category)
    }

    fun pairingResult(ndmain: String, token: String): Map<String, Any?> {
        val u = pairingTokens[token] ?: fail(404, "Token pairing tidak dikenal")
        if (ndmain != u.msisdn && ndmain != u.ndmain) fail(403, "Akses ditolak")
        return mapOf("successDevices" to pairedDevices[token].orEmpty())
    }

    // ---------------------------------------------------------------- iCode cameras

    private fun icodeDetail(serial: String) = mapOf("advance_configure" to 0, "dev_db_id" to icodeDbIds.getOrPut(serial) { 5000 + next() },
        "device_db_type" to 1, "device_group_type" to 1, "flag" to 0, "ldt_desc" to "IP Camera", "ldt_name" to "IP Camera",
        "new_template_dev_db_id" to 340, "result" to "ok")

    fun checkIcodeSerial(s: Session, serial: String, ndmain: String): Map<String, Any?> {
        owner(s, ndmain)
        val d = devices[serial]
        val (available, code, text) = when {
            d == null -> Triple(true, 200, "Perangkat tersedia")
            d.owner == s.user -> Triple(false, 409, "Perangkat sudah ada di akun Anda")
            else -> Triple(false, 400, "Perangkat sudah terdaftar di akun lain")
        }
        return mapOf("brand" to "icode", "type" to "camera", "device_serial" to serial, "available" to available,
            "detail" to icodeDetail(serial) + mapOf("code" to code, "message" to text))
    }

    fun icodeAvailability(s: Session, serial: String, ndmain: String): Map<String, Any?> {
        owner(s, ndmain)
        if (devices[serial].let { it != null && it.owner != s.user }) fail(400, "Perangkat sudah terdaftar di akun lain")
        return icodeDetail(serial)
    }

    // ---------------------------------------------------------------- schedules

    fun schedules(s: Session, msisdn: String, serial: String, functionCode: String): List<Map<String, Any?>> {
        own(s, msisdn)
        val d = device(s, serial)
        val mine = timers.filter { t -> t.serial == d.serial &&
                (t.category == functionCode || t.functions.toString().contains("\"$functionCode\"")) }
        return mine.groupBy { it.category }.map { (category, list) ->
            mapOf("category" to mapOf("category" to category, "status" to if (list.any { it.status == 1 }) 1 else 0),
                "groups" to list.groupBy { it.groupId }.map { (id, group) ->
                    mapOf("id" to id, "timers" to group.map { t -> mapOf("alias_name" to t.name, "date" to t.date,
                        "functions" to t.functions, "groupOrder" to t.order, "isAppPush" to false, "loops" to t.loops,
                        "status" to t.status, "time" to t.time, "timer_id" to t.timerId, "timezone_id" to "Asia/Jakarta") })
                })
        }
    }

    /** A create adds a group with one timer per instruct entry; an update replaces the group's timers. */
    fun saveSchedule(s: Session, body: JsonObject, update: Boolean) {
        own(s, body.str("msisdn"))
        val d = device(s, body.str("deviceSerial") ?: fail(400, "deviceSerial wajib diisi"))
        val category = body.str("category") ?: fail(400, "category wajib diisi")
        val instruct = body["instruct"]?.takeIf { it.isJsonArray }?.asJsonArray ?: fail(400, "instruct wajib diisi")
        val groupId = if (update) body.str("group_id") ?: fail(400, "group_id wajib diisi") else "G${next()}"
        if (update && timers.none { it.serial == d.serial && it.category == category && it.groupId == groupId })
            fail(404, "Jadwal tidak ditemukan")
        timers.removeIf { it.serial == d.serial && it.category == category && it.groupId == groupId }
        instruct.forEachIndexed { i, e ->
            val o = e.asJsonObject
            timers += Timer(s.user, d.serial, category, groupId, body.str("schedule_name") ?: "", body.str("loops") ?: "0000000",
                o["functions"] ?: JsonArray(), o.str("date") ?: "", o.str("time") ?: "", now() + i, i)
        }
    }

    fun deleteSchedule(s: Session, msisdn: String, serial: String, category: String, groupId: String) {
        own(s, msisdn)
        val d = device(s, serial)
        if (!timers.removeIf { it.serial == d.serial && it.category == category && it.groupId == groupId })
            fail(404, "Jadwal tidak ditemukan")
    }

    fun scheduleStatus(s: Session, msisdn: String, serial: String, category: String, groupId: String, status: String) {
        own(s, msisdn)
        val d = device(s, serial)
        val group = timers.filter { it.serial == d.serial && it.category == category && it.groupId == groupId }
            .ifEmpty { fail(404, "Jadwal tidak ditemukan") }
        val on = status == "1" || status.equals("true", true) || status.equals("on", true) || status.equals("enabled", true)
        group.forEach { it.status = if (on) 1 else 0 }
    }

    // ---------------------------------------------------------------- scenarios

    private fun scenarioJson(sc: Scenario) = mapOf("id" to sc.id, "icon" to sc.icon, "scenario_name" to sc.name,
        "createdAt" to iso(sc.createdAt), "ndmain" to (sc.user.ndmain ?: sc.user.msisdn),
        "scenario_default" to sc.isDefault.toString(), "scenario_device" to sc.devices, "status" to sc.status,
        "updatedAt" to iso(sc.updatedAt))

    private fun scenario(s: Session, id: Int) = scenarios.firstOrNull { it.user == s.user && it.id == id }
        ?: fail(404, "Skenario tidak ditemukan")

    fun scenarios(s: Session, ndmain: String, id: Int?): List<Map<String, Any?>> {
        own(s, ndmain)
        return if (id != null) listOf(scenarioJson(scenario(s, id)))
        else scenarios.filter { it.user == s.user }.map(::scenarioJson)
    }

    private fun scenarioDevices(s: Session, body: JsonObject): JsonElement {
        val list = body["scenario_device"]?.takeIf { it.isJsonArray }?.asJsonArray ?: fail(400, "scenario_device wajib diisi")
        list.forEach { device(s, it.asJsonObject.str("device_serial") ?: fail(400, "device_serial wajib diisi")) }
        return list
    }

    fun addScenario(s: Session, body: JsonObject) {
        own(s, body.str("ndmain"))
        val name = body.str("scenario_name")?.trim().orEmpty().ifEmpty { fail(400, "Nama skenario wajib diisi") }
        if (scenarios.any { it.user == s.user && it.name.equals(name, true) }) fail(400, "Nama skenario sudah digunakan")
        scenarios += Scenario(next(), s.user, body.str("icon") ?: "", name, body.str("scenario_default").toBoolean(),
            scenarioDevices(s, body), body.str("status") ?: "tidak aktif", now())
    }

    fun editScenario(s: Session, body: JsonObject) {
        val sc = scenario(s, body["scenario_id"]?.asInt ?: fail(400, "scenario_id wajib diisi"))
        body.str("scenario_name")?.let { sc.name = it }
        body.str("icon")?.let { sc.icon = it }
        if (body.has("scenario_device")) sc.devices = scenarioDevices(s, body)
        sc.updatedAt = now()
    }

    /** "aktif" runs the scenario: every active entry's commands are sent to its device. */
    fun activateScenario(s: Session, ndmain: String, id: Int, status: String) {
        own(s, ndmain)
        val sc = scenario(s, id)
        if (status == "aktif") sc.devices.asJsonArray.map { it.asJsonObject }
            .filter { (it["active"]?.takeIf { a -> !a.isJsonNull }?.asInt ?: 1) != 0 }
            .forEach { entry ->
                val d = visible(s).firstOrNull { it.serial == entry.str("device_serial") } ?: return@forEach
                entry["commands"]?.takeIf { it.isJsonArray }?.let { commandsOf(it) }?.forEach { (c, v) -> apply(d, c, v, "3") }
            }
        sc.status = status
        sc.updatedAt = now()
    }

    fun deleteScenario(s: Session, ndmain: String, id: Int) {
        own(s, ndmain)
        scenarios.remove(scenario(s, id))
    }

    // ---------------------------------------------------------------- messages and alarms

    private fun <T> page(list: List<T>, page: Int?, size: Int?): List<T> {
        val n = (size ?: 10).coerceAtLeast(1)
        return list.drop(((page ?: 1).coerceAtLeast(1) - 1) * n).take(n)
    }

    private fun inRange(time: Long, start: String?, end: String?, tz: String?): Boolean {
        val offset = tz?.trim()?.removePrefix("+")?.toIntOrNull() ?: 0
        val d = day(time, offset)
        return (start == null || d >= start.take(10)) && (end == null || d <= end.take(10))
    }

    fun messages(s: Session, q: Map<String, String?>): Map<String, Any?> {
        own(s, q["msisdn"])
        val list = messages.filter { m -> m.user == s.user && inRange(m.createdAt, q["startDate"], q["endDate"], q["timezoneDate"]) &&
                (q["isRead"] == null || m.read == (q["isRead"] == "1")) }
            .sortedByDescending { it.createdAt }
        return mapOf("list" to page(list, q["page"]?.toIntOrNull(), q["size"]?.toIntOrNull()).map {
            mapOf("messageId" to it.id, "msisdn" to it.user.msisdn, "title" to it.title, "message" to it.text,
                "imageUrl" to null, "hyperlink" to it.link, "isread" to if (it.read) 1 else 0, "createdAt" to iso(it.createdAt),
                "updatedAt" to iso(it.updatedAt), "invoiceNumber" to it.invoiceNumber) })
    }

    private fun ownMessages(s: Session, ids: String) = idList(ids).let { wanted ->
        messages.filter { it.user == s.user && it.id in wanted }.ifEmpty { fail(404, "Pesan tidak ditemukan") }
    }

    fun markMessages(s: Session, msisdn: String, ids: String, read: Int) {
        own(s, msisdn)
        ownMessages(s, ids).forEach { it.read = read == 1; it.updatedAt = now() }
    }

    fun deleteMessages(s: Session, msisdn: String, ids: String) {
        own(s, msisdn)
        messages.removeAll(ownMessages(s, ids).toSet())
    }

    fun createAlarm(s: Session, brand: String, deviceId: String, devSerial: String, channelName: String, pictureUrl: String,
                    pictureId: String?, type: String): Map<String, Any?> {
        val a = Alarm("ALM${next()}", s.user, brand, deviceId, devSerial, channelName, pictureUrl, pictureId, type, now())
        alarms += a
        return alarmJson(a)
    }

    /** One item shape that both ItemAlarm and DeviceMessageItemResponse read. */
    private fun alarmJson(a: Alarm) = mapOf(
        "alarmId" to a.id, "alarmTime" to iso(a.time), "alarmType" to a.type, "channel" to 1, "channelName" to a.channelName,
        "channelType" to 1, "crypt" to 0, "describe" to a.brand, "devSerial" to a.devSerial, "deviceId" to a.deviceId,
        "isread" to if (a.read) 1 else 0, "location" to "", "picture_id" to a.pictureId, "picture_shortUrl" to a.pictureUrl,
        "picture_url" to a.pictureUrl, "relationId" to a.id, "status" to 1, "linkage_serial" to null,
        "message" to "${a.channelName}: ${a.type}", "ndmain" to (a.user.ndmain ?: a.user.msisdn), "invoiceNumber" to null
    )

    fun alarms(s: Session, q: Map<String, String?>): Map<String, Any?> {
        own(s, q["msisdn"])
        val mine = alarms.filter { it.user == s.user && (s.sharing?.grants(it.devSerial) ?: true) }
        q["alarmId"]?.let { id ->
            val a = mine.firstOrNull { it.id == id } ?: fail(404, "Notifikasi tidak ditemukan")
            return mapOf("list" to listOf(alarmJson(a)), "totalData" to 1, "totalPage" to 1, "totalUnread" to if (a.read) 0 else 1)
        }
        val types = q["alarmType"]?.split(',')?.map { it.trim() }
        val list = mine.filter { a -> (q["deviceSerial"] == null || a.devSerial.equals(q["deviceSerial"], true)) &&
                (types == null || a.type in types) && (q["isRead"] == null || a.read == (q["isRead"] == "1")) &&
                inRange(a.time, q["startDate"], q["endDate"], q["timezoneDate"]) }
            .sortedByDescending { it.time }
        val size = (q["size"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
        return mapOf("list" to page(list, q["page"]?.toIntOrNull(), size).map(::alarmJson),
            "totalData" to list.size, "totalPage" to (list.size + size - 1) / size, "totalUnread" to list.count { !it.read })
    }

    private fun ownAlarms(s: Session, ids: String) = idList(ids).let { wanted ->
        alarms.filter { it.user == s.user && it.id in wanted }.ifEmpty { fail(404, "Notifikasi tidak ditemukan") }
    }

    fun markAlarms(s: Session, ids: String, read: Int) = ownAlarms(s, ids).forEach { it.read = read == 1 }

    fun deleteAlarms(s: Session, ids: String) {
        alarms.removeAll(ownAlarms(s, ids).toSet())
    }

    /** Cloud recordings: one clip per alarm of the device while its cloud package was enabled. */
    fun cloudVideos(msisdn: String, serial: String, start: Long, end: Long): Map<String, Any?> {
        val u = lineUser(msisdn)
        val d = devices[serial]?.takeIf { it.owner == u } ?: fail(404, "Perangkat tidak ditemukan")
        if (cloudStatus(d) != "enable") fail(403, "Paket cloud tidak aktif")
        val from = d.cloud!!.activateDate
        // The clips are made up from alarms, not taken from recorded footage. Each alarm from the
        // package's activation onward, whose second falls in start..end, gives one 30-second clip.
        // Its URL is built under base from the serial and the alarm id, and no file is checked to
        // exist there.
        val clips = alarms.filter { it.user == u && it.devSerial.equals(serial, true) && it.time / 1000 in start..end && it.time >= from }
            .sortedBy { it.time }
            .map { mapOf("start_time" to it.time / 1000, "stop_time" to it.time / 1000 + 30, "url" to base + "media/cloud/$serial/${it.id}.mp4") }
        return mapOf("group_date" to day(start * 1000, 7), "list" to clips)
    }

    // ---------------------------------------------------------------- energy

    private fun kwh(d: Device, from: Long, to: Long): Double = d.onPeriods.sumOf { p ->
        val overlap = minOf(if (p[1] < 0) now() else p[1], to) - maxOf(p[0], from)
        if (overlap > 0) overlap / 3_600_000.0 * d.ratedWatts / 1000 else 0.0
    }

    /** The account a line (msisdn or verified home number) belongs to, for the calls sent with the app credential. */
    private fun lineUser(line: String) = users.firstOrNull { it.msisdn == line || (it.ndmain == line && it.ndmainStatus == "verified") }
        ?: fail(404, "Nomor tidak ditemukan")

    private fun meters(ndmain: String, serial: String?): List<Device> {
        val u = lineUser(ndmain)
        val mine = devices.values.filter { it.owner == u }
        return if (serial != null) listOf(mine.firstOrNull { it.serial == serial } ?: fail(404, "Perangkat tidak ditemukan"))
        else mine.filter { it.switchCode != null }
    }

    /** Daily (or monthly) energy used by one device or by all switchable devices, from their on periods. */
    fun energy(ndmain: String, serial: String?, monthly: Boolean, start: String, end: String): Map<String, Any?> {
        val list = meters(ndmain, serial)
        val from = parseDay(start)!!
        val to = parseDay(end)!!
        val rows = mutableListOf<Map<String, Any?>>()
        var t = from
        while (t <= to) {
            val cal = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = t }
            val next = if (monthly) cal.apply { add(java.util.Calendar.MONTH, 1) }.timeInMillis else t + DAY
            val used = list.sumOf { kwh(it, t, next) }
            val watts = list.sumOf { it.ratedWatts }
            // Current and voltage are not measured values. Voltage is a fixed 220 V, and current
            // is the summed rated watts divided by 220. Both are reported only on a day with some
            // use, while a metering device reports its own readings. Energy itself comes from the
            // on periods times ratedWatts, so a switch that was never turned on through apply
            // always shows 0 kWh.
            rows += mapOf("dateConsumption" to if (monthly) day(t).take(7) else day(t), "totalPower" to used,
                "totalCurrent" to if (used > 0) watts / 220 else 0.0, "totalVoltage" to if (used > 0) 220.0 else 0.0,
                "conversionRate" to TARIFF, "summaryPower" to used * TARIFF,
                "month" to day(t).substring(5, 7).toInt(), "year" to day(t).take(4).toInt())
            t = next
        }
        val total = rows.sumOf { it["totalPower"] as Double }
        return mapOf("list" to rows, "summaryData" to mapOf("totalPower" to total, "estimatedCost" to total * TARIFF))
    }

    fun energyNow(ndmain: String, serial: String): Map<String, Any?> {
        val d = meters(ndmain, serial).first()
        val on = d.switchCode?.let { d.status[it] == true } ?: false
        val watts = if (on) d.ratedWatts else 0.0
        return mapOf("totalPower" to watts, "totalCurrent" to watts / 220, "totalVoltage" to if (on) 220.0 else 0.0)
    }

    fun energyTop(ndmain: String, start: String, end: String): List<Map<String, Any?>> {
        val from = parseDay(start)!!
        val to = parseDay(end)!! + DAY
        return meters(ndmain, null).map { it to kwh(it, from, to) }.sortedByDescending { it.second }.take(3)
            .map { (d, used) -> mapOf("deviceSerial" to d.serial, "totalPower" to used, "device_name" to d.name) }
    }

    // ---------------------------------------------------------------- cloud packages and invoices

    fun cloudProducts(brand: String, type: String): List<Map<String, Any?>> =
        catalogue.cloudProducts.filter { it.brand == brand && it.type == type }.groupBy { it.group }.entries
            .mapIndexed { i, (group, list) ->
                mapOf("servicePosition" to i, "isButtonEnable" to true, "productDescription" to list.first().description,
                    "productList" to list.mapIndexed { j, p -> p.json(j) }, "productName" to group)
            }.ifEmpty { fail(404, "Produk tidak ditemukan") }

    fun postpaidProducts(brand: String, type: String) =
        catalogue.cloudProducts.filter { it.brand == brand && it.type == type }.mapIndexed { i, p -> p.json(i) }
            .ifEmpty { fail(404, "Produk tidak ditemukan") }

    private fun camera(u: User, serial: String) = devices[serial]?.takeIf { it.owner == u && it.kind == Kind.CAMERA }
        ?: fail(404, "Kamera tidak ditemukan")

    fun cloudStatusOf(s: Session, serial: String): Map<String, Any?> {
        val d = device(s, serial)
        val c = d.cloud
        return mapOf("cloud_status" to mapOf("status" to cloudStatus(d), "expireTime" to c?.expireTime, "postpaid" to (c?.postpaid ?: false),
            "serviceCode" to c?.product?.serviceCode, "invoiceNumber" to c?.invoiceNumber, "activateDate" to c?.activateDate),
            "deviceSerial" to d.serial, "invoiceNumber" to c?.invoiceNumber, "msisdn" to d.owner.msisdn,
            "productDetail" to c?.product?.detail(iso(c.activateDate), iso(c.expireTime)))
    }

    /** Starts a package on a device; the same package while still active extends it instead. */
    private fun startPackage(d: Device, p: CloudProduct, invoice: Invoice, postpaid: Boolean) {
        val c = d.cloud
        d.cloud = if (c != null && !c.stopped && c.product == p && c.expireTime > now())
            c.also { it.expireTime += p.days * DAY; it.invoiceNumber = invoice.number }
        else CloudSub(p, invoice.number, now(), now() + p.days * DAY, postpaid)
        invoice.packageUntil = d.cloud!!.expireTime
        message(d.owner, "Paket cloud aktif", "${p.name} aktif untuk ${d.name}", invoice.number, "complete")
    }

    private fun newInvoice(u: User, type: String, serial: String): Invoice {
        val n = next()
        return Invoice("INV/${day(now()).replace("-", "")}/$n", n, u, type, serial, now()).also { invoices[it.number] = it }
    }

    private fun referral(u: User, code: String?): String? {
        if (code.isNullOrBlank()) return null
        val owner = users.firstOrNull { it.referralCode.equals(code.trim(), true) } ?: fail(400, "Kode referral tidak valid")
        if (owner == u) fail(400, "Kode referral milik sendiri tidak dapat digunakan")
        owner.referralUsed++
        return owner.referralCode
    }

    fun createInvoice(s: Session, msisdn: String, serial: String, productId: Int?, method: String, referralCode: String?): Map<String, Any?> {
        val u = owner(s, msisdn)
        val d = camera(u, serial)
        expire()
        val p = catalogue.cloudProduct(productId)?.takeIf { !it.postpaid } ?: fail(404, "Produk tidak ditemukan")
        val channel = catalogue.channel(method) ?: fail(400, "Metode pembayaran tidak tersedia")
        if (invoices.values.any { it.deviceSerial == d.serial && it.status == "pending" })
            fail(400, "Masih ada tagihan yang belum dibayar untuk perangkat ini")
        val inv = newInvoice(u, "cloud", d.serial)
        inv.cloudProduct = p
        inv.channel = channel
        inv.amount = p.total
        inv.fee = channel.fee
        // The virtual account number is put together here rather than issued by a payment
        // provider. It is the channel's prefix, then the last eight digits of the msisdn, then the
        // invoice id mod 100 padded to two digits; invoice id 7 ends in "07". No payment ever
        // arrives on its own, so an invoice stays pending until markPaid or pay is called, or
        // until it lapses in expire.
        inv.vaNumber = channel.vaPrefix + u.msisdn.takeLast(8) + (inv.id % 100).toString().padStart(2, '0')
        inv.referralCode = referral(u, referralCode)
        message(u, "Menunggu pembayaran", "Selesaikan pembayaran ${p.name} sebelum ${iso(inv.expiresAt)}", inv.number, "pending")
        return createdJson(inv)
    }

    private fun voucherData(p: CloudProduct, id: Int) = mapOf("description" to p.description, "id" to id,
        "metadata" to p.metadata(), "name" to p.name)

    /** A voucher is single-use; it conflicts (409) with a different package that is still active. */
    fun createVoucherInvoice(s: Session, msisdn: String, serial: String, code: String): Map<String, Any?> {
        val u = owner(s, msisdn)
        val d = camera(u, serial)
        val v = catalogue.vouchers.firstOrNull { it.code.equals(code.trim(), true) } ?: fail(404, "Voucher tidak ditemukan")
        if (v.code in usedVouchers) fail(400, "Voucher sudah digunakan")
        val p = catalogue.cloudProduct(v.productId)!!
        val current = d.cloud?.takeIf { cloudStatus(d) == "enable" }
        if (current != null && current.product != p) fail(409, "Paket aktif berbeda dengan paket voucher",
            mapOf("code" to 409, "success" to false, "message" to "Paket aktif berbeda dengan paket voucher",
                "data" to mapOf("current" to voucherData(current.product, current.product.id), "voucher" to voucherData(p, v.id))))
        usedVouchers += v.code
        val inv = newInvoice(u, "cloud", d.serial)
        inv.cloudProduct = p
        inv.voucherCode = v.code
        pay(inv)
        return createdJson(inv)
    }

    fun createPostpaidInvoice(ndmain: String, serial: String, productCode: String, referralCode: String?): Map<String, Any?> {
        val u = byNdmain(ndmain)
        val d = camera(u, serial)
        val p = catalogue.cloudProducts.firstOrNull { it.postpaid && it.code == productCode } ?: fail(404, "Produk tidak ditemukan")
        if (d.cloud?.let { it.postpaid && !it.stopped } == true) fail(400, "Langganan pascabayar sudah aktif")
        val inv = newInvoice(u, "cloud", d.serial)
        inv.cloudProduct = p
        inv.postpaid = true
        inv.amount = p.total
        inv.referralCode = referral(u, referralCode)
        pay(inv)
        return createdJson(inv)
    }

    fun stopPostpaid(ndmain: String, serial: String, reason: String): Map<String, Any?> {
        val u = byNdmain(ndmain)
        val c = camera(u, serial).cloud?.takeIf { it.postpaid && !it.stopped } ?: fail(400, "Tidak ada langganan pascabayar aktif")
        c.stopped = true
        message(u, "Langganan dihentikan", "Langganan ${c.product.name} dihentikan: $reason", c.invoiceNumber)
        return mapOf("deviceSerial" to serial, "indihomeNumber" to ndmain.toLong(), "reason" to reason)
    }

    /** Payment confirmed: cloud invoices start their package, device orders go to shipping. */
    fun pay(inv: Invoice) {
        expire()
        if (inv.status != "pending") fail(400, "Tagihan ${inv.number} berstatus ${inv.status}")
        inv.paymentStatus = "PAID"
        inv.updatedAt = now()
        inv.status = if (inv.type == "device" || (inv.cloudProduct != null && inv.deviceSerial.isEmpty())) "onprocess" else "complete"
        if (inv.type == "device") {
            inv.shippingStatus = "onprocess"
            inv.shippingDates["process"] = now()
            invoices.values.filter { it.rental && it.type == "cloud" && it.vaNumber == inv.vaNumber && it.status == "pending" }
                .forEach(::pay)
        }
        inv.referralCode?.let { code -> users.firstOrNull { it.referralCode == code }?.let { it.referralPaid++ } }
        val p = inv.cloudProduct
        val d = devices[inv.deviceSerial]
        if (p != null && d != null) startPackage(d, p, inv, inv.postpaid)
        message(inv.user, "Pembayaran berhasil", "Pembayaran ${inv.name} telah diterima", inv.number,
            inv.status.takeIf { inv.type == "cloud" })
    }

    fun markPaid(number: String) = pay(invoices[number] ?: fail(404, "Tagihan tidak ditemukan"))

    /** Unpaid invoices lapse after a day. */
    fun expire() {
        invoices.values.filter { it.status == "pending" && it.expiresAt < now() }.forEach {
            it.status = "expired"
            it.updatedAt = now()
            message(it.user, "Tagihan kedaluwarsa", "Tagihan ${it.name} telah kedaluwarsa", it.number,
                "expired".takeIf { _ -> it.type == "cloud" })
        }
    }

    private fun invoice(s: Session, number: String) = invoices[number]?.takeIf { it.user == s.user }
        ?: fail(404, "Tagihan tidak ditemukan")

    fun cancelInvoice(s: Session, msisdn: String, number: String): Map<String, Any?> {
        own(s, msisdn)
        val inv = invoice(s, number)
        if (inv.status != "pending") fail(400, "Tagihan tidak dapat dibatalkan")
        inv.status = "canceled"
        inv.updatedAt = now()
        return mapOf("detail" to mapOf("invoiceNumber" to inv.number, "status" to inv.status), "invoiceNumber" to inv.number,
            "msisdn" to inv.user.msisdn, "status" to inv.status)
    }

    private fun paymentDetail(inv: Invoice): Map<String, Any?> {
        val paid = inv.paymentStatus == "PAID"
        return mapOf("amount" to inv.amount, "fee" to inv.fee, "totalAmount" to inv.total, "totalBayar" to inv.total,
            "vaNumber" to inv.vaNumber, "description" to inv.name, "expired" to iso(inv.expiresAt),
            "expiredDate" to iso(inv.expiresAt), "vaExpired" to iso(inv.expiresAt), "resultCode" to "00",
            "resultDescription" to "Success", "invoiceId" to inv.number, "isVaStatic" to false, "merchantId" to "IHS",
            "merchantProductCode" to inv.cloudProduct?.code, "message" to if (paid) "Lunas" else "Menunggu pembayaran",
            "mitraReff" to inv.number, "notificationType" to "VA", "orderId" to inv.number, "originResponseCode" to "00",
            "status" to inv.paymentStatus,
            "detailVa" to mapOf("bank" to inv.channel?.name, "expired" to iso(inv.expiresAt), "noVa" to inv.vaNumber,
                "statusVa" to if (paid) "PAID" else "ACTIVE"),
            "paymentInfos" to mapOf("virtualAccountExpiredDate" to iso(inv.expiresAt), "virtualAccountNumber" to inv.vaNumber))
    }

    private fun productDetail(inv: Invoice) = inv.cloudProduct?.detail(iso(inv.createdAt), inv.packageUntil?.let(::iso))
        ?: mapOf("name" to inv.name, "type" to "device", "price" to inv.amount, "createdAt" to iso(inv.createdAt))

    /** One invoice shape that Invoice, CloudServiceData, DataDetailInvoice and DataStatusInvoice all read. */
    fun invoiceJson(inv: Invoice): Map<String, Any?> {
        expire()
        return mapOf(
            "id" to inv.id, "invoiceNumber" to inv.number, "createdAt" to iso(inv.createdAt), "updatedAt" to iso(inv.updatedAt),
            "deviceSerial" to inv.deviceSerial, "deviceName" to (devices[inv.deviceSerial]?.name ?: inv.name),
            "msisdn" to inv.user.msisdn, "userId" to inv.user.id, "paymentId" to "PAY${inv.id}", "paymentNumber" to inv.vaNumber,
            "paymentStatus" to inv.paymentStatus, "paymentMethod" to inv.paymentRef(), "priceDetail" to priceDetail(inv),
            "productDetail" to productDetail(inv), "productId" to (inv.cloudProduct?.id ?: inv.items.firstOrNull()?.first?.id),
            "status" to inv.status, "totalPrice" to inv.total, "referralCode" to inv.referralCode,
            "expiredAt" to iso(inv.expiresAt), "expireInSecond" to maxOf(0L, (inv.expiresAt - now()) / 1000).toDouble(),
            "paymentDetail" to paymentDetail(inv)
        )
    }

    private fun priceDetail(inv: Invoice) = GSON.toJson(mapOf("price" to inv.amount, "fee" to inv.fee, "total" to inv.total))

    /** DataInvoice: the reply to the create calls, where paymentMethod is the channel's text. */
    private fun createdJson(inv: Invoice) = mapOf(
        "deviceSerial" to inv.deviceSerial, "email" to inv.user.email, "name" to inv.user.fullname,
        "metadata" to inv.cloudProduct?.metadata(), "expireTime" to inv.packageUntil?.let(::iso),
        "invoiceNumber" to inv.number, "msisdn" to inv.user.msisdn, "paymentDetail" to paymentDetail(inv),
        "paymentId" to "PAY${inv.id}", "paymentMethod" to inv.channel?.method, "paymentNumber" to inv.vaNumber,
        "voucherCode" to inv.voucherCode, "priceDetail" to priceDetail(inv), "productDetail" to productDetail(inv),
        "productId" to inv.cloudProduct?.id?.toString(), "totalPrice" to inv.total
    )

    fun invoiceDetail(s: Session, msisdn: String, number: String): Map<String, Any?> {
        own(s, msisdn)
        return invoiceJson(invoice(s, number))
    }

    /** The cloud-package invoice list (both list shapes of the plain query). */
    fun invoiceList(s: Session, msisdn: String, type: String?): Map<String, Any?> {
        own(s, msisdn)
        val list = invoices.values.filter { it.user == s.user && it.type == (type ?: "cloud") }.sortedByDescending { it.createdAt }
        return mapOf("filter" to mapOf("msisdn" to msisdn, "invoiceType" to (type ?: "cloud"), "page" to 1, "size" to list.size),
            "list" to list.map(::invoiceJson))
    }

    // ---------------------------------------------------------------- rental orders (devices bought on the web shop)

    private fun rentalItem(p: StoreProduct, qty: Int) = mapOf("id" to p.id, "imageDetail" to listOf(base + "images/product/${p.id}.png"),
        "nameDevice" to p.name, "price" to p.finalPrice, "quantity" to qty)

    private fun statusLabel(inv: Invoice) = when (inv.status) {
        "complete" -> "Aktif"
        "onprocess", "pending" -> "Belum Aktif"
        else -> "Non Aktif"
    }

    /** Rental device orders, filtered like the app's transaction-history filters. */
    fun rentalInvoices(s: Session, msisdn: String, status: String?, shipping: String?, search: String?): Map<String, Any?> {
        own(s, msisdn)
        expire()
        val statuses = status?.split(',')?.map { it.trim() }
        val shippings = shipping?.split(',')?.map { it.trim() }
        val list = invoices.values.filter { inv -> inv.user == s.user && inv.type == "device" &&
                (statuses == null || inv.status in statuses) && (shippings == null || inv.shippingStatus in shippings) &&
                (search.isNullOrBlank() || inv.items.any { it.first.name.contains(search, true) }) }
            .sortedByDescending { it.createdAt }
            .ifEmpty { fail(404, "Transaksi tidak ditemukan") }
        return mapOf("filter" to mapOf("invoiceType" to "device", "msisdn" to msisdn, "page" to 1, "size" to list.size),
            "list" to list.map { inv -> mapOf("id" to inv.id.toString(), "deviceSerial" to inv.deviceSerial, "createdAt" to iso(inv.createdAt),
                // The list item's shippingStatus is a required string; an order never paid (a cancelled one) has none yet.
                "shippingStatus" to (inv.shippingStatus ?: ""), "totalPrice" to inv.total, "status" to inv.status, "invoiceNumber" to inv.number,
                "productDetail" to inv.items.map { (p, q) -> rentalItem(p, q) }, "paymentMethod" to inv.paymentRef()) })
    }

    /** The label the order screens show (and match on) for a shipping status. */
    private fun deliveryLabel(status: String?) = when (status) {
        "onprocess" -> "Pesanan Disiapkan"
        "ondelivery" -> "Sedang Dikirim"
        "delivered" -> "Pesanan Diterima"
        "complete" -> "Pesanan Selesai"
        else -> status
    }

    /** Shipping progress; the dates are shown as they come, so they come in the screens' form. */
    private fun tracking(inv: Invoice) = mapOf("completed_date" to inv.shippingDates["completed"]?.let(::shown),
        "delivered_date" to inv.shippingDates["delivered"]?.let(::shown), "delivery_date" to inv.shippingDates["ondelivery"]?.let(::shown),
        "partnerCode" to inv.partnerCode, "process_date" to inv.shippingDates["process"]?.let(::shown),
        "shippingStatus" to inv.shippingStatus, "shipping_name" to inv.partnerCode?.let { "Kurir $it" }, "status" to inv.status,
        "tracking_number" to inv.trackingNumber, "tracking_url" to inv.trackingNumber?.let { base + "help/tracking/$it" },
        "status_delivery" to deliveryLabel(inv.shippingStatus))

    /** orders/v1/invoice/detail: the cloud or the device shape, by the invoice's kind. */
    fun orderDetail(s: Session, userId: String, number: String): Map<String, Any?> {
        if (userId != s.user.id && userId != s.user.msisdn) fail(403, "Akses ditolak")
        val inv = invoice(s, number)
        if (inv.type == "cloud") return invoiceJson(inv)
        val u = inv.user
        // The delivery address is made up from the buyer's name and phone number.
        // createRentalOrder takes no address, so every order shows "Alamat" followed by the full
        // name rather than an address the buyer entered.
        val address = mapOf("detail" to "Alamat ${u.fullname}", "label" to "Rumah", "phoneNumber" to u.msisdn,
            "receiverName" to u.fullname, "userId" to u.id)
        return tracking(inv) + mapOf("productList" to inv.items.map { (p, q) -> rentalItem(p, q) }, "shipping_type" to "regular",
            "detail_store" to mapOf("addressCombine" to address["detail"], "addressData" to address, "estimatedPrice" to inv.total,
                "fullname" to u.fullname, "message" to "", "msisdn" to u.msisdn, "platform" to "web", "service_type" to "rental",
                "totalProductWeight" to inv.items.sumOf { it.first.weightGram * it.second }),
            "paymentMethod" to inv.paymentRef(), "totalPrice" to inv.total, "shipping_address" to address["detail"],
            "invoiceNumber" to inv.number, "expiredAt" to iso(inv.expiresAt), "deviceSerial" to inv.deviceSerial)
    }

    private fun rentals(s: Session, userId: String, type: String): List<Invoice> {
        if (userId != s.user.id && userId != s.user.msisdn) fail(403, "Akses ditolak")
        expire()
        return invoices.values.filter { it.user == s.user && it.type == type && it.rental }
            .sortedByDescending { it.createdAt }
    }

    /** A cloud package's picture, or the ordered devices' (the rental screens show the first). */
    private fun images(inv: Invoice) = inv.cloudProduct?.let { listOf(base + "images/cloud/${it.id}.png") }
        ?: inv.items.map { base + "images/product/${it.first.id}.png" }

    private fun orderJson(inv: Invoice) = mapOf("deviceName" to inv.name, "id" to inv.id.toString(),
        "imageUrl" to images(inv), "invoiceNumber" to inv.number,
        "paymentMethod" to inv.paymentRef(), "status_layanan" to statusLabel(inv), "total" to inv.total,
        "quantity" to inv.items.sumOf { it.second }.coerceAtLeast(1), "status" to inv.status, "createdAt" to iso(inv.createdAt),
        "updatedAt" to iso(inv.updatedAt))

    fun rentalOrders(s: Session, userId: String, type: String) =
        mapOf("list" to rentals(s, userId, type).map(::orderJson).ifEmpty { fail(404, "Transaksi tidak ditemukan") })

    fun rentalOrderDetail(s: Session, userId: String, type: String, number: String?): Map<String, Any?> {
        val inv = rentals(s, userId, type).firstOrNull { number == null || it.number == number } ?: fail(404, "Transaksi tidak ditemukan")
        return if (type == "cloud") mapOf("detail_cloud" to orderJson(inv) + mapOf("quantity" to "1"))
        else mapOf("detail_device" to orderJson(inv), "tracking" to tracking(inv))
    }

    /** Paid cloud packages from rental orders that wait to be put on a camera. */
    fun unactivatedClouds(s: Session, userId: String, msisdn: String) = own(s, msisdn).let { u ->
        if (userId != u.id) fail(403, "Akses ditolak")
        invoices.values.filter { it.user == u && it.type == "cloud" && it.deviceSerial.isEmpty() && it.paymentStatus == "PAID" }
            .map { mapOf("deviceSerial" to "", "invoiceNumber" to it.number, "msisdn" to u.msisdn, "productId" to it.cloudProduct!!.id,
                "productName" to it.cloudProduct!!.name, "quantity" to 1, "userId" to u.id) }
    }

    fun activateCloud(s: Session, userId: String, number: String, serial: String): Map<String, Any?> {
        if (userId != s.user.id) fail(403, "Akses ditolak")
        val inv = invoice(s, number)
        if (inv.type != "cloud" || inv.deviceSerial.isNotEmpty() || inv.paymentStatus != "PAID") fail(400, "Paket tidak dapat diaktifkan")
        val d = camera(s.user, serial)
        inv.deviceSerial = d.serial
        inv.status = "complete"
        startPackage(d, inv.cloudProduct!!, inv, false)
        val c = d.cloud!!
        val result = mapOf("cloudStatus" to mapOf("activateDate" to c.activateDate, "invoiceNumber" to inv.number,
            "postpaid" to false, "serviceCode" to c.product.serviceCode, "status" to cloudStatus(d)),
            "deviceSerial" to d.serial, "invoiceNumber" to inv.number, "msisdn" to s.user.msisdn)
        return mapOf("activateResult" to mapOf("code" to 200, "data" to result, "message" to "Success", "success" to true),
            "deviceSerial" to d.serial, "invoiceNumber" to inv.number, "userId" to s.user.id)
    }

    /** The buyer confirms receipt of a delivered order. */
    fun confirmReceipt(s: Session, partnerCode: String, number: String): Map<String, Any?> {
        val inv = invoice(s, number)
        if (inv.type != "device" || inv.shippingStatus != "delivered") fail(400, "Pesanan belum sampai")
        if (partnerCode != inv.partnerCode) fail(400, "Kode mitra tidak sesuai")
        inv.shippingStatus = "complete"
        inv.status = "complete"
        inv.shippingDates["completed"] = now()
        return mapOf("invoiceNumber" to inv.number, "partnerCode" to inv.partnerCode, "completedDate" to shown(now()))
    }

    /** A web-shop rental order (devices, and optionally a cloud package for later activation); returns its invoice numbers. */
    fun createRentalOrder(msisdn: String, productId: Int, quantity: Int, deviceSerial: String, cloudProductId: Int?): List<String> {
        val u = userOf(msisdn)
        val p = catalogue.storeProducts.firstOrNull { it.id == productId } ?: fail(404, "Produk tidak ditemukan")
        val channel = catalogue.channels.first()
        val inv = newInvoice(u, "device", deviceSerial)
        inv.rental = true
        inv.items = listOf(p to quantity)
        inv.channel = channel
        inv.amount = p.finalPrice * quantity
        inv.vaNumber = channel.vaPrefix + u.msisdn.takeLast(8) + (inv.id % 100).toString().padStart(2, '0')
        message(u, "Menunggu pembayaran", "Selesaikan pembayaran ${p.name}", inv.number)
        val cloud = cloudProductId?.let { id ->
            newInvoice(u, "cloud", "").also {
                it.rental = true
                it.cloudProduct = catalogue.cloudProduct(id) ?: fail(404, "Produk tidak ditemukan")
                it.channel = channel
                it.amount = it.cloudProduct!!.total
                it.vaNumber = inv.vaNumber
            }
        }
        return listOfNotNull(inv.number, cloud?.number)
    }

    /** The courier's progress on a paid order: "ondelivery" then "delivered". */
    fun ship(number: String, status: String, partnerCode: String) {
        val inv = invoices[number]?.takeIf { it.type == "device" && it.paymentStatus == "PAID" } ?: fail(404, "Pesanan tidak ditemukan")
        inv.shippingStatus = status
        inv.partnerCode = partnerCode
        inv.trackingNumber = inv.trackingNumber ?: "TRK${inv.id}"
        inv.shippingDates[status] = now()
    }

    // ---------------------------------------------------------------- P2P cloud accounts (camera SDK)

    fun p2pRegister(account: String, password: String): Map<String, Any?> {
        if (account.isBlank() || password.isBlank()) return mapOf("error_code" to "10902001")
        if (account in p2pAccounts) return mapOf("error_code" to "10902004")
        p2pAccounts[account] = P2pAccount(account, password, (-(10_000_000 + next())).toString())
        return mapOf("error_code" to "0")
    }

    /** "10902011": no such account (the app then registers it); "10902003": wrong password. */
    fun p2pLogin(account: String, password: String): Map<String, Any?> {
        val a = p2pAccounts[account] ?: return mapOf("error_code" to "10902011")
        if (a.password != password) return mapOf("error_code" to "10902003")
        // The session IDs and verify codes are fresh random nine-digit strings on every login.
        // Nothing else in this class stores or checks them, so they open no camera connection as a
        // real P2P login's values would.
        return mapOf("error_code" to "0", "userID" to a.userId, "sessionID" to digits(9), "sessionID2" to digits(9),
            "p2PVerifyCode1" to digits(9), "p2PVerifyCode2" to digits(9))
    }

    companion object {
        val GSON: com.google.gson.Gson = com.google.gson.GsonBuilder().serializeNulls().create()
        /** Rupiah per kWh used for the cost estimate. */
        const val TARIFF = 1444.7
        /** Time between a status change and its push to the app. */
        const val REPORT_DELAY_MS = 300L
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

/** A JSON value as a plain Kotlin value (Boolean, Number, String); an object or array as its JSON text, as the cloud keeps a JSON data point. */
fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonPrimitive && e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.isJsonPrimitive && e.asJsonPrimitive.isNumber -> e.asNumber.let { if (it.toDouble() % 1 == 0.0) it.toLong() else it.toDouble() }
    e.isJsonPrimitive -> e.asString.let { it.toBooleanStrictOrNull() ?: it }
    else -> e.toString()
}
