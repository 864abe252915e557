/*
 * Runs a camera pairing screen that sends the Wi-Fi SSID and password as a sound wave while a
 * two-minute countdown moves a progress bar and, at set steps, asks the P2P layer whether the
 * device has come online. Success can arrive through the sender's onNext callback or through a
 * broadcast registered on resume. Both paths set sent, stop the sender, and then either report
 * success to the shared AddViewModel or add the device. Pairing starts once permissions are
 * granted. onPause unregisters the receiver, stops sending and cancels the timer, and a failure
 * shows an alert that pops back to a reset screen.
 */
package com.cyrezo.icode.presentation.add.pairing

import android.Manifest
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.facebook.appevents.AppEventsLogger
import com.hdl.udpsenderlib.UDPResult
import com.jwkj.soundwave.ResultCallback
import com.jwkj.soundwave.SoundWaveManager
import com.jwkj.soundwave.SoundWaveSender
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodePairingBinding
import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.icode.presentation.add.inputwifi.InputWifiViewModel
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.customviews.AlertType
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PairingFragment : Fragment() {
    private val inputWifiViewModel: InputWifiViewModel by sharedViewModel()
    private lateinit var binding: FragmentIcodePairingBinding
    private val p2pHandler = P2PHandler.getInstance()

    private val viewModel: AddViewModel by sharedViewModel()
    /**
     * Set true by the first success from either path. It ends the resend loop, stops the timeout
     * alert and stops pairing restarting on resume.
     */
    private var sent = false
    /**
     * Set only by the broadcast receiver. Together with sent it makes the receiver act on just one
     * broadcast.
     */
    private var hasReceived = false
    /**
     * Holds the progress value that last triggered a device-update check, so repeated ticks at the
     * same value query once.
     */
    private var lastProgressCheck = 0

    lateinit var facebookLogger: AppEventsLogger

    private val countDownTimer = object : CountDownTimer(120_000, 300) {
        //120 sec, 300 msec interval
        override fun onTick(millisUntilFinished: Long) {
            // Elapsed milliseconds divided by 1200 maps the 120 s run onto 0..100. For example,
            // 60,000 ms left gives 60,000 / 1200 = 50.
            val progress = ((120_000 - millisUntilFinished.toInt()) / 1200)
            setProgressBar(progress, 300)
        }

        override fun onFinish() {
            // The timeout alert appears only if no success arrived within the 120 s.
            if (!sent) {
                onSoundwaveFail()
            }
        }
    }

    private var hasRequestPermission = false
    private var isPairingStarted = false
    private var isFromChangedWifiPass = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            if (intent?.action == "com.cyrezo.smarthome.P2P_GET_DEVICE_UPDATE" && !hasReceived && !sent) {
                sent = true
                // Below 90, the timer is cancelled and the bar jumps to 100 over one second. At 90
                // or above the timer keeps ticking.
                if (viewModel.progress < 90) {
                    countDownTimer.cancel()
                    setProgressBar(100, 1000)
                }

                if (isFromChangedWifiPass) {
                    viewModel.goToSuccess(true)
                } else {
                    viewModel.addDevice(JSONObject())
                }
                SoundWaveSender.getInstance()
                    .stopSend()
                hasReceived = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once here without a parent, and onCreateView returns this same
        // root each time the view is created.
        binding = FragmentIcodePairingBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupLiveDataObservation()
        // The pairingProgress observer reads facebookLogger. LiveData delivers values only once
        // the view lifecycle is started, which comes after this line, so the logger is set by the
        // first delivery.
        facebookLogger = AppEventsLogger.newLogger(requireContext())
    }

    private fun setupLiveDataObservation() {
        // Navigation happens only for a new device. In the changed-password flow, goToSuccess is
        // posted but this screen stays.
        viewModel.goToSuccess.observe(viewLifecycleOwner) {
            if (!isFromChangedWifiPass) {
                findNavController().navigate(R.id.action_pairingFragment_to_successAddFragment)
            }
        }

        viewModel.goToFailed.observe(
            viewLifecycleOwner,
            EventObserver {
                onSoundwaveFail()
            }
        )

        viewModel.pairingProgress.observe(viewLifecycleOwner) {
            binding.tvProgress.text = "$it%"
            // Both success paths call setProgressBar(100), so the event is logged when the bar
            // reaches 100 that way.
            if (it == 100) {
                facebookLogger.logEvent("install_icode_cam")
            }
        }
    }

    private fun initViews() {
        // Read once per view. The receiver and the send callbacks use this copy to choose between
        // goToSuccess and addDevice.
        isFromChangedWifiPass = viewModel.isFromChangedWifiPass
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume to pair with the unregister in onPause.
        regFilter()

        // Permissions are asked once per fragment instance. Later resumes register the receiver
        // again and restart pairing if it had started and is not yet confirmed.
        if (!hasRequestPermission) {
            requestPermission()
        } else if (isPairingStarted && !sent) {
            onPermissionsGranted()
        }
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(receiver)
        SoundWaveSender.getInstance().with(context).stopSend()
        countDownTimer.cancel()
    }

    private fun requestPermission() {
        val multiPermissionListener: MultiplePermissionsListener =
            object : BaseMultiplePermissionsListener() {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // Pairing starts only when every permission is granted. Any denial is handled
                    // by the snackbar listener, which offers a settings button.
                    if (report?.areAllPermissionsGranted() == true) {
                        onPermissionsGranted()
                    }
                }
            }

        val snackbarMultiplePermissionsListener =
            SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                .with(view, "Butuh izin akses wifi dan lokasi")
                .withOpenSettingsButton("Pengaturan")
                .build()

        val compositePermission: MultiplePermissionsListener = CompositeMultiplePermissionsListener(
            multiPermissionListener,
            snackbarMultiplePermissionsListener
        )
        // From API 33 the request asks for READ_MEDIA_AUDIO and coarse location as well. Below it,
        // READ_EXTERNAL_STORAGE is asked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(context)
                .withPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET
                )
                .withListener(compositePermission)
                .check()
        } else {
            Dexter.withContext(context)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET
                )
                .withListener(compositePermission)
                .check()
        }

        // Set as soon as the request is made, whatever the result. If permissions were denied,
        // isPairingStarted stays false and later resumes neither ask again nor start pairing.
        hasRequestPermission = true
    }

    private fun onPermissionsGranted() {
        // Sets the music stream to its maximum volume with no flags before the sound wave is
        // played.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            0
        )
        SoundWaveManager.init(context)
        isPairingStarted = true
        // The timer starts again from 120 s on each call, including the restart from onResume.
        sendSoundWave()
        countDownTimer.start()
    }

    private fun sendSoundWave() {
        // With no attached context, nothing is sent and no callback will resend.
        context?.let {
            SoundWaveSender.getInstance()
                .with(it)
                .setWifiSet(inputWifiViewModel.wifiSsid.value, inputWifiViewModel.wifiPassword.value)
                .send(object : ResultCallback() {
                    override fun onNext(result: UDPResult?) {
                        // Does the same work as the receiver but leaves hasReceived false, so a
                        // later broadcast is blocked by sent alone.
                        sent = true
                        if (viewModel.progress < 90) {
                            countDownTimer.cancel()
                            setProgressBar(100, 1000)
                        }
                        if (isFromChangedWifiPass) {
                            viewModel.goToSuccess(true)
                        } else {
                            viewModel.addDevice(JSONObject())
                        }
                        SoundWaveSender.getInstance()
                            .stopSend()
                    }

                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        SoundWaveSender.getInstance()
                            .stopSend()
                        // Resends straight away after every error. There is no retry limit or
                        // delay.
                        sendSoundWave() // resend if something goes wrong
                    }

                    override fun onStopSend() {
                        // Without success, each end of a send starts another, so the loop runs
                        // until success, onPause, or the failure alert stops it.
                        if (!sent) {
                            sendSoundWave() // loop it if success callback is not called ever
                        } else {
                            SoundWaveSender.getInstance()
                                .stopSend()
                        }
                    }
                })
        }
    }

    private fun onSoundwaveFail() {
        WidgetUtils.showAlert1Action(
            requireContext(),
            AlertType.ERROR,
            getString(R.string.pairing_failed),
            getString(R.string.soundwave_init_failed),
            getString(R.string.ulangi)
        ) {
            // Stops any send still running before popping back. The reset destination stays on the
            // back stack because inclusive is false.
            SoundWaveSender.getInstance().stopSend()
            if (isFromChangedWifiPass) {
                findNavController().popBackStack(R.id.resetAddFragment2, false)
            } else {
                findNavController().popBackStack(R.id.resetAddFragment, false)
            }
        }.show()
    }

    private fun regFilter() {
        val filter = IntentFilter()
        filter.addAction("com.cyrezo.smarthome.P2P_GET_DEVICE_UPDATE")
        // With a null context no receiver is registered, and the unregister in onPause is skipped
        // for the same reason.
        context?.let {
            ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun setProgressBar(progress: Int, duration: Long) {
        // Device-update checks run only at 10, 15, 20 and so on up to 100. At 300 ms ticks a value
        // such as 50 is computed on several ticks, and lastProgressCheck lets only the first one
        // query.
        if (progress > 9) {
            if (progress % 5 == 0) {
                if (lastProgressCheck != progress) {
                    lastProgressCheck = progress
                    p2pHandler.checkDeviceUpdate(
                        viewModel.serialNumber,
                        p2pHandler.EntryPassword(viewModel.verifyCode),
                        0
                    )
                }
            }
        }
        // Posting here feeds the percentage text and the install event observer.
        viewModel.pairingProgress.value = progress

        // Animates the bar from its current value to the target over the given duration: 300 ms
        // per tick, or 1000 ms for the jump to 100.
        val progressBarAnimation = ObjectAnimator.ofInt(binding.progressBar, "progress", progress)
        progressBarAnimation.setDuration(duration)
        progressBarAnimation.start()
    }

}
