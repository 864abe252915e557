/*
 * Runs the first-launch onboarding screen. It shows a three-page pager whose two buttons step
 * between pages and, on the last page, open login or registration. It sends users with a stored
 * auth token straight to the main screen. It also uses Firebase Remote Config for a maintenance
 * check and an update check. onCreate inflates the layout and calls initViews, which sets up
 * Remote Config, the pager, the start time, the token check and the install listener. It then runs
 * checkMaintenanceMode on the currently active config values, and finally checkAppUpdate, which
 * fetches new values. appUpdateManager and appUpdateListener are shared by the install listener,
 * onActivityResult and onDestroy.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cyrezo.indihomesmart.ui.onboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.cyrezo.indihomesmart.BuildConfig
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.WhatsNewData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.RemoteConfigUtil
import com.cyrezo.indihomesmart.databinding.ActivityOnboardBinding
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.MaintenanceActivity
import com.cyrezo.indihomesmart.ui.appupdate.AppUpdateActivity
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import timber.log.Timber

class OnboardActivity : AppCompatActivity() {
    private val analyticsHelper: AnalyticsHelper by inject()
    private lateinit var binding: ActivityOnboardBinding
    /**
     * Set near the end of page setup in initViews. Zero until then, so any duration read earlier
     * would be measured from the epoch.
     */
    private var analyticsStartTime: Long = 0L
    private val onboardAdapter: OnboardAdapter by lazy {
        // Lazy, so the adapter is built on its first use in initViews. Its link callback opens the
        // EazyCam service screen and logs the onboarding event.
        OnboardAdapter(onLinkClicked = { onLinkClicked() })
    }
    /**
     * Built when the field is initialised, but its remoteConfig is read only after initViews has
     * called setupFirebaseRemoteConfig. Both config checks return early when remoteConfig is null.
     */
    private val remoteConfigUtil = RemoteConfigUtil()
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateListener: InstallStateUpdatedListener

    private fun onLinkClicked() {
        val activityIntent = Intent(this, EazyCamServiceActivity::class.java)
        startActivity(activityIntent)

        analyticsHelper.trackEventAnalytics(
            "onboarding",
            EventProperties(
                success = 1,
                duration = analyticsDurationSeconds,
                message = "OK"
            )
        )
    }
    /**
     * Whole seconds since analyticsStartTime, truncated by integer division. For example, 2500 ms
     * gives 2 and 999 ms gives 0.
     */
    private val analyticsDurationSeconds: Long
        get() = (System.currentTimeMillis() - analyticsStartTime).div(1000)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode for the whole app process before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityOnboardBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initViews()
        // Must run after initViews, because that is where Remote Config is set up. The maintenance
        // check reads active values without fetching, while checkAppUpdate fetches afterwards.
        checkMaintenanceMode()
        checkAppUpdate()
    }

    private fun initViews() {
        remoteConfigUtil.setupFirebaseRemoteConfig(this)

        with(binding.vpOnboard) {
            adapter = onboardAdapter
        }

        val onboardIndicator = binding.dotIndicator
        // Binds the dot indicator to the pager so the highlighted dot follows the selected page.
        onboardIndicator.setViewPager2(binding.vpOnboard)
        binding.vpOnboard.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Each page sets the buttons' style, text and click listeners. Listeners set on an
                // earlier page stay attached until replaced. On page 0, btnMasuk keeps its page-1
                // listener but is disabled.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            disableButton(binding.btnMasuk)
                            binding.btnMasuk.text = getString(R.string.sebelumnya)
                            binding.btnDaftar.text = getString(R.string.selanjutnya)
                            binding.btnDaftar.setOnClickListener {
                                // Next on the first page moves to page 1.
                                binding.vpOnboard.setCurrentItem(1)
                            }
                        }
                        1 -> {
                            // Page 1 re-enables the back button that page 0 disabled, and gives
                            // both buttons the outlined orange style.
                            enableButton(binding.btnMasuk, position)
                            binding.btnMasuk.text = getString(R.string.sebelumnya)
                            binding.btnDaftar.text = getString(R.string.selanjutnya)
                            binding.btnMasuk.setOnClickListener {
                                binding.vpOnboard.setCurrentItem(0)
                            }
                            binding.btnDaftar.setOnClickListener {
                                binding.vpOnboard.setCurrentItem(2)
                            }
                        }
                        2 -> {
                            // On the last page the buttons become login and register. enableButton
                            // gives btnDaftar the filled style here.
                            enableButton(binding.btnMasuk, position)
                            binding.btnMasuk.text = getString(R.string.button_title_masuk)
                            binding.btnDaftar.text = getString(R.string.button_title_daftar)
                            binding.btnMasuk.setOnClickListener {
                                analyticsHelper.trackEventAnalytics(
                                    "click_login",
                                    EventProperties(
                                        success = 1,
                                        message = "OK"
                                    )
                                )
                                val activityIntent = Intent(this@OnboardActivity, LoginActivity::class.java)
                                startActivity(activityIntent)
                            }
                            binding.btnDaftar.setOnClickListener {
                                val activityIntent = Intent(this@OnboardActivity, RegisterActivity::class.java)
                                startActivity(activityIntent)
                            }
                        }
                    }
                }
            }
        )
        // Fills the adapter with exactly three items, matching positions 0 to 2 handled by the
        // callback above. Adding a page would need a new case there.
        setupOnboardItems()

        analyticsStartTime = System.currentTimeMillis()

        val scope = getKoinScope()
        val userData = scope.get<UserData>()
        // A non-null token skips onboarding. finish() does not return from this method, so the
        // update listener is still registered below and onCreate still runs both config checks.
        if (userData.authToken != null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // With a flexible update, Play reports install states here. DOWNLOADED triggers
        // completeUpdate to install and restart, and the listener then unregisters itself. It can
        // reference itself because the lateinit property is read when the lambda runs.
        appUpdateListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
                appUpdateManager.unregisterListener(appUpdateListener)
            }
        }

        appUpdateManager.registerListener(appUpdateListener)
    }

    /**
     * Greys out the button and turns off clicks. It is used only for the back button on the first
     * page.
     */
    private fun disableButton(button: AppCompatButton) {
        with(button) {
            background = ContextCompat.getDrawable(
                this@OnboardActivity, R.drawable.bg_button_stroke_radius_grey
            )
            setTextColor(ContextCompat.getColor(this@OnboardActivity, R.color.color_D0D5DD))
            isEnabled = false
        }
    }

    /**
     * Both branches enable the given button with the outlined orange style. They differ only in
     * how btnDaftar looks: outlined on pages 0 and 1, filled with white text on page 2.
     * btnDaftar's enabled state is never changed.
     */
    private fun enableButton(button: AppCompatButton, position: Int) {
        when {
            position != 2 -> {
                with(button) {
                    background = ContextCompat.getDrawable(
                        this@OnboardActivity, R.drawable.bg_button_stroke_radius
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            this@OnboardActivity, R.color.primaryOrange
                        )
                    )
                    isEnabled = true
                }
                with(binding.btnDaftar) {
                    background = ContextCompat.getDrawable(
                        this@OnboardActivity, R.drawable.bg_button_stroke_radius
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            this@OnboardActivity, R.color.primaryOrange
                        )
                    )
                }
            }
            else -> {
                with(button) {
                    background = ContextCompat.getDrawable(
                        this@OnboardActivity, R.drawable.bg_button_stroke_radius
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            this@OnboardActivity, R.color.primaryOrange
                        )
                    )
                    isEnabled = true
                }

                with(binding.btnDaftar) {
                    background =
                        ContextCompat.getDrawable(this@OnboardActivity, R.drawable.bg_button)
                    setTextColor(Color.WHITE)
                }
            }
        }
    }

    private fun setupOnboardItems() {
        val onboardItems = arrayListOf(
            OnboardItem(
                image = R.drawable.onboard_1,
                title = getString(R.string.onboard1_text_title),
                info = getString(R.string.onboard1_text_info)
            ),
            OnboardItem(
                image = R.drawable.onboard_2,
                title = getString(R.string.onboard2_text_title),
                info = getString(R.string.onboard2_text_info)
            ),
            OnboardItem(
                image = R.drawable.onboard_3,
                title = getString(R.string.onboard3_text_title),
                info = getString(R.string.onboard3_text_info)
            )
        )
        onboardAdapter.items = onboardItems
    }

    private fun checkMaintenanceMode() {
        val remoteConfig = remoteConfigUtil.remoteConfig ?: return

        // A blank value gives a null config and no maintenance screen. Otherwise Gson turns the
        // JSON object into a Map whose values keep their JSON types.
        val maintenanceConfig = remoteConfig["MAINTENANCE_MODE"].asString().takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, Map::class.java) }
        // Only a JSON boolean passes this cast. For example, "status": true gives true, while
        // "status": "true" gives null and no redirect.
        val isMaintenance = maintenanceConfig?.get("status") as? Boolean
        val maintenanceMessage = maintenanceConfig?.get("message") as? String

        if (isMaintenance == true) {
            val intent = Intent(this, MaintenanceActivity::class.java)
            // The message extra may be null if the key is missing or not a string.
            intent.putExtra("message", maintenanceMessage)
            startActivity(intent)
        }
    }

    private fun checkAppUpdate() {
        val remoteConfig = remoteConfigUtil.remoteConfig ?: return

        // The listener is scoped to this activity, so it is dropped if the activity stops before
        // the fetch completes.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Tells whether the fetch activated new values, not whether an update exists.
                    // It is only logged.
                    val updated = task.result
                    Timber.d("fetch remote config result: $updated")

                    // WHATS_NEW is read after activation, so it reflects the values just fetched
                    // when they are newer.
                    val jsonString = remoteConfig["WHATS_NEW"].asString().takeIf { it.isNotBlank() }
                    val whatsNewData = jsonString?.let { Gson().fromJson(it, WhatsNewData::class.java) }

                    if (whatsNewData != null && whatsNewData.showAppUpdate) {
                        // An update is forced when minimalVersion is above this build's version
                        // code, e.g. with 105, 106 gives true and 105 gives false.
                        val isForceUpdate = whatsNewData.minimalVersion > BuildConfig.VERSION_CODE
                        // Remote Config only enables the check. AppUpdateActivity opens only when
                        // Play itself reports UPDATE_AVAILABLE, so a high minimalVersion alone
                        // starts nothing.
                        appUpdateManager.appUpdateInfo
                            .addOnSuccessListener { appUpdateInfo ->
                                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                    val activityIntent = Intent(this, AppUpdateActivity::class.java)
                                    // The version name, release notes and force flag are passed
                                    // under these keys. A rename must match whatever reads them in
                                    // AppUpdateActivity.
                                    val bundle = bundleOf(
                                        "app_version" to whatsNewData.versionName,
                                        "whats_new" to whatsNewData.whatsNew,
                                        "is_force_update" to isForceUpdate,
                                    )
                                    activityIntent.putExtras(bundle)
                                    startActivity(activityIntent)
                                }
                            }
                            .addOnFailureListener { e -> Firebase.crashlytics.recordException(e) }
                    }
                } else {
                    Timber.d("fetch remote config failed")
                }
            }
            .addOnFailureListener { Timber.e(it) }
    }

    /**
     * Starts the Play in-app update flow, and its result comes back to onActivityResult under
     * APP_UPDATE_REQUEST. A forced update uses IMMEDIATE, where Play covers the app until the
     * install finishes. Otherwise it uses FLEXIBLE, which downloads in the background and
     * completes through appUpdateListener.
     */
    private fun requestUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo,
        isForceUpdate: Boolean
    ) {
        val updateType = if (isForceUpdate) {
            IMMEDIATE
        } else {
            FLEXIBLE
        }
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            updateType,
            this,
            APP_UPDATE_REQUEST
        )
    }

    /**
     * With isFail set, the dialog says the update failed and points to Play Store. Otherwise it
     * asks the user to update. It cannot be dismissed by back or outside taps, so the user must
     * pick a button.
     */
    private fun showUpdatePopup(isFail: Boolean, isForceUpdate: Boolean) {
        val text = if (isFail) {
            "Proses update gagal, silahkan coba kembali melalui Playstore."
        } else {
            "Silakan update aplikasi IndiHome Eazy Anda sekarang juga untuk dapat terus menggunakan layanan ini."
        }
        val builder = AlertDialog.Builder(this)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("Update") { dialog, _ ->
                val appUrl = packageName
                // The market scheme opens the Play Store app. If no activity handles it,
                // ActivityNotFoundException falls back to the web page for the same package.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, "market://details?id=$appUrl".toUri()
                        )
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$appUrl".toUri()
                        )
                    )
                }
                dialog.dismiss()
                // Closing onboarding after sending the user to the store means returning to the
                // app starts a fresh onboarding.
                finish()
            }

        // hanya update non force update
        if (isForceUpdate.not()) {
            builder.setNegativeButton("Lain Kali") { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes fall through untouched.
        if (requestCode == APP_UPDATE_REQUEST) {
            when (resultCode) {
                RESULT_OK -> {
                    // A successful update flow installs the download and drops the listener, so
                    // completeUpdate is not called a second time from DOWNLOADED.
                    appUpdateManager.completeUpdate()
                    appUpdateManager.unregisterListener(appUpdateListener)
                }
                else -> {
                    // Any result other than success, including a cancel, shows the failure dialog
                    // as non-forced, so the later option stays available.
                    showUpdatePopup(true, false)
                }
            }
        }
    }

    override fun onDestroy() {
        // Both fields are set in initViews. Checking isInitialized avoids an
        // UninitializedPropertyAccessException if the activity is destroyed before they are
        // assigned.
        if (::appUpdateManager.isInitialized && ::appUpdateListener.isInitialized) {
            appUpdateManager.unregisterListener(appUpdateListener)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Request code that links startUpdateFlowForResult to its result in onActivityResult.
         */
        private const val APP_UPDATE_REQUEST = 111
    }
}
