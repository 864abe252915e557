/*
 * Shows the motion-detection settings for one camera and keeps them in step with it through
 * P2PHandler requests and broadcast replies. onCreate first reads the serial and password extras
 * into the view model. It then asks the camera for its settings and bound alarm ids, hides the
 * buzzer rows, starts observing the motion state and registers the receiver. Taps in the adapter
 * go to the view model, which sends the change. Replies arrive as broadcasts whose action picks a
 * handler, and each handler updates the view model or the adapter, or rolls back a change with a
 * toast.
 */
package com.cyrezo.icode.presentation.player.properties.motion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.p2p.core.P2PHandler
import com.cyrezo.icode.presentation.player.properties.base.BasePropertyChildActivity
import com.cyrezo.indihome.smart.utils.IcodeBindAlarmIdInfo
import com.cyrezo.indihomesmart.common.ui.properties.BasePropertyAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class MotionPropertyActivity : BasePropertyChildActivity() {
    override val title: String = "Deteksi Gerakan"
    private val viewModel: MotionPropertyViewModel by viewModel()
    private val adapter by lazy {
        // Rows are matched by their visible label. The four picker labels map to buzzer modes 0 to
        // 3, and a null switch value counts as false.
        MotionPropertyAdapter { name, value ->
            when (name) {
                "Alarm Deteksi Gerakan" -> { viewModel.setMotionDetection(value ?: false) }
                "Off" -> { viewModel.setBuzzerMode(0) }
                "1 Menit" -> { viewModel.setBuzzerMode(1) }
                "2 Menit" -> { viewModel.setBuzzerMode(2) }
                "3 Menit" -> { viewModel.setBuzzerMode(3) }
            }
        }
    }
    override fun getAdapter(): BasePropertyAdapter = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's setters strip an "IPC_" prefix from the serial and pass the password
        // through EntryPassword, so the raw extras are not what gets stored.
        viewModel.cameraSerial = intent.getStringExtra("cameraSerial")
        viewModel.cameraPass = intent.getStringExtra("cameraPass") ?: "123"
        // With no serial extra, neither the settings nor the bound ids are requested.
        viewModel.cameraSerial?.let { cameraSerial ->
            P2PHandler.getInstance().getNpcSettings(
                cameraSerial,
                viewModel.cameraPass,
                0
            )
            P2PHandler.getInstance().getBindAlarmId(
                cameraSerial,
                viewModel.cameraPass,
                0
            )
        }
        (getAdapter() as MotionPropertyAdapter).setBuzzerCategoryShown(false, viewModel.lastCheckBuzzer)
        initLiveData()
        registerReceiver()
    }

    private fun initLiveData() {
        // Each new motion value updates the switch and shows or hides the buzzer rows. When they
        // are shown, lastCheckBuzzer is selected again.
        viewModel.isMotionDetectionEnabled.observe(this) {
            getAdapter().setPropertyValue("Alarm Deteksi Gerakan", it)
            (getAdapter() as MotionPropertyAdapter).setBuzzerCategoryShown(it, viewModel.lastCheckBuzzer)
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_BIND_ALARM_ID")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_MOTION")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SET_MOTION")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_BUZZER")
        filter.addAction("com.cyrezo.indihome.smart.ui.player.P2P_SET_BUZZER")
        // Not exported, so broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun onGotBuzzerState(state: Int) {
        viewModel.lastCheckBuzzer = state
        getAdapter().setPickerSelected(state)
    }

    private fun setBuzzerState(result: Int) {
        // Only a result of 1 is handled, as a failure, and the picker then goes back to
        // lastCheckBuzzer.
        if (1 == result) {
            Toast.makeText(this, "Setting buzzer gagal", Toast.LENGTH_SHORT).show()
            getAdapter().setPickerSelected(viewModel.lastCheckBuzzer)
        }
    }

    private fun setMotionState(result: Int) {
        when (result) {
            // On success the push alarm follows the switch: true sends 1 and false sends 0.
            0 -> { setPushAlarm(if (viewModel.isMotionDetectionEnabled.value!!) 1 else 0) }
            // Each failure inverts the switch value, undoing the value that setMotionDetection
            // posted before the reply came.
            255 -> {
                Toast.makeText(this, "Setting gagal, fitur tidak tersedia di kamera!", Toast.LENGTH_SHORT).show()
                viewModel.isMotionDetectionEnabled.value = !viewModel.isMotionDetectionEnabled.value!!
            }
            else -> {
                Toast.makeText(this, "Setting gagal!", Toast.LENGTH_SHORT).show()
                viewModel.isMotionDetectionEnabled.value = !viewModel.isMotionDetectionEnabled.value!!
            }
        }
    }

    private fun setPushAlarm(state: Int) {
        P2PHandler.getInstance().setRemoteDefence(viewModel.cameraSerial, viewModel.cameraPass, state, 0)
        // State 1 binds only this user's id. State 0 passes arrayOfNulls(0), an empty array.
        P2PHandler.getInstance().setBindAlarmId(
            viewModel.cameraSerial,
            viewModel.cameraPass,
            state,
            if (state == 1) arrayOf(viewModel.userId) else arrayOfNulls<String>(state),
            0
        )
    }

    private fun getBindAlarmId(info: IcodeBindAlarmIdInfo?) {
        val ids = info?.ids
        // A missing id list triggers another request. An empty list means no id is bound.
        if (ids == null) {
            // No bound ids received yet, ask the camera again
            P2PHandler.getInstance().getBindAlarmId(viewModel.cameraSerial, viewModel.cameraPass, 0)
            return
        }
        // pushAlarm ends true only if the user's id is in the list. For example, ids [a, userId]
        // give true and [a, b] give false.
        viewModel.pushAlarm = false
        for (id in ids) {
            if (id == viewModel.userId) {
                viewModel.pushAlarm = true
                break
            }
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Absent extras default to 0, so a missing value reads as disabled for P2P_GET_MOTION
            // and as success for P2P_SET_MOTION.
            when (intent.action) {
                "com.cyrezo.indihome.smart.ui.player.P2P_SET_MOTION" -> {
                    setMotionState(intent.getIntExtra("value", 0))
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_MOTION" -> {
                    viewModel.isMotionDetectionEnabled.value = intent.getIntExtra("value", 0) == 1
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_BUZZER" -> {
                    onGotBuzzerState(intent.getIntExtra("state", 0))
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_SET_BUZZER" -> {
                    setBuzzerState(intent.getIntExtra("state", 0))
                }
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_BIND_ALARM_ID" -> {
                    getBindAlarmId(intent.getParcelableExtra("bindInfo"))
                }
            }
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy so no broadcast reaches the
        // destroyed activity.
        unregisterReceiver(receiver)
        P2PHandler.getInstance().finish()
        super.onDestroy()
    }
}
