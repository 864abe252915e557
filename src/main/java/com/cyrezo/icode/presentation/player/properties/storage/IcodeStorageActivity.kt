/*
 * Shows a camera's SD card usage, lets the user switch local recording on or off, and formats the
 * card on request. onCreate copies the camera serial and password from the launching intent into
 * the view model, sends capacity and settings queries through P2PHandler, and registers a
 * broadcast receiver. Replies come back only as broadcasts, and the receiver writes them into the
 * bound views. Formatting starts from a confirmation dialog that calls the view model and shows a
 * loading dialog. The format-result broadcast then closes that dialog and reports the outcome. The
 * receiver stays registered from onCreate until onDestroy.
 */
package com.cyrezo.icode.presentation.player.properties.storage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ActivityIcodeStorageBinding
import com.cyrezo.indihomesmart.common.utils.customviews.SDCardAlert
import com.cyrezo.indihomesmart.common.utils.customviews.SDCardIcon
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils

class IcodeStorageActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener or receiver callback can touch it, because lateinit
     * throws if it is read earlier.
     */
    lateinit var binding: ActivityIcodeStorageBinding

    private val viewModel: IcodeStorageViewModel by viewModel()
    /**
     * Built lazily on first access, which is either the format confirmation or a format-result
     * broadcast, because it needs the activity as its context. The same dialog instance is reused
     * for every format attempt.
     */
    private val loadingFormat by lazy {
        SDCardAlert.showLoading(
            this,
            getString(R.string.icode_storage_popup_format_on_progress),
            getString(R.string.icode_storage_popup_format_button_minimize)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIcodeStorageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.icode_storage_title)
        }

        viewModel.cameraSerial = intent.getStringExtra("cameraSerial")
        // A missing password falls back to a fixed default, so every later P2PHandler call gets a
        // non-null password.
        viewModel.cameraPass = intent.getStringExtra("cameraPass") ?: "123"

        // With no serial extra, neither query is sent and no capacity or settings broadcast is
        // triggered. The screen then keeps its initial view state.
        viewModel.cameraSerial?.let {
            P2PHandler.getInstance().getSdCardCapacity(it, viewModel.cameraPass, 0)
            P2PHandler.getInstance().getNpcSettings(it, viewModel.cameraPass, 0)
        }

        // Registered after the queries are sent, but before onCreate returns. Broadcasts are
        // delivered on the main thread, so a reply cannot be handled before registration finishes.
        registerReceiver()

        // Toggles from the user and the programmatic isChecked set in the P2P_SDCARD_GET_REMOTE
        // branch both reach this listener. A remote value therefore also calls setLocalRecording.
        binding.sbLocalRecording.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setLocalRecording(isChecked)
        }
        binding.btFormat.setOnClickListener {
            WidgetUtils.showAlert2Action(
                context = this,
                type = null,
                title = getString(R.string.icode_storage_popup_format_title),
                msg = getString(R.string.icode_storage_popup_format_content),
                txBtn1 = "Cancel",
                txBtn2 = "Yes",
                action1 = {
                    return@showAlert2Action
                },
                action2 = {
                    binding.vaFormatStorage.displayedChild = 0
                    binding.tvFormatProgress.text = getString(R.string.icode_storage_format_text)
                    viewModel.startFormat()
                    loadingFormat.show()
                }
            ).show()
        }

        // The switcher starts on child 1, the same child every format-result branch returns to.
        // Child 0 is shown only while a format is running.
        binding.vaFormatStorage.displayedChild = 1
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SDCARD")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_GET_REMOTE")
        intentFilter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_FORMAT")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onCreate passes it
     * to registerReceiver.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD" -> {
                    val status = intent.getIntExtra("state", 0)
                    // A state of 0, or a missing state extra, shows the no-card alert, and its
                    // button closes this screen.
                    if (status == 0)
                        SDCardAlert.showNoSDCardAlert(
                            this@IcodeStorageActivity,
                            R.drawable.ic_no_sdcard_icode
                        ) {
                            this@IcodeStorageActivity.finish()
                        }.show()
                    else {
                        viewModel.sdCardId = intent.getIntExtra("sdCardId", 0)
                        // Raw totals are divided by 1000 and shown as GB. For example, total 32000
                        // and free 8000 give 32.00 GB total, 8.00 GB free and 24.00 GB used. The
                        // percentage is 24 / 32 * 100 = 75, shown as "75%".
                        val total = intent.getIntExtra("total", 0) / 1000f
                        val free = intent.getIntExtra("free", 0) / 1000f
                        val used = total - free
                        val percent = (used / total) * 100
                        val percentTxt = String.format("%.0f", percent) + "%"
                        val totalTxt = String.format("%.2f GB", total)
                        val freeTxt = String.format("%.2f GB", free)
                        val usedTxt = String.format("%.2f GB", used)

                        binding.cpbStorage.progress = percent
                        binding.tvStoragePercent.text = percentTxt
                        binding.tvUsed.text = usedTxt
                        binding.tvAvailable.text = freeTxt
                        binding.tvTotal.text = totalTxt
                    }
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_FORMAT" -> {
                    // A missing result extra defaults to 81 and takes the same failure path as an
                    // explicit 81.
                    val status = intent.getIntExtra("result", 81)
                    when (status) {
                        // Only this branch queries capacity again, so the usage figures refresh
                        // through a new P2P_SDCARD broadcast after a successful format.
                        80 -> {
                            binding.vaFormatStorage.displayedChild = 1
                            P2PHandler.getInstance()
                                .getSdCardCapacity(viewModel.cameraSerial, viewModel.cameraPass, 0)
                            // The isShowing check lets a result that arrives after the user
                            // minimized the loading dialog skip the dismiss call.
                            if (loadingFormat.isShowing) loadingFormat.dismiss()
                            SDCardAlert.showSDCardAlert(
                                context = this@IcodeStorageActivity,
                                iconType = SDCardIcon.GREEN_CHECK,
                                message = getString(R.string.icode_storage_popup_format_success),
                                btnText = getString(R.string.oke)
                            ) { }.show()
                        }
                        81 -> {
                            binding.vaFormatStorage.displayedChild = 1
                            if (loadingFormat.isShowing) loadingFormat.dismiss()
                            SDCardAlert.showSDCardAlert(
                                context = this@IcodeStorageActivity,
                                iconType = SDCardIcon.ERROR,
                                message = getString(R.string.icode_storage_popup_format_failed),
                                btnText = getString(R.string.oke)
                            ) { }.show()
                        }
                        // Result 103 shows a warning that asks the user to turn off local
                        // recording before formatting.
                        103 -> {
                            binding.vaFormatStorage.displayedChild = 1
                            if (loadingFormat.isShowing) loadingFormat.dismiss()
                            SDCardAlert.showSDCardAlert(
                                context = this@IcodeStorageActivity,
                                iconType = SDCardIcon.WARNING,
                                message = getString(R.string.icode_storage_popup_format_deactivate_local_recording),
                                btnText = getString(R.string.oke)
                            ) { }.show()
                        }
                        else -> {
                            // Any other result is reported the same way as 81.
                            binding.vaFormatStorage.displayedChild = 1
                            if (loadingFormat.isShowing) loadingFormat.dismiss()
                            SDCardAlert.showSDCardAlert(
                                context = this@IcodeStorageActivity,
                                iconType = SDCardIcon.ERROR,
                                message = getString(R.string.icode_storage_popup_format_failed),
                                btnText = getString(R.string.oke)
                            ) { }.show()
                        }
                    }
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD_GET_REMOTE" -> {
                    // Only a value of exactly 1 checks the switch, and every other value unchecks
                    // it.
                    binding.sbLocalRecording.isChecked = intent.getIntExtra("value", 0) == 1
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow, enabled in onCreate, behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver is not left registered after
        // the activity is destroyed.
        unregisterReceiver(receiver)
    }
}
