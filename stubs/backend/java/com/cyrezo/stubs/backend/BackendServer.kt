// Stand-in for the app's REST backend: the HTTP side. A MockWebServer on this machine's loopback
// whose Dispatcher routes each call (method + path) of ApiServices, CMSServices (under cms/),
// the IP service (under ip/), IcodeApi and the camera SDK's account calls (p2p/) to BackendState.
// Start alone with `java -cp <test class path> com.cyrezo.stubs.backend.BackendServerKt`; the port
// comes from the system property app.backend.port (default 8080).
package com.cyrezo.stubs.backend

import com.cyrezo.indihome.smart.configs.Environment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder
import java.util.logging.Level
import java.util.logging.Logger

class BackendServer {
    private val server = MockWebServer()
    /** Keeps MockWebServer's per-request log lines out of the output (the OTP lines matter there). */
    private val serverLog = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }
    lateinit var state: BackendState
        private set

    /** Starts on the loopback address and points the app at it (system property app.backend.url). */
    fun start(port: Int = System.getProperty(PORT_PROPERTY)?.toIntOrNull() ?: 8080) {
        server.start(InetAddress.getLoopbackAddress(), port)
        state = BackendState(Catalogue(url()), url())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(state) { handle(request) }
        }
        System.setProperty(Environment.BACKEND_URL_PROPERTY, url())
    }

    fun url(): String = server.url("/").toString()

    fun shutdown() = server.shutdown()

    // The calls below stand for parties outside the app (payment gateway, courier, device cloud,
    // TV app, sign-in provider, devices). No app code calls them; tests do.

    /** The payment gateway confirms an invoice (a web-shop device order also pays its cloud package). */
    fun markInvoicePaid(invoiceNumber: String) = synchronized(state) { state.markPaid(invoiceNumber) }

    /** The courier moves a paid device order to "ondelivery" or "delivered". */
    fun setShippingStatus(invoiceNumber: String, status: String, partnerCode: String = "JNE") =
        synchronized(state) { state.ship(invoiceNumber, status, partnerCode) }

    /** A rental order placed on the web shop; returns the device invoice number and, with a package, the cloud one. */
    fun createRentalOrder(msisdn: String, storeProductId: Int, quantity: Int = 1, deviceSerial: String = "",
                          cloudProductId: Int? = null) =
        synchronized(state) { state.createRentalOrder(msisdn, storeProductId, quantity, deviceSerial, cloudProductId) }

    /** The device cloud reports a device that joined with a pairing token from devices/v3/token. */
    fun reportPairedDevice(pairingToken: String, deviceId: String, name: String, category: String) =
        synchronized(state) { state.reportPairing(pairingToken, deviceId, name, category) }

    /** A device reports a data point (door opened, reading changed). */
    fun reportDeviceStatus(serial: String, code: String, value: Any?) = synchronized(state) { state.report(serial, code, value) }

    fun setDeviceOnline(serial: String, online: Boolean) = synchronized(state) { state.setOnline(serial, online) }

    /** The TV app shows a QR code for linking. */
    fun issueIndiboxCode(): String = synchronized(state) { state.issueIndiboxCode() }

    /** The home-account sign-in page hands the app a one-time code for this number. */
    fun issueOauthCode(msisdn: String): String = synchronized(state) { state.issueOauthCode(msisdn) }

    /** The last OTP code issued to a number or e-mail address (also printed to stdout). */
    fun lastOtp(target: String): String? = synchronized(state) { state.lastOtps[target] }

    /** Moves the server's clock forward (OTP, invoice and cloud-package expiry). */
    fun advanceClock(millis: Long) = synchronized(state) { state.clockOffset += millis }

    // ---------------------------------------------------------------- HTTP

    private enum class Access { OPEN, APP, USER }

    private class Reply(val status: Int, val body: Any?, val type: String = "application/json")

    private inner class Call(val request: RecordedRequest) {
        val url = request.requestUrl!!
        val path = url.encodedPath.trimStart('/')
        val segments = path.split('/')
        private val text = request.body.readUtf8()
        val json: JsonObject? = text.trim().takeIf { it.startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject }
        private val form: Map<String, String> = if (json != null || text.isBlank()) emptyMap() else text.split('&')
            .filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val auth: String? = request.getHeader("Authorization")
        val session = auth?.takeIf { it.startsWith("Bearer ") }?.let { state.session(it.removePrefix("Bearer ").trim()) }
        val s: Session get() = session ?: fail(401, "Sesi berakhir, silakan masuk kembali")
        val deviceUser: String? = request.getHeader("x-device-user")
        val body: JsonObject get() = json ?: fail(400, "Body JSON wajib diisi")

        /** A form field, JSON field or query parameter; null when absent or empty. */
        fun p(name: String): String? = sent(name)?.takeIf { it.isNotEmpty() }
        /** A field as sent, empty included (an empty list clears a setting); null when absent. */
        fun sent(name: String): String? = form[name] ?: json?.str(name) ?: url.queryParameter(name)
        fun need(name: String): String = p(name)?.takeIf { it.isNotBlank() } ?: fail(400, "$name wajib diisi")
        fun int(name: String): Int? = p(name)?.let { it.toIntOrNull() ?: fail(400, "$name harus berupa angka") }
        fun all(name: String): List<String> = url.queryParameterValues(name).filterNotNull()
        fun query(): Map<String, String?> = url.queryParameterNames.associateWith { url.queryParameter(it)?.takeIf { v -> v.isNotEmpty() } }
        fun has(name: String) = p(name) != null
    }

    private class Route(val method: String, val pattern: String, val access: Access, val handler: (Call) -> Reply) {
        private val parts = pattern.split('/')
        fun matches(method: String, segments: List<String>) = method == this.method &&
                if (parts.last() == "**") segments.size >= parts.size - 1 && parts.dropLast(1).indices.all { parts[it] == segments[it] }
                else segments.size == parts.size && parts.indices.all { parts[it] == segments[it] || parts[it].startsWith("{") }
    }

    private fun handle(request: RecordedRequest): MockResponse = try {
        val call = Call(request)
        val route = routes.firstOrNull { it.matches(request.method ?: "", call.segments) }
            ?: fail(404, "Tidak ditemukan: ${request.method} /${call.path}")
        when (route.access) {
            Access.OPEN -> Unit
            Access.APP -> if (call.session == null && call.auth != Environment.APP_CREDENTIAL) fail(401, "Kredensial aplikasi tidak valid")
            Access.USER -> call.s
        }
        route.handler(call).let { reply ->
            val body = reply.body as? ByteArray ?: (reply.body as? String ?: BackendState.GSON.toJson(reply.body)).toByteArray()
            MockResponse().setResponseCode(reply.status).setHeader("Content-Type", reply.type).setBody(Buffer().write(body))
        }
    } catch (e: ApiError) {
        json(e.http, e.body ?: envelope(e.http, false, e.message ?: "", null))
    } catch (e: com.google.gson.JsonParseException) {
        json(400, envelope(400, false, "Body JSON tidak valid", null))
    } catch (e: Exception) {
        json(500, envelope(500, false, "Server mengalami gangguan: $e", null))
    }

    private fun json(status: Int, body: Any?) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json").setBody(BackendState.GSON.toJson(body))

    private fun envelope(code: Int, success: Boolean, message: String, data: Any?) =
        mapOf("code" to code, "success" to success, "message" to message, "data" to data)

    private fun ok(data: Any? = null, message: String = "Success") = Reply(200, envelope(200, true, message, data))
    private fun raw(body: Any?) = Reply(200, body)

    private fun route(method: String, pattern: String, access: Access, handler: (Call) -> Reply) =
        Route(method, pattern, access, handler)

    /**
     * Every caller is given the loopback address, both by the ip/ route and as the address
     * verifyNdmain checks, where a server facing real clients would see each caller's own address.
     */
    private val clientIp: String = InetAddress.getLoopbackAddress().hostAddress

    private val routes: List<Route> = listOf(
        // ---------------------------------------------------------------- accounts
        route("GET", "users/v3/check-password/{msisdn}", Access.APP) { ok(state.eligibility(it.segments[3])) },
        route("GET", "users/v3/profile/{msisdn}", Access.OPEN) { ok(state.profile(it.segments[3])) },
        route("POST", "users/v3/login/indihome-eazy", Access.OPEN) {
            ok(state.loginWithPassword(it.need("msisdn"), it.need("password"), it.deviceUser))
        },
        route("POST", "users/v3/login/msisdn", Access.OPEN) {
            if (it.has("otp")) ok(state.verifyLoginOtp(it.need("msisdn"), it.need("otp"), it.deviceUser))
            else ok(state.requestLoginOtp(it.need("msisdn"), it.p("otpSignature")))
        },
        route("POST", "users/v3/login/email", Access.OPEN) {
            if (it.has("otp")) ok(state.verifyEmailLoginOtp(it.need("email"), it.need("otp"), it.deviceUser))
            else ok(state.requestEmailLoginOtp(it.need("email"), it.p("otpSignature")))
        },
        route("POST", "users/v1/login/user-sharing", Access.OPEN) {
            ok(state.loginByUsername(it.need("username"), it.need("password"), it.deviceUser))
        },
        route("POST", "users/v3/login/google", Access.OPEN) {
            ok(state.loginWithGoogle(it.need("googleEmail"), it.need("googleId"), it.deviceUser))
        },
        route("GET", "users/v3/login/myindihome-oauth", Access.OPEN) { ok(state.loginWithOauthCode(it.need("code"))) },
        route("POST", "users/v3/logout", Access.APP) { state.logoutAll(it.session, it.need("msisdn")); ok() },
        route("POST", "users/v3/register/indihome-eazy", Access.OPEN) {
            if (it.has("otp")) ok(state.verifyRegisterWithPassword(it.need("fullname"), it.need("msisdn"), it.need("password"),
                it.need("confirmPassword"), it.need("otp")))
            else {
                state.requestRegisterWithPassword(it.need("fullname"), it.need("msisdn"), it.need("password"), it.need("confirmPassword"))
                ok(message = "Kode OTP telah dikirim")
            }
        },
        route("POST", "users/v3/register", Access.OPEN) {
            if (it.body.str("otp").isNullOrBlank()) ok(state.requestRegisterOtp(it.body)) else ok(state.verifyRegisterOtp(it.body))
        },
        route("PUT", "users/v3/forgot-password/indihome-eazy", Access.APP) {
            when {
                it.has("otp") -> ok(state.verifyPasswordOtp(it.p("msisdn"), it.p("email"), it.need("otp"), it.need("otpType"),
                    it.need("password"), it.need("confirmPassword"), it.deviceUser))
                it.has("otpType") -> ok(state.requestPasswordOtp(it.need("msisdn"), it.p("email") ?: "", it.need("otpType"),
                    it.need("password"), it.need("confirmPassword")))
                else -> ok(state.setPassword(it.need("msisdn"), it.need("password")))
            }
        },
        route("POST", "users/v3/otp", Access.USER) {
            if (it.has("otp")) ok(state.verifyOtp(it.s, it.need("msisdn"), it.need("otp")))
            else ok(state.requestOtp(it.s, it.need("msisdn"), it.p("otpSignature")))
        },
        route("POST", "users/v3/otp/email", Access.USER) {
            if (it.has("otp")) ok(state.verifyMailOtp(it.s, it.need("email"), it.need("otp")))
            else ok(state.requestMailOtp(it.s, it.need("email")))
        },
        route("PUT", "users/v3/profile", Access.USER) { ok(state.updateProfile(it.s, it.p("fullname"), it.p("email"), it.p("ndmain"))) },
        route("PUT", "users/v3/msisdn", Access.USER) { ok(state.updateMsisdn(it.s, it.need("msisdn"), it.need("newMsisdn"))) },
        route("PUT", "users/v3/ndmain", Access.USER) {
            ok(state.verifyNdmain(it.s, it.need("ndmain"), it.need("msisdn"), it.need("verifyByIp"), clientIp))
        },
        route("PUT", "users/v3/fcm/token", Access.USER) { ok(state.sendFcmToken(it.s, it.need("fcm_token"))) },
        route("PUT", "users/v3/feedback", Access.USER) {
            state.sendFeedback(it.s, it.int("appRating"), it.p("comment") ?: "", it.int("npsRating")); ok()
        },
        route("GET", "users/v3/activities", Access.USER) { ok(state.histories(it.s, it.need("userId"), it.p("activity") ?: "[]")) },
        route("POST", "users/v1/link-account/google", Access.USER) {
            ok(state.linkGoogle(it.s, it.need("msisdn"), it.need("googleEmail"), it.need("googleId")))
        },
        route("POST", "users/v1/unlink-account/google", Access.USER) { ok(state.unlinkGoogle(it.s, it.body)) },
        route("POST", "users/v3/link-account/android-tv", Access.USER) { ok(state.linkIndibox(it.s, it.need("msisdn"), it.need("qr_code"))) },
        route("GET", "users/v1/referral/validate", Access.APP) { ok(state.validateReferral(it.need("referralCode"))) },
        route("GET", "users/v1/user-sharing", Access.USER) { ok(state.sharingList(it.s)) },
        route("POST", "users/v1/user-sharing", Access.USER) {
            state.createSharing(it.s, it.need("username"), it.need("password"), it.p("device_privilege"), it.need("relationName")); ok()
        },
        route("PUT", "users/v1/user-sharing", Access.USER) {
            state.editSharing(it.s, it.need("username"), it.p("password"), it.p("device_privilege"), it.need("relationName")); ok()
        },
        route("DELETE", "users/v1/user-sharing", Access.USER) { state.deleteSharing(it.s, it.need("username")); ok() },

        // ---------------------------------------------------------------- messages and alarms
        route("GET", "users/v3/messages", Access.USER) { ok(state.messages(it.s, it.query())) },
        route("PUT", "users/v3/messages", Access.USER) {
            state.markMessages(it.s, it.need("msisdn"), it.need("messageId"), it.int("isread") ?: 1); ok()
        },
        route("DELETE", "users/v3/messages", Access.USER) { state.deleteMessages(it.s, it.need("msisdn"), it.need("messageId")); ok() },
        route("GET", "devices/v3/alarm", Access.USER) { ok(state.alarms(it.s, it.query())) },
        route("PUT", "devices/v3/alarm", Access.USER) { state.markAlarms(it.s, it.need("alarmId"), it.int("isread") ?: 1); ok() },
        route("DELETE", "devices/v3/alarm", Access.USER) { state.deleteAlarms(it.s, it.need("alarmId")); ok() },
        route("POST", "devices/v1/alarm", Access.USER) {
            ok(state.createAlarm(it.s, it.need("brand"), it.p("deviceId") ?: "", it.need("devSerial"), it.p("channelName") ?: "",
                it.p("picture_url") ?: "", it.p("picture_id"), it.need("alarmType")))
        },

        // ---------------------------------------------------------------- devices
        route("GET", "devices/v3/token", Access.USER) { ok(state.tokens(it.s)) },
        route("GET", "devices/v3/sensor", Access.USER) {
            ok(state.devicesOf(it.s, Kind.SENSOR, it.p("deviceSerial")).map(state::sensorJson))
        },
        route("GET", "devices/v3/camera", Access.USER) { c ->
            c.p("ndmain")?.let { if (it != c.s.user.msisdn && it != c.s.user.ndmain) fail(403, "Akses ditolak") }
            val serial = c.p("deviceSerial")
            if (serial != null) ok(state.devicesOf(c.s, null, serial).map(state::sensorJson))
            else ok(state.devicesOf(c.s, Kind.CAMERA).map(state::cameraJson))
        },
        route("GET", "devices/v3/gateway", Access.USER) {
            ok(state.devicesOf(it.s, Kind.GATEWAY, it.p("deviceSerial")).map(state::gatewayJson))
        },
        route("GET", "devices/v1/sensor/user-sharing", Access.USER) {
            ok(state.sharedDevices(it.s, it.need("username"), Kind.SENSOR).map(state::sensorJson))
        },
        route("GET", "devices/v1/camera/user-sharing", Access.USER) {
            ok(state.sharedDevices(it.s, it.need("username"), Kind.CAMERA).map(state::cameraJson))
        },
        route("POST", "devices/v3/device", Access.USER) {
            if (it.p("brand") == "icode") state.addIcodeDevice(it.s, it.need("ndmain"), it.need("userId"), it.need("deviceSerial"),
                it.p("detail"), "icode", it.p("device_name"))
            else state.addTuyaDevice(it.s, it.need("ndmain"), it.need("deviceSerial"), it.p("device_brand") ?: "tuya",
                it.need("device_name"), it.need("device_category"), it.p("brand") ?: "tuya", it.p("cloud_location"))
            ok(message = "Perangkat berhasil ditambahkan")
        },
        route("PUT", "devices/v3/device", Access.USER) {
            state.updateDevice(it.s, it.need("ndmain"), it.need("deviceSerial"), it.p("device_name"), it.p("device_brand"),
                it.sent("disable_notification"), it.int("device_db_id"))
            ok()
        },
        route("DELETE", "devices/v3/device", Access.USER) { state.deleteDevice(it.s, it.need("ndmain"), it.need("deviceSerial")); ok() },
        route("POST", "devices/v3/device/control", Access.USER) {
            state.control(it.s, it.need("ndmain"), it.need("deviceSerial"), it.need("commands")); ok()
        },
        route("PUT", "devices/v3/device/function", Access.USER) { state.renameFunction(it.s, it.body); ok() },
        route("GET", "devices/v3/device/logs", Access.USER) {
            ok(state.logs(it.s, it.need("msisdn"), it.need("deviceSerial"), it.p("startDate"), it.p("endDate"),
                it.all("event_id[]"), it.all("event_code[]")))
        },
        route("GET", "devices/v3/device/cloud/status", Access.USER) { ok(state.cloudStatusOf(it.s, it.need("deviceSerial"))) },
        route("GET", "devices/v3/device/schedule", Access.USER) {
            ok(state.schedules(it.s, it.need("msisdn"), it.need("deviceSerial"), it.need("functionCode")))
        },
        route("POST", "devices/v3/device/schedule", Access.USER) { state.saveSchedule(it.s, it.body, update = false); ok() },
        route("PUT", "devices/v3/device/schedule", Access.USER) { state.saveSchedule(it.s, it.body, update = true); ok() },
        route("DELETE", "devices/v3/device/schedule", Access.USER) {
            state.deleteSchedule(it.s, it.need("msisdn"), it.need("deviceSerial"), it.need("category"), it.need("group_id")); ok()
        },
        route("PUT", "devices/v3/device/schedule/status", Access.USER) {
            state.scheduleStatus(it.s, it.need("msisdn"), it.need("deviceSerial"), it.need("category"), it.need("group_id"),
                it.need("status"))
            ok()
        },
        route("GET", "devices/v1/scenario", Access.USER) { ok(state.scenarios(it.s, it.need("ndmain"), it.int("scenario_id"))) },
        route("POST", "devices/v1/scenario", Access.USER) { state.addScenario(it.s, it.body); ok() },
        route("PUT", "devices/v1/scenario", Access.USER) { state.editScenario(it.s, it.body); ok() },
        route("PUT", "devices/v1/scenario/status", Access.USER) {
            state.activateScenario(it.s, it.need("ndmain"), it.int("scenario_id") ?: fail(400, "scenario_id wajib diisi"),
                it.need("status"))
            ok()
        },
        route("DELETE", "devices/v1/scenario", Access.USER) {
            state.deleteScenario(it.s, it.need("ndmain"), it.int("scenario_id") ?: fail(400, "scenario_id wajib diisi")); ok()
        },
        route("GET", "devices/v1/check-device-serial", Access.USER) {
            ok(state.checkIcodeSerial(it.s, it.need("device_serial"), it.need("ndmain")))
        },
        route("POST", "devices/v1/availability", Access.USER) {
            ok(state.icodeAvailability(it.s, it.need("device_serial"), it.need("ndmain")))
        },
        route("GET", "tuya/v1/devices/pairing-result", Access.APP) {
            ok(state.pairingResult(it.need("ndmain"), it.need("pairingToken")))
        },
        route("GET", "tuya/v2/camera/cloud-video/list", Access.APP) {
            ok(state.cloudVideos(it.need("msisdn"), it.need("deviceSerial"), it.need("startTimestamp").toLong(),
                it.need("endTimestamp").toLong()))
        },
        route("GET", "analytics/v2/device/energy-consumption", Access.APP) {
            ok(state.energy(it.need("ndmain"), it.p("deviceSerial"), it.p("isMonthly") == "true", it.need("startDate"), it.need("endDate")))
        },
        route("GET", "analytics/v2/device/energy-consumption-realtime", Access.APP) {
            ok(state.energyNow(it.need("ndmain"), it.need("deviceSerial")))
        },
        route("GET", "analytics/v2/device/energy-consumption-topthree", Access.APP) {
            ok(state.energyTop(it.need("ndmain"), it.need("startDate"), it.need("endDate")))
        },

        // ---------------------------------------------------------------- catalogue
        route("GET", "orders/v2/product", Access.APP) { ok(state.cloudProducts(it.need("brand"), it.need("type"))) },
        route("GET", "orders/v1/product", Access.APP) { ok(state.postpaidProducts(it.need("brand"), it.need("type"))) },
        route("GET", "orders/v1/payment/method", Access.APP) { ok(state.catalogue.channels.map(PaymentChannel::json)) },
        route("GET", "orders/v1/payment/tutorial", Access.APP) { ok(state.catalogue.tutorial(it.need("channelName"))) },
        route("GET", "orders/v1/product/store/filter", Access.APP) {
            ok(state.catalogue.stores.map { s -> mapOf("providerName" to s.brand, "isSelected" to false) })
        },
        route("GET", "orders/v1/product/store", Access.APP) { c ->
            val brand = c.need("brand")
            ok(state.catalogue.stores.filter { brand == "all" || it.brand == brand }.map { state.catalogue.storeJson(it, false) }
                .ifEmpty { fail(404, "Toko tidak ditemukan") })
        },
        route("GET", "orders/v1/product/store/id", Access.APP) { c ->
            ok(listOf(state.catalogue.stores.firstOrNull { it.id == c.int("id") }?.let { state.catalogue.storeJson(it, true) }
                ?: fail(404, "Toko tidak ditemukan")))
        },
        route("GET", "orders/v1/product/device", Access.APP) { c ->
            val brand = c.need("brand")
            // "all", or a brand that is no partner store's (the app's own shop, which sells every partner's products), lists them all.
            ok(state.catalogue.storeProducts.filter { state.catalogue.stores.none { s -> s.brand == brand } || it.store == brand }.map(state.catalogue::storeProductJson)
                .ifEmpty { fail(404, "Produk tidak ditemukan") })
        },
        route("GET", "orders/v1/product/device/id", Access.APP) { c ->
            ok(state.catalogue.storeProducts.firstOrNull { it.id == c.int("id") }?.let(state.catalogue::storeProductJson)
                ?: fail(404, "Produk tidak ditemukan"))
        },
        route("GET", "users/v1/banner", Access.APP) { c ->
            val active = c.p("isActive") != "false"
            ok(state.catalogue.banners.filter { active && it["screen"] == c.p("screenName") }.map {
                it - "screen" + mapOf("createdAt" to Catalogue.SEED_TIME, "isActive" to "1")
            })
        },

        // ---------------------------------------------------------------- orders and invoices
        route("POST", "orders/v1/invoice", Access.USER) {
            ok(state.createInvoice(it.s, it.need("msisdn"), it.need("deviceSerial"), it.int("productId"), it.need("paymentMethod"),
                it.p("referralCode")))
        },
        route("POST", "orders/v1/invoice/voucher", Access.USER) {
            ok(state.createVoucherInvoice(it.s, it.need("msisdn"), it.need("deviceSerial"), it.need("voucherCode")))
        },
        route("POST", "orders/v1/invoice/postpaid/indihome", Access.APP) {
            ok(state.createPostpaidInvoice(it.need("indihomeNumber"), it.need("deviceSerial"), it.need("productCode"), it.p("referralCode")))
        },
        route("DELETE", "orders/v1/invoice/postpaid/indihome", Access.APP) {
            ok(state.stopPostpaid(it.need("indihomeNumber"), it.need("deviceSerial"), it.p("reason") ?: ""))
        },
        route("GET", "orders/v1/invoice", Access.USER) { c ->
            val type = c.p("invoiceType")
            when {
                c.has("invoiceNumber") -> ok(state.invoiceDetail(c.s, c.need("msisdn"), c.need("invoiceNumber")))
                type == "device" || listOf("shippingStatus", "status", "searchNameDevice", "statusDelivery").any(c::has) ->
                    ok(state.rentalInvoices(c.s, c.need("msisdn"), c.p("status"), c.p("shippingStatus") ?: c.p("statusDelivery"),
                        c.p("searchNameDevice")))
                else -> ok(state.invoiceList(c.s, c.need("msisdn"), type))
            }
        },
        route("DELETE", "orders/v1/invoice", Access.USER) { ok(state.cancelInvoice(it.s, it.need("msisdn"), it.need("invoiceNumber"))) },
        route("POST", "orders/v1/payment/status", Access.USER) { ok(state.invoiceDetail(it.s, it.need("msisdn"), it.need("invoiceNumber"))) },
        route("GET", "orders/v1/invoice/detail", Access.USER) { ok(state.orderDetail(it.s, it.need("userId"), it.need("invoiceNumber"))) },
        route("GET", "orders/v1/invoice/list/cloud-rent", Access.USER) { ok(state.rentalOrders(it.s, it.need("userId"), "cloud")) },
        route("GET", "orders/v1/invoice/list/device-rent", Access.USER) { ok(state.rentalOrders(it.s, it.need("userId"), "device")) },
        route("GET", "orders/v1/invoice/detail/cloud-rent", Access.USER) {
            ok(state.rentalOrderDetail(it.s, it.need("userId"), "cloud", it.p("invoiceNumber")))
        },
        route("GET", "orders/v1/invoice/detail/device-rent", Access.USER) {
            ok(state.rentalOrderDetail(it.s, it.need("userId"), "device", it.p("invoiceNumber")))
        },
        route("GET", "orders/v1/invoice/unactivated-cloud", Access.USER) {
            ok(state.unactivatedClouds(it.s, it.need("userId"), it.need("msisdn")))
        },
        route("PUT", "orders/v1/invoice/unactivated-cloud", Access.USER) {
            ok(state.activateCloud(it.s, it.need("userId"), it.need("invoiceNumber"), it.need("deviceSerial")))
        },
        route("PUT", "orders/v2/shipping/status-by-user", Access.USER) {
            ok(state.confirmReceipt(it.s, it.need("partnerCode"), it.need("invoiceNumber")))
        },

        // ---------------------------------------------------------------- content, IP, camera accounts, static files
        route("GET", "cms/api/indihome-eazy-device-not-found", Access.OPEN) { raw(state.catalogue.deviceEmptyState) },
        route("GET", "cms/api/indihome-eazy-eazy-cam-rental", Access.OPEN) { raw(state.catalogue.rentalBanner) },
        route("GET", "cms/api/indihome-eazy-section-banners", Access.OPEN) {
            raw(mapOf("data" to state.catalogue.homeBanners, "meta" to emptyMap<String, Any>()))
        },
        route("GET", "ip/", Access.OPEN) { raw(mapOf("ip_addr" to clientIp)) },
        route("POST", "p2p/login", Access.OPEN) { raw(state.p2pLogin(it.p2pAccount(), it.p2pPassword())) },
        route("POST", "p2p/register", Access.OPEN) { raw(state.p2pRegister(it.p2pAccount(), it.p2pPassword())) },
        route("GET", "images/**", Access.OPEN) { Reply(200, PIXEL_PNG, "image/png") },
        route("GET", "help/**", Access.OPEN) {
            // Any path under help/ gets a page whose only content is that path as a heading, not a
            // real help text.
            Reply(200, "<html><body><h1>${it.path.substringAfter("help/")}</h1></body></html>", "text/html; charset=utf-8")
        }
    )

    private fun Call.p2pAccount() = p("account") ?: p("email") ?: p("user") ?: ""
    private fun Call.p2pPassword() = p("password") ?: p("pwd") ?: ""

    companion object {
        const val PORT_PROPERTY = "app.backend.port"

        /** A 1x1 transparent PNG served for every image path. */
        private val PIXEL_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")
    }
}

fun main() {
    val server = BackendServer()
    server.start()
    println("Backend stand-in listening at ${server.url()}")
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    Thread.currentThread().join()
}
