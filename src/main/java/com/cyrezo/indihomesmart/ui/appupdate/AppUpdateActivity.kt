/*
 * Shows an update prompt built from intent extras: a version line and a list of what's-new lines
 * shown through AppUpdateAdapter. The update-now button opens the app's store page. When the force
 * flag is unset, the later button closes the screen. When it is set, that button is hidden and
 * pressing back also finishes the activities beneath this one.
 */
package com.cyrezo.indihomesmart.ui.appupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.ActivityAppUpdateBinding

class AppUpdateActivity : AppCompatActivity() {
    /**
     * Read lazily from the launching intent. It defaults to false when the extra is absent, so the
     * prompt can be dismissed unless the caller sets the flag.
     */
    private val isForceUpdate: Boolean by lazy {
        intent.getBooleanExtra(IS_FORCE_UPDATE, false)
    }

    private lateinit var binding: ActivityAppUpdateBinding
    private lateinit var appUpdateAdapter: AppUpdateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appVersion: String? = intent.getStringExtra(APP_VERSION)
        val whatsNew: List<String>? = intent.getStringArrayListExtra(WHATS_NEW)?.toList()
        appUpdateAdapter = AppUpdateAdapter(whatsNew ?: emptyList())
        // The [VERSION] placeholder in the string resource is replaced by the version with a v
        // prefix, so 2.1.0 becomes v2.1.0.
        binding.tvVersionInfo.text = getString(R.string.activity_app_update_version_info)
            .replace("[VERSION]", "v$appVersion")

        binding.rvAppUpdate.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AppUpdateActivity)
            adapter = appUpdateAdapter
        }

        binding.btnUpdateLater.visibility = if (isForceUpdate) View.GONE else View.VISIBLE
        binding.btnUpdateNow.setOnClickListener { openGooglePlay() }
        binding.btnUpdateLater.setOnClickListener { finish() }
    }

    private fun openGooglePlay() {
        // Tries the market: scheme first. If no installed app handles it, it falls back to the web
        // store address, which a browser can open.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun onBackPressed() {
        if (isForceUpdate) {
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity, so a forced update cannot be skipped by going back.
            finishAffinity()
        }
        super.onBackPressed()

    }

    companion object {
        const val IS_FORCE_UPDATE = "is_force_update"
        const val APP_VERSION = "app_version"
        const val WHATS_NEW = "whats_new"
    }
}
