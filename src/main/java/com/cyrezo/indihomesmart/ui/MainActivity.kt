/*
 * Hosts the navigation graph and serves as the app's main screen: onCreate wires view-model
 * LiveData events to navigation, dialogs and other activities, then routes the launch intent
 * (notification extras or app-link URIs) through checkIntent, which onNewIntent reuses for later
 * intents. Remote config is read for certificate pins at start and, when the view model signals
 * it, for maintenance mode and update prompts, while an AppUpdateManager listener completes an
 * update once it has downloaded. A SplitInstallManager listener, registered only between onResume
 * and onPause, reports feature-module installs and launches their entry activities by class name.
 * A non-exported broadcast receiver, registered in onCreate and removed in onDestroy, logs P2P
 * events and opens MaintenanceActivity on an SSL_EXCEPTION broadcast.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.moengage.inapp.MoEInAppHelper
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.cyrezo.icode.utils.MainService
import com.cyrezo.icode.utils.P2PListener
import com.cyrezo.icode.utils.P2PSettingListener
import com.cyrezo.indihomesmart.BuildConfig
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.source.remote.response.CertificatePins
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.WhatsNewData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.OnBackPressedCallback
import com.cyrezo.indihomesmart.common.utils.RemoteConfigUtil
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.autoLogout
import com.cyrezo.indihomesmart.common.utils.extensions.hideKeyboard
import com.cyrezo.indihomesmart.common.utils.extensions.showFit
import com.cyrezo.indihomesmart.common.utils.preferences.CertPreference
import com.cyrezo.indihomesmart.databinding.ActivityMainBinding
import com.cyrezo.indihomesmart.services.NotifHelper
import com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity
import com.cyrezo.indihomesmart.ui.appupdate.AppUpdateActivity
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamRentAndServiceActivity
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import com.cyrezo.indihomesmart.ui.eazycam.transaction.DetailRentalEazyCamActivity
import com.cyrezo.indihomesmart.ui.onboard.OnboardActivity
import com.cyrezo.indihomesmart.utils.dialog.apprating.AppRatingDialog
import com.cyrezo.indihomesmart.utils.dialog.nps.NPSDialog
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements SetTransparentListener; this class also calls onSetTransparent itself after leaving
 * for the buy-device or add-device screens.
 */
class MainActivity : AppCompatActivity(), SetTransparentListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    /**
     * Stays null when the launch intent has no extras, and the delayed snackbar check treats null
     * the same as false.
     */
    private var isSuccessLogin: Boolean? = null

    /**
     * Each remote config check below goes through remoteConfigUtil.remoteConfig and does nothing
     * while it is null.
     */
    private val remoteConfigUtil = RemoteConfigUtil()
    private val analyticsHelper: AnalyticsHelper by inject()

    private val viewModel by viewModel<MainActivityViewModel>()
    /**
     * Built on first use, so no dialog exists until the loading LiveData first emits true.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Ignores the first callback argument and forwards rating and feedback text to the view model;
     * the outcome comes back through showSuccessSendFeedback, whose observer dismisses this
     * dialog.
     */
    private val appRatingDialog by lazy {
        AppRatingDialog(this) { _, rating, additionalFeedback ->
            viewModel.sendFeedback(
                rating,
                additionalFeedback
            )
        }
    }
    /**
     * Same pattern as the rating dialog, with the outcome arriving through showSuccessSendNPS.
     */
    private val npsDialog by lazy {
        NPSDialog(this) { _, rating, additionalFeedback ->
            viewModel.sendNPSRating(
                rating,
                additionalFeedback
            )
        }
    }

    // Loader for dynamic feature modules
    private lateinit var manager: SplitInstallManager

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Kept as a field so the same instance can be unregistered from three places: the DOWNLOADED
     * callback, a RESULT_OK update result and onDestroy.
     */
    private lateinit var appUpdateListener: InstallStateUpdatedListener

    companion object {
        const val ACTION_SCENARIO_CHANGED = "action_scenario_changed"

        /**
         * Request code that onActivityResult matches to handle the result of an in-app update
         * flow.
         */
        private const val APP_UPDATE_REQUEST: Int = 111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setDefaultNightMode is process-wide, so this forces the light theme on every AppCompat
        // activity, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // remoteconfig
        remoteConfigUtil.setupFirebaseRemoteConfig(this)
        // Runs after setupFirebaseRemoteConfig because checkCertPin reads
        // remoteConfigUtil.remoteConfig and skips everything while it is null.
        checkCertPin()

        // Hard cast: it throws if nav_host_fragment is missing or not a NavHostFragment, and
        // navController must be assigned before any observer or checkIntent below uses it.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navHostFragment.navController

        viewModel.navigateToProfile.observe(this) {
            if (it) {
                // Navigates only while mainFragment is the current destination; the event is then
                // cleared with onNavigatedToNotification, the same reset the notification route
                // uses.
                if (navController.currentDestination?.id == R.id.mainFragment) {
                    navController.navigate(
                        R.id.action_mainFragment_to_profileFragment,
                        bundleOf(
                            "cameraData" to viewModel.disabledCloudCameraData
                        )
                    )
                    viewModel.onNavigatedToNotification()
                }
            }
        }

        viewModel.navigateToNotification.observe(this) {
            if (it) {
                // Navigates without checking the current destination; NavController throws if this
                // action is not reachable from the screen that is showing.
                navController.navigate(
                    R.id.action_mainFragment_to_notificationFragment,
                    bundleOf(
                        "cameraData" to viewModel.disabledCloudCameraData
                    )
                )
                viewModel.onNavigatedToNotification()
            }
        }

        viewModel.navigateToOnBoard.observe(this) {
            if (it) {
                startActivity(Intent(this, OnboardActivity::class.java))
                // Finishing here removes this activity from the back stack, so Back from
                // onboarding does not return to it.
                finish()
            }
        }

        viewModel.navigateToBuyDevice.observe(this) {
            // Only non-negative values trigger navigation, so 0 is a valid id; after navigating
            // the event is reset and the status bar is made non-transparent.
            if (it >= 0) {
                navController.navigate(
                    R.id.action_mainFragment_to_deviceFragment, bundleOf("id" to it)
                )
                viewModel.onNavigatedToBuyDevice()
                onSetTransparent(false, "HomeFragment")
            }
        }

        viewModel.navigateToEazyCam.observe(this) {
            if (it) {
                startActivity(Intent(this, EazyCamServiceActivity::class.java))
                // LiveData redelivers its latest value to new observers, so the event is cleared
                // right after launching to keep a recreated activity from launching it again.
                viewModel.onNavigatedToEazyCam()
            }
        }

        viewModel.navigateToAddDevice.observe(this) {
            if (it) {
                startActivity(Intent(this, AddDeviceActivity::class.java))
                viewModel.oNavigatedToAddDevice()
                onSetTransparent(false, "HomeFragment")
            }
        }

        viewModel.iCodeConnectAvailability.observe(this) {
            if (it) {
                // connectIcode initialises P2P, starts MainService and reports back through
                // onConnectICode.
                connectIcode()
            }
        }

        viewModel.shouldCheckRemoteConfig.observe(this) {
            if (it) {
                // checkMaintenanceMode reads the values already active in remote config, while
                // checkAppUpdate fetches and activates first, so the two may see different config
                // versions.
                checkMaintenanceMode()
                checkAppUpdate()
            }
        }

        viewModel.shouldShowUserFeedbackDialog.observe(this) {
            if (it) appRatingDialog.showFit(this)
        }

        viewModel.showSuccessSendFeedback.observe(this) {
            // Values 1 to 4 show a thank-you alert with a single OK button, 5 adds a button that
            // opens the store page, and any other value, such as 0, shows nothing.
            if (it == 1 || it == 2 || it == 3 || it == 4) {
                appRatingDialog.dismiss()

                WidgetUtils.showAlertRevamp(
                    this,
                    icon = R.drawable.ic_success_rating,
                    title = getString(R.string.app_rating_success_title),
                    desc = getString(R.string.app_rating_bad_success_subtitle),
                    textGravity = Gravity.START,
                    btnTopText = getString(R.string.oke),
                    btnBottomText = null,
                    onTapBtnTop = {
                        viewModel.onDismissSuccessSendFeedback()
                    },
                    onTapBtnBottom = null
                ).showFit(this)
            } else if (it == 5) {
                appRatingDialog.dismiss()

                WidgetUtils.showAlertRevamp(
                    this,
                    icon = R.drawable.ic_success_rating,
                    title = getString(R.string.app_rating_success_title),
                    desc = getString(R.string.app_rating_good_success_subtitle),
                    textGravity = Gravity.START,
                    btnTopText = getString(R.string.app_rating_playstore_rate_now),
                    btnBottomText = getString(R.string.app_update_negative_button),
                    onTapBtnTop = {
                        viewModel.onDismissSuccessSendFeedback()
                        openIndihomeSmartPlaystorePage()
                    },
                    onTapBtnBottom = {
                        viewModel.onDismissSuccessSendFeedback()
                    },
                ).showFit(this)
            }
        }

        viewModel.shouldShowNPSDialog.observe(this) {
            if (it) npsDialog.showFit(this)
        }

        viewModel.showSuccessSendNPS.observe(this) {
            if (it) {
                npsDialog.dismiss()
                // The NPS confirmation reuses onDismissSuccessSendFeedback and the bad-rating
                // subtitle string.
                WidgetUtils.showAlertRevamp(
                    this,
                    icon = R.drawable.ic_thanks,
                    title = getString(R.string.nps_success_title),
                    desc = getString(R.string.app_rating_bad_success_subtitle),
                    btnTopText = getString(R.string.oke),
                    btnBottomText = null,
                    onTapBtnTop = {
                        viewModel.onDismissSuccessSendFeedback()
                    },
                    onTapBtnBottom = null
                ).showFit(this)
            }
        }

        viewModel.loading.observe(this) {
            if (it) loadingDialog.show() else loadingDialog.dismiss()
        }

        viewModel.error.observe(this) {
            // Empty or whitespace-only messages are ignored, so the view model can emit "" to
            // clear an error without showing a toast.
            if (it.isNotEmpty() && it.isNotBlank()) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }

        // Must be assigned before onResume, which registers the install listener on it; onCreate
        // always runs first.
        manager = SplitInstallManagerFactory.create(this)

        // Check update
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Once an update reaches DOWNLOADED, completeUpdate installs it and restarts the app, and
        // the listener removes itself so this happens once.
        appUpdateListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
                appUpdateManager.unregisterListener(appUpdateListener)
            }
        }

        // Stays registered until DOWNLOADED, a RESULT_OK update result or onDestroy, whichever
        // comes first.
        appUpdateManager.registerListener(appUpdateListener)

        // Paired with unregisterReceiver(receiver) in onDestroy; the receiver field is initialised
        // before onCreate runs.
        registerReceiver()

        viewModel.loginICodeAccount()

        // FCM
        initFirebaseToken()

        // A "type" extra marks a notification launch and sets NotifHelper.fromNotif before
        // routing; otherwise only the two exact app-link hosts are routed, so other VIEW URIs at
        // launch are ignored here, unlike onNewIntent, which passes every intent to checkIntent.
        intent?.let {
            when {
                it.getStringExtra("type") != null -> {
                    NotifHelper.fromNotif = true
                    checkIntent(it)
                }
                it.data?.host == "applink.example" || it.data?.host == "camlink.example" -> {
                    checkIntent(it)
                }
            }
        }

        val bundle: Bundle? = intent.extras
        // getBoolean returns false when the key is absent but there are other extras, and the safe
        // call leaves null when there are no extras at all.
        isSuccessLogin = bundle?.getBoolean("successLogin", false)
        // Waits 2000 ms before showing the top snackbar; lifecycleScope cancels the coroutine if
        // the activity is destroyed during the wait.
        lifecycleScope.launch {
            delay(2000)
            if (isSuccessLogin == true) {
                UiUtils().apply {
                    showCustomSnackBar(
                        view = binding.root,
                        message = "Login berhasil.",
                        Snackbar.LENGTH_SHORT,
                        position = Gravity.TOP,
                        drawable = R.drawable.rounded_5_green,
                        setMarginTop = true
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Routes every new intent without the type/host filter used in onCreate and without
        // setting NotifHelper.fromNotif; setIntent is not called, so getIntent still returns the
        // launch intent.
        checkIntent(intent)
    }

    /**
     * Dispatches on the "type" extra: device alarms and plain information or transaction messages
     * open the notification fragment with the message model, eazycam statuses open rental or
     * pairing screens, "navigation" starts an exported activity by class name, and anything else
     * is handled as a deep link from intent data.
     */
    private fun checkIntent(intent: Intent?) {
        val type = intent?.getStringExtra("type")

        when (type) {
            "device-alarm" -> {
                // The extra may be absent, in which case a null model is put into the bundle and
                // the notification fragment still opens.
                val alarmInfo =
                    intent?.getParcelableExtra<MessageDataModel>("com.cyrezo.indihomesmart.EXTRA_ALARM_INFO")
                if (navController.currentDestination?.id == R.id.mainFragment) {
                    val bundle = Bundle()
                    bundle.putParcelable("EXTRA_MESSAGE_MODEL", alarmInfo)
                    navController.navigate(
                        R.id.action_mainFragment_to_notificationFragment,
                        bundle
                    )
                    viewModel.onNavigatedToNotification()
                } else {
                    // When another screen is on top, one pop is tried; if that does not land on
                    // mainFragment, because the stack is deeper, the alarm is dropped.
                    navController.popBackStack()
                    if (navController.currentDestination?.id == R.id.mainFragment) {
                        val bundle = Bundle()
                        bundle.putParcelable("EXTRA_MESSAGE_MODEL", alarmInfo)
                        navController.navigate(
                            R.id.action_mainFragment_to_notificationFragment,
                            bundle
                        )
                        viewModel.onNavigatedToNotification()
                    }
                }
            }
            "information", "transaction" -> {
                val alarmInfo =
                    intent?.getParcelableExtra<MessageDataModel>("com.cyrezo.indihomesmart.EXTRA_ALARM_INFO")
                if (alarmInfo != null) {
                    // The message link's query drives routing, e.g. a link ending
                    // "?status=eazycam_device_indelivery&invoiceNumber=A1" opens
                    // DetailRentalEazyCamActivity with invoiceNumber "A1".
                    val uri = Uri.parse(alarmInfo.link)
                    // A missing status becomes "", which fails the eazycam check and falls through
                    // to the notification fragment route.
                    val notificationStatus = uri.getQueryParameter("status") ?: ""
                    // May be null and is then passed as a null extra.
                    val invoiceNumber = uri.getQueryParameter("invoiceNumber")

                    // A status containing "eazycam" but equal to none of the four names below
                    // starts nothing.
                    if (notificationStatus.contains("eazycam")) {
                        when (notificationStatus) {
                            "eazycam_cloud_onprocess" -> {
                                startActivity(
                                    Intent(
                                        this,
                                        EazyCamRentAndServiceActivity::class.java
                                    ).putExtra("toCloud", true)
                                )
                            }
                            "eazycam_device_indelivery" -> {
                                startActivity(
                                    Intent(
                                        this,
                                        DetailRentalEazyCamActivity::class.java
                                    ).putExtra(
                                        "invoiceNumber",
                                        invoiceNumber
                                    )
                                )
                            }
                            "eazycam_device_onprocess" -> {
                                startActivity(
                                    Intent(
                                        this,
                                        EazyCamRentAndServiceActivity::class.java
                                    )
                                )
                            }
                            "eazycam_device_pairing" -> {
                                // Opens the Tuya add-device flow in forced-reset mode with the
                                // EAZY_CAM brand display name preselected.
                                Intent(
                                    this,
                                    AddTuyaDeviceActivity::class.java
                                ).apply {
                                    putExtra("isForceToResetDevice", true)
                                    putExtra(
                                        "param_brand_name",
                                        BrandType.EAZY_CAM.displayName
                                    )
                                    startActivity(this)
                                }
                            }
                        }
                    } else {
                        if (navController.currentDestination?.id == R.id.mainFragment) {
                            val bundle = Bundle()
                            bundle.putParcelable("EXTRA_MESSAGE_MODEL", alarmInfo)
                            navController.navigate(
                                R.id.action_mainFragment_to_notificationFragment,
                                bundle
                            )
                            viewModel.onNavigatedToNotification()
                        } else {
                            navController.popBackStack()
                            if (navController.currentDestination?.id == R.id.mainFragment) {
                                val bundle = Bundle()
                                bundle.putParcelable("EXTRA_MESSAGE_MODEL", alarmInfo)
                                navController.navigate(
                                    R.id.action_mainFragment_to_notificationFragment,
                                    bundle
                                )
                                viewModel.onNavigatedToNotification()
                            }
                        }
                    }
                }
            }
            "navigation" -> {
                // Defaults to this activity's own class when the payload has no className.
                val className =
                    intent?.getStringExtra("className") ?: "com.cyrezo.indihomesmart.ui.MainActivity"
                // Restricts the target to activities of this package that the manifest declares
                // exported; an unknown class name yields false and nothing is started.
                if (isExportedActivity(className)) {
                    val intentTo = Intent().setClassName(packageName, className)
                    startActivity(intentTo)
                }
            }
            else -> {
                intent?.data?.let {
                    // Matches hosts that merely contain "applink" or "camlink", which is broader
                    // than the exact host check in onCreate; path segments are tried in the order
                    // logout, store, add-device, eazycam, and the first match wins.
                    if (it.host?.contains("applink") == true || it.host?.contains("camlink") == true) {
                        when {
                            it.pathSegments.contains("logout") -> {
                                // The view model receives the last signed-in Google account, which
                                // may be null, before the autoLogout extension runs.
                                viewModel.autoLogout(GoogleSignIn.getLastSignedInAccount(this))
                                autoLogout(this)
                            }
                            it.pathSegments.contains("store") -> {
                                // A missing or non-numeric id query parameter becomes null.
                                viewModel.navigateToBuyDevice(it.getQueryParameter("id")?.toIntOrNull())
                            }
                            it.pathSegments.contains("add-device") -> {
                                // Users who are not logged in are redirected instead of opening
                                // the add-device screen.
                                if (!viewModel.isUserLoggedIn()) viewModel.redirectUnLoggedInUser()
                                else viewModel.navigateToAddDevice()
                            }
                            it.pathSegments.contains("eazycam") -> {
                                viewModel.navigateToEazyCam()
                            }
                        }
                    } else {
                        // URIs with any other host are handed back to the system as a plain VIEW
                        // intent.
                        startActivity(Intent(Intent.ACTION_VIEW, it))
                    }
                }
            }
        }
    }

    /**
     * On failure it initialises FirebaseApp and returns without retrying, so no token is sent
     * until the next call; on success the token goes to the view model.
     */
    private fun initFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                FirebaseApp.initializeApp(this)
                return@addOnCompleteListener
            }
            task.result?.let {
                val token: String = it
                viewModel.sendFCMToken(token.toString())
            }
        }
    }

    /**
     * Builds an explicit intent from a string class name in this package, which lets
     * onSuccessfulLoad start activities from feature modules by name.
     */
    private fun launchActivity(className: String) {
        val intent = Intent().setClassName(packageName, className)
        startActivity(intent)
    }

    private fun isExportedActivity(className: String): Boolean = try {
        // Flags 0 is enough because only the exported field of ActivityInfo is read.
        packageManager.getActivityInfo(ComponentName(packageName, className), 0).exported
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun toastAndLog(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        Timber.d("MainActivity", text)
    }

    /**
     * An installed module is launched at once; otherwise an install is started, and the launch
     * happens only when the listener sees INSTALLED, which requires it to be registered, i.e.
     * between onResume and onPause.
     */
    private fun loadAndLaunchModule(name: String) {
        updateProgressMessage("Loading module $name")
        if (manager.installedModules.contains(name)) {
            updateProgressMessage("Already installed")
            onSuccessfulLoad(name, true)
        } else {
            // Create request to install a feature module by name.
            val request = SplitInstallRequest.newBuilder()
                .addModule(name)
                .build()

            // Load and install the requested feature module.
            manager.startInstall(request)

            updateProgressMessage("Starting install for $name")
        }
    }

    private fun uninstallModules() {
        val modules = manager.installedModules.toList()
        toastAndLog(
            "Requesting uninstall of ${modules.size} modules." +
                    "This will happen at some point in the future."
        )

        // deferredUninstall lets Play remove the modules at a later time it chooses, so the
        // success callback means the request was accepted, not that the modules are gone.
        manager.deferredUninstall(modules).addOnSuccessListener {
            toastAndLog("Uninstalling $modules")
        }
    }

    /**
     * With one module, names equals that module's name, so onSuccessfulLoad can match it; e.g.
     * ["icode", "tuya"] gives "icode - tuya" with multiInstall true, and nothing is launched.
     */
    private val listener = SplitInstallStateUpdatedListener { state ->
        val multiInstall = state.moduleNames().size > 1
        val names = state.moduleNames().joinToString(" - ")
        when (state.status()) {
            SplitInstallSessionStatus.DOWNLOADING -> {
                displayLoadingState(state, "Downloading $names")
            }
            // Large downloads need user consent; the confirmation screen is started without a
            // request code, so its outcome is not delivered to onActivityResult.
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                // Ask the user to confirm the download
                startIntentSender(state.resolutionIntent()?.intentSender, null, 0, 0, 0)
            }
            SplitInstallSessionStatus.INSTALLING -> displayLoadingState(state, "Installing $names")
            // Statuses not listed here, such as PENDING or CANCELED, are ignored.
            SplitInstallSessionStatus.FAILED -> {
                toastAndLog("Error: ${state.errorCode()} for module ${state.moduleNames()}")
            }
            SplitInstallSessionStatus.INSTALLED -> {
                onSuccessfulLoad(names, !multiInstall)
            }
        }
    }

    private fun updateProgressMessage(message: String) {
    }

    private fun displayLoadingState(state: SplitInstallSessionState, message: String) {
        displayProgress()
        updateProgressMessage(message)
    }

    private fun displayProgress() {
    }

    private fun displayButtons() {
    }

    /**
     * Only the exact names "icode", "ezviz" and "tuya" launch an activity, and only when launch is
     * true; displayButtons runs in every case.
     */
    private fun onSuccessfulLoad(moduleName: String, launch: Boolean) {
        if (launch) {
            when (moduleName) {
                "icode" -> {
                    launchActivity("com.cyrezo.icode.LoginActivity")
                }
                "ezviz" -> {
                    launchActivity("com.cyrezo.ezviz.ui.player.EzvizPlayerActivity")
                }
                "tuya" -> {
                    launchActivity("com.cyrezo.tuya.TuyaPlayerActivity")
                }
            }
        }

        displayButtons()
    }

    override fun onResume() {
        // Registered on resume and removed on pause, so install updates that arrive while the
        // activity is paused are not seen by this listener.
        manager.registerListener(listener)
        viewModel.onResume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The in-app message check runs on every onStart, including returns from other activities.
        MoEInAppHelper.getInstance().showInApp(applicationContext)
    }

    override fun onPause() {
        manager.unregisterListener(listener)
        viewModel.onPause()
        super.onPause()

        Timber.tag("LIFE_CYCLE").i("onPause")
    }

    override fun onDestroy() {
        // Releases what onCreate registered; stopService is harmless when MainService was never
        // started by connectIcode.
        appUpdateManager.unregisterListener(appUpdateListener)
        unregisterReceiver(receiver)

        stopService(Intent(this, MainService::class.java))
        analyticsHelper.trackEventAnalytics("close_app", EventProperties(1))
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes to the in-app message helper so it can adjust any in-app
        // message on screen.
        MoEInAppHelper.getInstance().onConfigurationChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK completes the update; any other result shows the failure popup with the "Lain
        // Kali" option available.
        if (requestCode == APP_UPDATE_REQUEST) {
            if (resultCode == RESULT_OK) {
                appUpdateManager.completeUpdate()
                appUpdateManager.unregisterListener(appUpdateListener)
            } else {
                showUpdatePopup(fail = true, forceUpdate = false)
            }
        }
    }

    /**
     * Expects MAINTENANCE_MODE as a JSON object; e.g. {"status":true,"message":"m"} opens
     * MaintenanceActivity with "m", while "status":"true" (a string) fails the Boolean cast and
     * shows nothing; a blank value does nothing and malformed JSON makes Gson.fromJson throw.
     */
    private fun checkMaintenanceMode() {
        remoteConfigUtil.remoteConfig?.let { remoteConfig ->
            val gson = Gson()

            val maintenanceMode: Map<String, Any>? = remoteConfig.get("MAINTENANCE_MODE")
                .asString().takeIf { it.isNotBlank() }?.let { gson.fromJson(it, Map::class.java) }
                    as? Map<String, Any>
            val status = maintenanceMode?.get("status") as? Boolean
            val message = maintenanceMode?.get("message") as? String

            if (status == true) {
                val maintenanceIntent = Intent(this, MaintenanceActivity::class.java)
                maintenanceIntent.putExtra("message", message)
                startActivity(maintenanceIntent)
            }
        }
    }

    /**
     * Fetches and activates remote config, then reads SERVER_CERT as a JSON array and stores it as
     * host to pin-set pairs; e.g. [{"host":"h","pins":["p1","p1","p2"]}] is saved as ("h",
     * {"p1","p2"}) since the set drops duplicates.
     */
    private fun checkCertPin() {
        remoteConfigUtil.remoteConfig?.let { remoteConfig ->
            val gson = Gson()

            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val certPinsData: List<CertificatePins>? =
                            remoteConfig.get("SERVER_CERT")
                                .asString()
                                .takeIf { it.isNotBlank() }
                                ?.let { gson.fromJson(it, Array<CertificatePins>::class.java) }
                                ?.toList()

                        // getKoinScope is a Koin internal API, which is why the file opts in to
                        // KoinInternalApi.
                        val certPreference: CertPreference = getKoinScope().get()

                        certPinsData?.let {
                            // An entry without a host makes the !! throw inside the completion
                            // callback, and nothing from that fetch is saved.
                            certPreference.saveCert(it.map { it.host!! to it.pins.toSet() })
                        }
                    }
                }
        }
    }

    /**
     * Passing the activity to addOnCompleteListener scopes the callback to it, so it is dropped
     * once the activity stops.
     */
    private fun checkAppUpdate() {
        remoteConfigUtil.remoteConfig?.let { remoteConfig ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Timber.d("fetch remote config result: ${task.result}")

                        val whatsNewData: WhatsNewData? = remoteConfig.get("WHATS_NEW").asString()
                            .takeIf { it.isNotBlank() }?.let {
                                Gson().fromJson(
                                    it,
                                    WhatsNewData::class.java
                                )
                            }

                        whatsNewData?.let {
                            if (it.showAppUpdate) {
                                // Force the update when the required minimum version is above this build's version code
                                val isForceUpdate = it.minimalVersion > BuildConfig.VERSION_CODE
                                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                        val intentAppUpdate = Intent(this, AppUpdateActivity::class.java)
                                        intentAppUpdate.putExtras(bundleOf(
                                            "app_version" to whatsNewData.versionName,
                                            "whats_new" to whatsNewData.whatsNew,
                                            "is_force_update" to isForceUpdate
                                        ))
                                        startActivity(intentAppUpdate)
                                    }
                                }.addOnFailureListener { exception ->
                                    Firebase.crashlytics.recordException(exception)
                                }
                            }
                        }
                    } else {
                        Timber.d("fetch remote config failed")
                    }
                }
                .addOnFailureListener { Timber.e(it) }
        }
    }

    /**
     * Shows a non-cancelable dialog; fail switches to the retry message, and the negative button
     * exists only when forceUpdate is false, so a forced prompt can only be left through Update.
     */
    private fun showUpdatePopup(fail: Boolean, forceUpdate: Boolean) {
        var message =
            "Silakan update aplikasi IndiHome Eazy anda sekarang juga untuk dapat terus menggunakan layanan ini."
        if (fail) message = "Proses update gagal, silahkan coba kembali melalui Playstore."

        val alertDialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Update") { dialog, _ ->
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    )
                } catch (anfe: android.content.ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                dialog.dismiss()
                finish()
            }

        if (!forceUpdate) {
            alertDialog.setNegativeButton("Lain Kali") { dialog, _ -> dialog.dismiss() }
        }

        alertDialog.show()
    }

    /**
     * Hides the keyboard on any touch event, down, move or up, while a view has focus; the event
     * is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only the first child fragment of the nav host is consulted: if it implements the app's
     * OnBackPressedCallback, returning true lets default back handling run and false consumes the
     * press; an empty list or missing fragment falls back to default handling.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.let {
                val fragment = it.firstOrNull()

                if (fragment is OnBackPressedCallback) {
                    if (fragment.onBackPressed()) {
                        super.onBackPressed()
                    }
                } else super.onBackPressed()
            } ?: run {
            super.onBackPressed()
        }
    }

    /**
     * Initialises the P2P library with listeners bound to the application context, sets the
     * library version values, then starts MainService, which onDestroy stops.
     */
    private fun connectIcode() {
        P2PHandler.getInstance().apply {
            p2pInit(
                this@MainActivity,
                P2PListener(application),
                P2PSettingListener(application)
            )

            MediaPlayer.setP2PLibVersion(intArrayOf(9082821), shortArrayOf(1284), 1)
        }
        startService(Intent(this, MainService::class.java))
        viewModel.onConnectICode()
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver; the three
     * P2P actions and SSL_EXCEPTION are the only ones handled.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.cyrezo.indihome.smart.P2P_CONNECT")
        filter.addAction("com.cyrezo.indihome.smart.setting.P2P_ALARM")
        filter.addAction("com.cyrezo.indihome.smart.setting.P2P_ALARM_WIGHTIME")
        filter.addAction("SSL_EXCEPTION")

        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The P2P actions are only logged, with -1 standing in for any missing integer extra;
     * SSL_EXCEPTION is the only action that changes the UI.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.indihome.smart.P2P_CONNECT" -> {
                    val connect = intent.getBooleanExtra("connect", false)
                    Timber.d("ICODE connected $connect")
                }
                "com.cyrezo.indihome.smart.setting.P2P_ALARM" -> {
                    Timber.d("ICODE \n\nAlarm : ")
                }
                "com.cyrezo.indihome.smart.setting.P2P_ALARM_WIGHTIME" -> {
                    val srcId = intent.getStringExtra("srcId")
                    val type = intent.getIntExtra("type", -1)
                    val option = intent.getIntExtra("option", -1)
                    val iGroup = intent.getIntExtra("iGroup", -1)
                    val iItem = intent.getIntExtra("iItem", -1)
                    val imageCounts = intent.getIntExtra("imagecounts", -1)
                    val imagePath = intent.getStringExtra("imagePath")
                    val alarmCapDir = intent.getStringExtra("alarmCapDir")
                    val videoPath = intent.getStringExtra("VideoPath")
                    val sensorName = intent.getStringExtra("sensorName")
                    val deviceType = intent.getIntExtra("deviceType", -1)
                    Timber.d("ICODE \n" +
                            "\n" +
                            "Alarm Wigh Time: " +
                            "srcId=" + srcId +
                            ", type=" + type +
                            ", option=" + option +
                            ", iGroup=" + iGroup +
                            ", iItem=" + iItem +
                            ", imagecounts=" + imageCounts +
                            ", imagePath=" + imagePath +
                            ", alarmCapDir=" + alarmCapDir +
                            ", videoPath=" + videoPath +
                            ", sensorName=" + sensorName +
                            ", deviceType=" + deviceType)
                }
                "SSL_EXCEPTION" -> {
                    Timber.d("SSL_EXCEPTION got from broadcaster")
                    // This local intent shadows the broadcast parameter and opens
                    // MaintenanceActivity with the fixed "SSL ERROR" message.
                    val intent = Intent(this@MainActivity, MaintenanceActivity::class.java)
                    intent.putExtra("message", "SSL ERROR")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Internal so code elsewhere in the module can call it; uses the same market-then-web fallback
     * as the update popup but does not finish the activity.
     */
    internal fun openIndihomeSmartPlaystorePage() {
        val appPackageName = packageName
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * className is used only in the log line; the transparency change always applies to this
     * activity's root view.
     */
    override fun onSetTransparent(isTransparent: Boolean, className: String) {
        Timber.tag("SET_TRANSPARENT").i("$isTransparent, $className")
        UiUtils().setStatusBarTransparent(this, binding.root, isTransparent)
    }
}
