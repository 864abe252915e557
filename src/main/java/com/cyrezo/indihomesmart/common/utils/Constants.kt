/*
 * Collects the app's shared string constants: keys, status and type values, display labels, event
 * names and image URLs, all as top-level declarations that other code reads by name. Values are
 * compared as exact text, so case, underscores and hyphens all matter. Two Context extensions
 * build a per-device folder path under the app's external Pictures or Movies directory. Each image
 * URL is built once by appending a path to minioUrl.
 */
package com.cyrezo.indihomesmart.common.utils

import android.content.Context
import android.os.Environment

import java.io.File

const val ON_BOARDING = "onboarding"

const val PREVIOUS_PAGE = "prevPage"

const val TUYA = "tuya"

/**
 * In SimpleDateFormat or DateTimeFormatter pattern letters, dd is a two-digit day, MMMM is the
 * full month name in the formatter's locale, yyyy is the year, and HH is the hour from 00 to 23.
 * So an afternoon time prints as 14:30 rather than 02:30, whatever the constant's name suggests.
 */
const val dd_MMMM_yyyy_hh_mm = "dd MMMM yyyy, HH:mm"

/**
 * Format template with a single %s slot. String.format(WIB, "14:30") gives "14:30 WIB", and
 * calling String.format with no argument throws MissingFormatArgumentException.
 */
const val WIB = "%s WIB"

const val LAYANAN_BELUM_AKTIF = "Layanan Belum Aktif"

const val SUBSCRIBE_CLOUD_METHOD = "subscribe_cloud_method"

const val CLOUD_PREPAID_ACTIVATION = "cloud_prepaid_activation"

const val CLOUD_PREPAID_CHECKOUT = "cloud_prepaid_checkout"

const val CLOUD_PREPAID_EXPLORE = "cloud_prepaid_explore"

const val CLOUD_POSTPAID_ACTIVATION = "cloud_postpaid_activation"

const val CLOUD_POSTPAID_CHECKOUT = "cloud_postpaid_checkout"

const val CLOUD_POSTPAID_EXPLORE = "cloud_postpaid_explore"

const val CLOUD_VOUCHER_ACTIVATION = "cloud_voucher_activation"

const val CLOUD_STORAGE = "cloud_storage"

const val CLOUD_STORAGE_POSTPAID = "cloud_storage_postpaid"

const val CLOUD_VIDEO = "cloudVideo"

const val NDMAIN = "NDMAIN"

const val RECEIVED = "received"

/**
 * The value has no separator, unlike the constant's name, so an equals check against "on_process"
 * or "ON_PROCESS" will not match it.
 */
const val ON_PROCESS = "onprocess"

const val ON_DELIVERY = "ondelivery"

const val DELIVERED = "delivered"

const val COMPLETE = "complete"

const val CANCELED = "canceled"

const val PENDING = "pending"

const val SUCCESS_LOGIN = "successLogin"

const val BANNER_HOME = "click_home_banner"

const val BANNER_PRODUCT = "banner_product"

const val CAMERA_DATA = "cameraData"

const val PACKAGE_STATUS = "packageStatus"

const val HISTORY_TRX = "historyTrx"

const val EAZYCAM = "eazycam"

const val BUY_PACKAGE = "buyPackage"

const val CHANGE_PACKAGE = "change-package"

const val UPDATE_PASSWORD = "updatePassword"

const val EAZYCAM_CLOUD_ON_PROCESS = "eazycam_cloud_onprocess"

const val EAZYCAM_DEVICE_ON_PROCESS = "eazycam_device_onprocess"

const val EAZYCAM_DEVICE_PAIRING = "eazycam_device_pairing"

const val EAZYCAM_DEVICE_IN_DELIVERY = "eazycam_device_indelivery"

const val EAZY_CAM_DISABLE = "eazy_cam_disable"

const val ADD_DEVICE = "addDevice"

const val REMINDER_CLOUD = "reminder-cloud"

const val SUBSCRIBE_CLOUD = "subscribe_cloud"

const val DEACTIVE_CLOUD = "deactive-cloud"

/**
 * The value is uppercase while most neighbouring values are lowercase, so a case-sensitive
 * comparison with "voucher" fails.
 */
const val VOUCHER = "VOUCHER"

const val EXTRA_LOGIN = "login"

const val EXTRA_EMAIL = "email"

const val EXTRA_MSISDN = "msisdn"

const val EXTRA_PASSWORD_1 = "pass1"

const val EXTRA_PASSWORD_2 = "pass2"

const val EXTRA_GOOGLE_EMAIL = "google_email"

const val EXTRA_GOOGLE_ID = "google_id"

const val EXTRA_FULL_NAME = "fullname"

const val OTP_KEY = "OTP_KEY"

const val VERIFICATION_TYPE = "VERIFICATION_TYPE"

const val VERIFICATION_EMAIL = "VERIFICATION_EMAIL"

const val VERIFICATION_MSISDN = "VERIFICATION_MSISDN"

const val EXTRA_PAYMENT_TYPE = "EXTRA_PAYMENT_TYPE"

const val POSTPAID = "postpaid"

const val PREPAID = "prepaid"

const val EMAIL = "EMAIL"

const val CONFIRMATION_EMAIL = "CONFIRMATION_EMAIL"

const val POSTPAID_INDIHOME = "POSTPAID INDIHOME"

/**
 * Invoice states are uppercase. INVOICE_EXPIRED is "EXPIRED" while EXPIRED below is "expired", so
 * the two are unequal under equals and cannot stand in for each other.
 */
const val INVOICE_UNPAID = "UNPAID"

const val INVOICE_PAID = "PAID"

const val INVOICE_EXPIRED = "EXPIRED"

const val ISOLIR = "isolir"

const val EXPIRED = "expired"

const val ENABLE = "enable"

const val DISABLE = "disable"

const val FAIL = "fail"

/**
 * Unlike the lowercase status values above, this one is uppercase with an underscore.
 */
const val ON_GOING = "ON_GOING"

const val ORDER_ON_PREPARED = "Pesanan Disiapkan"

const val ORDER_RECEIVE = "Pesanan Diterima"

const val ORDER_ON_DELIVERY = "Sedang Dikirim"

const val ORDER_DELIVERED = "Sedang Terkirim"

const val ORDER_COMPLETE = "Pesanan Selesai"

const val ORDER_CANCELLED = "Pesanan Dibatalkan"

const val ORDER_EXPIRED = "Pesanan Kadaluwarsa"

const val EXTRA_BRAND_TYPE = "param_brand_type"

const val EXTRA_BRAND_NAME = "param_brand_name"

const val LAYANAN_AKTIF = "Layanan Aktif"

const val LAYANAN_TIDAK_AKTIF = "Layanan Tidak Aktif"

const val LAYANAN_ISOLIR = "Terisolir - Segera Bayar Tagihan"

const val LAYANAN_ON_PROCESS = "Layanan Sedang Diproses"

const val FA_CLOUD_ACTIVATION = "on_cloud_activation"

const val FA_USER_LOGOUT = "logout"

const val FA_ADD_ICODE_CAM = "install_icode_cam"

const val FA_ADD_TUYA_CAM = "install_tuya_cam"

const val FA_ADD_TUYA_DEVICE = "install_device"

const val FA_SEWA_CAM_PAGE = "sewa_cam_page"

const val FA_LOGIN_PAGE = "login_page"

const val FA_LOGIN_PHONE = "login_phone"

const val FA_LOGIN_SHARED = "login_username"

const val FA_CREATE_ACCOUNT = "create_account"

const val FA_LOGIN_MY_IH = "login_myindihome"

const val FA_LOGIN_GOOGLE = "login_google"

const val FA_ACTIVE_USER = "active_user_login"

const val FA_OPEN_HOME_PAGE = "on_home_page"

const val FA_TUYA_CAM_LIVE = "tuya_cam_live"

const val FA_TUYA_PLAYBACK_CLOUD = "tuya_playback_cloud"

const val FA_TUYA_PLAYBACK_LOCAL = "tuya_playback_local"

const val FA_TUYA_CAM_ACTION = "tuya_cam_action"

const val FA_DASHBOARD_PAGE = "dashboard_page"

const val FA_SMART_PAGE = "smart_page"

const val FA_AUTOMATION_PAGE = "automation_page"

const val FA_DETAIL_PRODUCT = "detail_product"

const val FA_PROFILE_PAGE = "profile_page"

const val FA_UPDATE_AUTOMATION = "update_automation"

const val FA_DELETE_AUTOMATION = "delete_automation"

const val FA_CREATE_AUTOMATION = "create_automation"

const val FA_ACTIVATE_AUTOMATION = "activate_automation"

const val FA_UPDATE_SHARED_ACCOUNT = "update_shared_account"

const val FA_DELETE_SHARED_ACCOUNT = "delete_shared_account"

const val FA_CREATE_SHARED_ACCOUNT = "create_shared_account"

const val FA_OPEN_SHARED_ACCOUNT = "open_shared_account_page"

const val FA_APPLICATION_TIME = "application_time_consumption"

const val FA_LIVESTREAMING_PAGE = "livestreaming_page"

const val FA_CTA_BUY_DEVICE = "cta_buy_device"

const val FA_CLICK_DEVICE_NOTIFICATION = "notification_click_device"

const val FA_OPEN_MESSAGE_NOTIFICATION = "open_message_notification"

const val FA_CLICK_MESSAGE_NOTIFICATION = "notification_click_message"

const val FA_OPEN_STORE_PAGE = "open_store_page"

const val FA_GOTO_MARKETPLACE = "goto_marketplace"

const val FA_DEVICE_LIVE = "device_live"

const val FA_DEVICE_ACTION = "device_action"

const val FA_ICODE_CAM_LIVE = "icode_cam_live"

const val FA_ICODE_CAM_ACTION = "icode_cam_action"

const val FA_LOADING_CAM = "loading_cam"

const val FA_CHECK_CLOUD_STATUS = "check_cloud_status"

const val FA_CLICK_SEWA = "click_sewa"

const val FA_CLICK_OPEN_CAMERA = "click_open_camera"

const val FA_OPEN_MULTIVIEW = "open_multiview"

const val FA_OPEN_LIVECHAT_PAGE = "open_livechat"

const val FA_OPEN_DEVICE_NOTIFICATION = "open_device_notification"

const val FA_OPEN_WA = "open_wa"

const val FA_OPEN_FAQ_PAGE = "open_faq_page"

const val FA_SEARCH_PRODUCT = "search_product"

const val FA_OPEN_VOICE_COMMAND = "open_voice_command"

const val FA_OPEN_GALLERY = "open_gallery"

const val FA_SEWA_CONFIRM_188_PAGE = "sewa_confirm_188_page"

const val FA_CLICK_LOGIN = "click_login"

const val FA_CLICK_CALL_AGENT = "click_call_agent"

const val FA_CLOSE_APP = "close_app"

/**
 * getExternalFilesDir returns null when shared external storage is unavailable, and the !! then
 * throws NullPointerException. Only the path string is built here; the deviceId subfolder is not
 * created. For deviceId "cam1" the result is the app's external Pictures path followed by the
 * separator and "cam1". An empty deviceId leaves a trailing separator.
 */
fun Context.getPictureScopedStorageFolderPath(deviceId: String): String = "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath}${File.separator}$deviceId"

/**
 * Builds the same path as the picture variant but rooted in the Movies directory, so one device's
 * picture and video folders are siblings rather than nested.
 */
fun Context.getVideoScopedStorageFolderPath(deviceId: String): String = "${getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.absolutePath}${File.separator}$deviceId"

/**
 * These values use package-style prefixes, and each must match exactly wherever it is sent and
 * wherever it is checked.
 */
const val P2P_DEVICE_VERSION = "com.cyrezo.smarthome.P2P_DEVICE_VERSION"

const val P2P_GET_DEVICE_UPDATE = "com.cyrezo.smarthome.P2P_GET_DEVICE_UPDATE"

const val P2P_DO_DEVICE_UPDATE = "com.cyrezo.smarthome.P2P_DO_DEVICE_UPDATE"

const val EXTRA_ALARM_INFO = "com.cyrezo.indihomesmart.EXTRA_ALARM_INFO"

/**
 * Because this uses a custom getter, the base is re-evaluated on each read. The vals below are
 * initialised only once, when this file's class is loaded, so they keep whatever base was returned
 * at that moment.
 */
val minioUrl: String
    get() = "https://images-stage.example"

/**
 * Each asset URL is the base plus a path under either ihsmart/asset or icode. For example,
 * ICODE_CAMERA resolves to the base followed by /icode/camera.png.
 */
val ICODE_SN: String = "$minioUrl/ihsmart/asset/img_sn_ilustration_icode.png"

val ICODE_CAMERA: String = "$minioUrl/icode/camera.png"

val ICODE_DOOR: String = "$minioUrl/icode/door.png"

val ICODE_GAS_DETECT: String = "$minioUrl/icode/gas_detect.png"

val ICODE_PIR: String = "$minioUrl/icode/pir.png"

val ICODE_SIRINE: String = "$minioUrl/icode/sirine.png"

val ICODE_SMOKE: String = "$minioUrl/icode/smoke.png"

val ICODE_SOCKET: String = "$minioUrl/icode/socket.png"

val ICODE_RESET: String = "$minioUrl/ihsmart/asset/img_reset_icode.png"

val ICODE_RESET_2: String = "$minioUrl/ihsmart/asset/img_reset_icode2.png"

val ICODE_RESET_LOADING: String = "$minioUrl/ihsmart/asset/img_reset_icode_loading.png"

val CAMERA_LAN_ICODE: String = "$minioUrl/icode/reset_lan1.png"

val CAMERA_LAN_ICODE2: String = "$minioUrl/icode/reset_lan2.png"

/**
 * The cloud status banners all sit under ihsmart/asset/banners. The isolir banner's file name has
 * no "status" segment, unlike the active and inactive ones.
 */
val CLOUD_STATUS_INACTIVE: String = "$minioUrl/ihsmart/asset/banners/banner_cloud_status_inactive.png"

val CLOUD_STATUS_ACTIVE: String = "$minioUrl/ihsmart/asset/banners/banner_cloud_status_active.png"

val CLOUD_STATUS_ISOLIR: String = "$minioUrl/ihsmart/asset/banners/banner_cloud_isolir.png"

val EAZY_CAM_CLOUD_STATUS_INACTIVE: String = "$minioUrl/ihsmart/asset/banners/banner_cloud_eazy_cam_inactive.png"

/**
 * Ends with a slash so that a file name can be appended directly, for example BANK_IMAGE +
 * "x.png", without adding a separator.
 */
val BANK_IMAGE: String = "$minioUrl/ihsmart/bank/"
