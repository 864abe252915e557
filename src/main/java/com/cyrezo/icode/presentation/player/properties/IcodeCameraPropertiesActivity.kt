/*
 * Shows a camera's settings list and routes each row to its detail screen, and handles renaming
 * and removing the device. On creation it registers a broadcast receiver and then asks P2PHandler
 * for settings, alarm binding, SD card capacity and device version. Replies arrive as broadcasts
 * whose handler fills the rows through the adapter, and some values are kept in the view models
 * for later screens. The view models' LiveData drive the toasts, the loading dialog, the title and
 * closing with a result.
 */
package com.cyrezo.icode.presentation.player.properties

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.ActivityIcodeCameraPropertiesBinding
import com.cyrezo.icode.presentation.player.properties.connection.IcodeConnectionActivity
import com.cyrezo.icode.presentation.player.properties.info.IcodeDeviceInformationActivity
import com.cyrezo.icode.presentation.player.properties.motion.MotionPropertyActivity
import com.cyrezo.icode.presentation.player.properties.storage.IcodeStorageActivity
import com.cyrezo.icode.presentation.timezone.TimeZoneActivity
import com.cyrezo.icode.presentation.timezone.TimeZoneViewModel
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.ipc.dialog.RenameDialog
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class IcodeCameraPropertiesActivity : AppCompatActivity() {

    /**
     * Launch extras. Missing strings default to "" and a missing dbId to 0. The same values feed
     * the rename and delete calls.
     */
    private val dataCamera: DeviceData? by
        lazy { intent.getParcelableExtra("dataCamera") }
    private val cameraSerial: String by lazy { intent.getStringExtra("cameraSerial") ?: "" }
    private val deviceName: String by lazy { intent.getStringExtra("cameraName") ?: "" }
    private val dbId: Int by lazy { intent.getIntExtra("dbId", 0) }

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val viewModel by viewModel<IcodeCameraPropertiesViewModel>()

    private lateinit var binding: ActivityIcodeCameraPropertiesBinding
    private lateinit var deleteAlertDialog: Dialog

    private lateinit var updatedName: String

    /**
     * Matches the "type" extra of the P2P_GET_NET_TYPE broadcast. The value is kept in
     * viewModel.lastNetType and passed on to the connection screen.
     */
    object NetTypeSet {
        const val NET_TYPE_WIRED = 0
        const val NET_TYPE_WIFI = 1
    }

    private val propertyAdapter: CameraPropertyAdapter by lazy {
        // Rows are matched by their exact label text, so a label that matches no branch does
        // nothing. Most branches copy all launch extras into the child intent so the child gets
        // the same camera identity.
        CameraPropertyAdapter { s: String?, _: Boolean? ->
            when (s) {
                "Konektivitas" -> {
                    // Inside this initializer, the name intent still refers to the activity's
                    // launch intent, not to the new local.
                    val intent =
                        Intent(this, IcodeConnectionActivity::class.java).putExtras(intent)
                    // The connection screen is launched for a result so the row can show the
                    // connection type it returns.
                    intent.putExtra("lastNetType", viewModel.lastNetType)
                    resultSetting.launch(intent)
                }
                "Pengaturan Penyimpanan" ->
                    startActivity(Intent(this, IcodeStorageActivity::class.java).putExtras(intent))
                "Informasi Perangkat" -> {
                    startActivity(
                        Intent(this, IcodeDeviceInformationActivity::class.java)
                            .putExtras(intent)
                            .apply {
                                // This holds the version from the last P2P_GET_DEVICE_VERSION
                                // broadcast. Before that broadcast arrives it holds whatever the
                                // view model starts with.
                                putExtra("currentVersion", viewModel.deviceCurrentVersion)
                            }
                    )
                }
                "Deteksi Gerakan" ->
                    startActivity(Intent(this, MotionPropertyActivity::class.java).putExtras(intent))
                "Zona Waktu" -> {
                    resultLauncherTimeZone.launch(
                        Intent(this, TimeZoneActivity::class.java).apply {
                            // Passes the zone currently shown so the picker can show it. The
                            // camera data lets that screen address the device.
                            putExtra("tz_value", timeZoneViewModel.currentTimeZone)
                            putExtra("dataCamera", dataCamera)
                        }
                    )
                }
            }
        }
    }

    internal val timeZoneViewModel: TimeZoneViewModel by viewModel()

    /**
     * A missing updatedTimeZone is stored and shown as an empty string. Results other than
     * RESULT_OK are ignored.
     */
    private val resultLauncherTimeZone =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val updatedTimeZone = it.getStringExtra("updatedTimeZone")
                    timeZoneViewModel.setCurrentTimeZone(updatedTimeZone ?: "")
                    propertyAdapter.setTimeZone(updatedTimeZone ?: "")
                }
            }
        }

    /**
     * Only a non-empty connection_type extra relabels the row. Otherwise the previous label stays.
     */
    val resultSetting =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val extra = it.data?.getStringExtra(CONNECTION_TYPE)
                if (!extra.isNullOrEmpty()) {
                    propertyAdapter.setConnection(extra)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIcodeCameraPropertiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // updatedName starts equal to deviceName. onBackPressed compares the two to decide whether
        // to report a rename.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = deviceName
            updatedName = deviceName
        }
        binding.rvMenu.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@IcodeCameraPropertiesActivity)
            adapter = propertyAdapter
        }
        // The click listener reads deleteAlertDialog only when tapped. By then the assignment
        // below has run.
        binding.btRemoveDevice.setOnClickListener { deleteAlertDialog.show() }

        deleteAlertDialog =
            WidgetUtils.showAlert2Action(
                this@IcodeCameraPropertiesActivity,
                type = null,
                title = null,
                msg = getString(R.string.dialog_delete_device, updatedName),
                txBtn1 = getString(R.string.batal),
                txBtn2 = getString(R.string.ya),
                action1 = {
                    deleteAlertDialog.dismiss()
                },
                action2 = {
                    viewModel.deleteDevice(cameraSerial, dbId)
                }
            )

        // The receiver is registered before the requests below are sent, so their replies have a
        // listener.
        registerReceiver()
        viewModel.apply {
            // Inside apply, cameraSerial resolves to the view model's nullable property, not the
            // activity's field. So the requests are skipped when the extra is absent.
            cameraSerial = intent.getStringExtra("cameraSerial")
            cameraPass = intent.getStringExtra("cameraPass") ?: "123"
            cameraSerial?.let { serial ->
                // load required data while on this page
                P2PHandler.getInstance().getNpcSettings(serial, cameraPass, 0)
                P2PHandler.getInstance().getBindAlarmId(serial, cameraPass, 0)
                P2PHandler.getInstance().getSdCardCapacity(serial, cameraPass, 0)
                P2PHandler.getInstance().getDeviceVersion(serial, cameraPass, 0)
            }
        }

        setupObserver()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_icode_property, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun registerReceiver() {
        val filter =
            IntentFilter().apply {
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_SDCARD")
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_DEVICE_VERSION")
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_MOTION")
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_NET_TYPE")
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_WIFI")
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_TIMEZONE")
            }
        // The receiver is not exported, so other apps' broadcasts are not delivered to it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun setupObserver() {
        viewModel.apply {
            error.observe(this@IcodeCameraPropertiesActivity) { msg ->
                if (!msg.isNullOrEmpty()) {
                    Toast.makeText(this@IcodeCameraPropertiesActivity, msg, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            viewModel.loading.observe(this@IcodeCameraPropertiesActivity) { isLoading ->
                if (isLoading) {
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
            }
            navigateToHome.observe(this@IcodeCameraPropertiesActivity) { canNavigate ->
                if (canNavigate) {
                    // Tells the caller the device was removed, then closes this screen.
                    val intent =
                        Intent().apply { putExtra(IS_DEVICE_REMOVED, true) }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        // The title and updatedName follow each successful rename. The result on back then carries
        // the new name.
        viewModel.rename.observe(this@IcodeCameraPropertiesActivity) { newName ->
            // if success remain on the page
            updatedName = newName
            supportActionBar?.title = updatedName
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_property -> {
                // The current title, not deviceName, pre-fills the dialog, so repeated renames
                // start from the latest name.
                val name = supportActionBar?.title ?: ""
                RenameDialog(name.toString()) { newDeviceName: String ->
                        viewModel.renameDevice(cameraSerial, dbId, newDeviceName)
                    }
                    .show(supportFragmentManager, null)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    override fun onBackPressed() {
        // The result is set only when the name changed. Otherwise the caller gets the default
        // cancelled result.
        if (updatedName != deviceName) {
            val intent =
                Intent().apply {
                    // Inside this apply, intent is the activity's launch intent, so all original
                    // extras are returned along with the new name.
                    putExtras(intent)
                    putExtra(DEVICE_NEW_NAME, updatedName)
                }
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    private val receiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                var msg: String
                var netMsg: String
                when (intent.action) {
                    "com.cyrezo.indihome.smart.ui.player.P2P_GET_TIMEZONE" -> {
                        // If the extra is missing, code is null and code.toString() is "null",
                        // which only matches a tzCode of that text.
                        val code: Int? = intent.extras?.getInt("value")
                        // Old observers are removed first. Otherwise each timezone broadcast would
                        // add another observer and repeat the update.
                        timeZoneViewModel.timeZoneList.removeObservers(this@IcodeCameraPropertiesActivity)
                        timeZoneViewModel.timeZoneList.observe(this@IcodeCameraPropertiesActivity) {
                            // Every entry whose tzCode equals the code is applied. If several
                            // match, the last one wins.
                            it.forEach { data ->
                                if (code.toString() == data.tzCode) {
                                    timeZoneViewModel.setCurrentTimeZone(data.tzValue)
                                    propertyAdapter.setTimeZone(data.tzValue)
                                }
                            }
                        }

                        msg = intent.extras?.getInt("value").toString()
                        Timber.tag("TIME_ZONE").i(msg)
                    }
                    "com.cyrezo.indihome.smart.ui.player.P2P_SDCARD" -> {
                        val stateParam = intent.getIntExtra("state", 0)
                        // Only state 1 counts as available. A missing extra defaults to 0 and
                        // shows as unavailable.
                        propertyAdapter.setSDCardAvailability(stateParam == 1)
                    }
                    "com.cyrezo.indihome.smart.ui.player.P2P_GET_DEVICE_VERSION" -> {
                        // A missing version is shown as "-". It is stored so the device
                        // information screen receives the same text.
                        val curVersion = intent.getStringExtra("cur_version") ?: "-"
                        viewModel.deviceCurrentVersion = curVersion
                        propertyAdapter.setDeviceVersion(curVersion)
                    }

                    "com.cyrezo.indihome.smart.ui.player.P2P_GET_MOTION" -> {
                        // Only value 1 enables the row. A missing extra counts as disabled.
                        val value = intent.getIntExtra("value", 0) == 1
                        propertyAdapter.setMotionDetectionEnabled(value)
                    }
                    "com.cyrezo.indihome.smart.ui.player.P2P_GET_NET_TYPE" -> {
                        // A missing extra gives -1, which matches neither branch and leaves
                        // lastNetType unchanged.
                        val type = intent.getIntExtra("type", -1)
                        when (type) {
                            NetTypeSet.NET_TYPE_WIRED -> {
                                // net type wired
                                viewModel.lastNetType = NetTypeSet.NET_TYPE_WIRED
                                // Wired shows "LAN" at once. The Wi-Fi case waits for P2P_GET_WIFI
                                // to supply the network name.
                                propertyAdapter.setConnection("LAN")
                            }
                            NetTypeSet.NET_TYPE_WIFI -> {
                                // net type Wifi
                                viewModel.lastNetType = NetTypeSet.NET_TYPE_WIFI
                            }
                        }

                        // The Wi-Fi list is requested for every net type, including unknown ones.
                        // Its reply sets the final label, as handled below.
                        P2PHandler.getInstance()
                            .getWifiList(
                                viewModel.cameraSerial,
                                viewModel.cameraPass,
                                0
                            )

                    }
                    "com.cyrezo.indihome.smart.ui.player.P2P_GET_WIFI" -> {
                        val currentId = intent.getIntExtra("currentId", -1)
                        val count = intent.getIntExtra("count", 0)
                        val types = intent.getIntArrayExtra("types")
                        val strengths = intent.getIntArrayExtra("strengths")
                        val names = intent.getStringArrayExtra("names")
                        // currentId indexes the names array. For example, currentId 2 with names
                        // [A, B, C] shows "WiFi C". An id out of range, including the default -1,
                        // gives "WiFi " with no name.
                        if (viewModel.lastNetType == NetTypeSet.NET_TYPE_WIFI && currentId < 1000) {
                            val wifiName = names?.getOrNull(currentId)
                            netMsg = if (wifiName != null) "WiFi $wifiName" else "WiFi "
                            propertyAdapter.setConnection(netMsg)
                        } else {
                            // Also reached when lastNetType is wired or unknown, so the row falls
                            // back to "LAN".
                            propertyAdapter.setConnection("LAN")
                        }

                        msg =
                            "P2P_GET_WIFI " +
                                    "$currentId, $count, $types, $strengths, $names"
                        Timber.e(msg)
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate. The receiver is registered once per
        // instance and removed here.
        unregisterReceiver(receiver)
    }

    companion object {
        /**
         * These keys name the extras exchanged with the connection screen and with this screen's
         * caller.
         */
        const val CONNECTION_TYPE = "connection_type"
        @Deprecated("use refresh page instead") const val DEVICE_NEW_NAME = "device_new_name"
        const val IS_DEVICE_REMOVED = "is_device_removed"
    }
}
