/*
 * Drives one pairing attempt. When the view is created it starts a spinner and a two-minute
 * countdown, then follows either the camera path, which observes LiveData, or the device path,
 * which collects a StateFlow from TuyaInstallationViewModel. Every state goes through checkState.
 * It advances the step indicators, saves the device at Step3 through saveDevice, and on Completed
 * or Error logs analytics and Facebook events before navigating to the success or failed screen.
 * The countdown survives stop and start through timer and timeLeft, and running out counts as a
 * timeout. Leaving the view, cancelling and failing all call viewModel.finish().
 */
package com.cyrezo.tuya.presentation.adddevice.installation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.AppEventsLogger
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaInstallationBinding
import com.cyrezo.tuya.domain.model.NetworkInfo
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import com.cyrezo.tuya.presentation.adddevice.installation.view.StepperView
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Argument keys for this screen. The code below reads the same values as string literals, so both
 * must change together.
 */
const val KEY_IS_CAMERA = "KEY_IS_CAMERA"
const val KEY_NETWORK_INFO = "KEY_NETWORK_INFO"

class TuyaInstallationFragment : Fragment() {

    private val viewModel: TuyaInstallationViewModel by viewModel()
    private val sharedViewModel: AddTuyaDeviceViewModel by sharedViewModel()
    /**
     * Null whenever no countdown runs: startTimer sets it and onStop clears it, while cancelling
     * anywhere else leaves the field set.
     */
    private var timer: CountDownTimer? = null
    /**
     * Milliseconds still to count, starting at 120_000 (two minutes). Each tick overwrites it, so
     * a timer restarted after onStop resumes from the last tick rather than from two minutes.
     */
    private var timeLeft = 120_000L
    private val viewBinding: FragmentTuyaInstallationBinding by lazy {
        FragmentTuyaInstallationBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Assigned in onViewCreated. checkState and saveDevice log through it, so they depend on that
     * assignment having run first.
     */
    lateinit var facebookLogger: AppEventsLogger
    private val analyticsHelper: AnalyticsHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        facebookLogger = AppEventsLogger.newLogger(requireContext())
        initAnimation()
        startTimer()
        // Pops this screen before it cancels the countdown and the use case. The timer code
        // enables this button when 90 seconds remain.
        viewBinding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
            timer?.cancel()
            viewModel.finish()
        }
        arguments?.let {
            // The flag selects either the camera flow or the network flow. With no arguments
            // neither installation starts, but the timer still runs and ends on the timeout
            // screen.
            val isIPC: Boolean = it.getBoolean("KEY_IS_CAMERA", false)
            if (isIPC) {
                installTuyaCamera()
            } else {
                installDevice(it)
            }
        }

        // Stored for error analytics, which reads these names instead of a device bean. A missing
        // brand or device becomes Unknown.
        viewModel.choosenBrand = sharedViewModel.brandType.value?.displayName ?: "Unknown"
        viewModel.choosenDevice = sharedViewModel.selectedDevice?.deviceName ?: "Unknown"

    }

    /**
     * Stops the use case whenever the view goes away, including after a normal navigation to the
     * success screen.
     */
    override fun onDestroyView() {
        viewModel.finish()
        super.onDestroyView()
    }

    /**
     * Collection runs only while the fragment is at least STARTED and is cancelled at STOPPED.
     * Each restart calls viewModel.installDevice again and collects the flow it returns. A null
     * NetworkInfo yields an Error state, which leads to the failed screen.
     */
    private fun installDevice(bundle: Bundle) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.installDevice(bundle.getParcelable<NetworkInfo>("KEY_NETWORK_INFO"))
                    .collect {

                        checkState(it)
                    }
            }
        }
    }

    private fun installTuyaCamera() {

        lifecycleScope.launch {
            // The LiveData is tied to viewLifecycleOwner, so updates stop when the view is
            // destroyed. States are passed with isIPC set to true, which names the events
            // install_tuya_cam.
            viewModel.installCamera().observe(viewLifecycleOwner) { state ->
                checkState(state, true)


            }
        }
    }

    /**
     * Handles the states of both flows. isIPC changes only the analytics and Facebook event name
     * and the camera flag passed to the success screen.
     */
    private fun checkState(state: TuyaInstallationState, isIPC: Boolean = false) {

        val eventName = if (isIPC) "install_tuya_cam" else "install_device"
        when (state) {
            is TuyaInstallationState.Init -> {
                timber.log.Timber.i("init")
            }

            is TuyaInstallationState.Step1 -> {
                timber.log.Timber.d("IPC == Step1")
                // Each step marks itself done and starts the left progress of the next step. Step3
                // has no next step.
                mark(viewBinding.step1, viewBinding.step2)
            }

            is TuyaInstallationState.Step2 -> {
                timber.log.Timber.d("IPC == Step2")
                mark(viewBinding.step2, viewBinding.step3)
            }

            is TuyaInstallationState.Step3 -> {
                timber.log.Timber.d("IPC == Step3 ${state.deviceBean}")
                mark(viewBinding.step3)
                // Launched in the fragment's lifecycleScope rather than the view's, so saving
                // keeps running across stop and start until the fragment is destroyed.
                lifecycleScope.launch {
                    saveDevice(state.deviceBean)
                }
            }

            is TuyaInstallationState.Error -> {
                // The duration runs from the moment the view model was created. Brand and device
                // come from the names stored in onViewCreated.
                val duration = analyticsDurationInSeconds(viewModel.analyticsStartTime)
                val errorInstruction = state.errorMessage
                val brand = viewModel.choosenBrand
                val device = viewModel.choosenDevice

                analyticsHelper.trackEventAnalytics(
                    eventName = eventName,
                    properties = EventProperties(
                        success = 0,
                        duration = duration,
                        message = errorInstruction,
                        details = device,
                        child = brand
                    )
                )
                Toast.makeText(
                    requireContext(),
                    state.errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
                goToInstallationFailed()
            }

            TuyaInstallationState.None -> {
                timber.log.Timber.i("none")
            }

            is TuyaInstallationState.Completed -> {
                Timber.tag("INSTALL_SUCCESS").i("${state.deviceBean.name}")
                val deviceName = state.deviceBean.name
                val deviceBrandFromDeviceName =
                    viewModel.getDeviceBrandFromDeviceName(deviceName)

                val duration = analyticsDurationInSeconds(viewModel.analyticsStartTime)
                // Parent takes the first non-null value of deviceCategory, category and
                // categoryCode. For example, null, null and a code C gives C.
                analyticsHelper.trackEventAnalytics(
                    eventName = eventName,
                    properties = EventProperties(
                        success = 1,
                        duration = duration,
                        id_param = state.deviceBean.devId,
                        details = state.deviceBean.name,
                        child = deviceBrandFromDeviceName,
                        parent = state.deviceBean.deviceCategory
                            ?: state.deviceBean.category ?: state.deviceBean.categoryCode,
                        message = "OK"
                    )
                )
                val bundle = Bundle()
                bundle.putString("categoryCode", state.deviceBean.categoryCode)
                bundle.putString("category", state.deviceBean.category)
                bundle.putString("deviceCategory", state.deviceBean.deviceCategory)
                facebookLogger.logEvent(eventName, bundle)
                // These keys match the INSTALLED_DEVICE_* constants declared by
                // TuyaInstallationSuccessFragment, which passes the camera flag on to the shared
                // view model.
                findNavController().navigate(
                    R.id.action_to_installation_success,
                    bundleOf(
                        "INSTALLED_DEVICE_NAME" to state.deviceBean.name,
                        "INSTALLED_DEVICE_IMAGE" to state.deviceBean.iconUrl,
                        "INSTALLED_DEVICE_SERIAL" to state.deviceBean.devId,
                        "INSTALLED_DEVICE_IS_CAMERA" to isIPC,
                        "INSTALLED_DEVICE_UUID" to state.deviceBean.uuid,
                        "INSTALLED_DEVICE_CATEGORY" to state.deviceBean.category
                    )
                )
            }

            else -> {
                timber.log.Timber.i("else")
            }
        }
    }

    /**
     * The new device id goes to the shared view model, and its listener is registered, before the
     * server save starts. The collected flow then turns a Completed state into success navigation
     * and an Error state into the failed screen.
     */
    private suspend fun saveDevice(device: DeviceBean) {
        sharedViewModel.newDevId = device.devId
        viewModel.registerDeviceListener(device.devId)


        viewModel.saveDeviceToServer(device).collect {
            when (it) {
                is TuyaInstallationState.Completed -> {
                    val duration =
                        analyticsDurationInSeconds(viewModel.analyticsStartTime)
                    // On this path the event name is always install_tuya_cam, whichever flow
                    // reached Step3, and parent is deviceCategory alone with no fallback.
                    analyticsHelper.trackEventAnalytics(
                        eventName = "install_tuya_cam",
                        properties = EventProperties(
                            success = 1,
                            duration = duration,
                            id_param = it.deviceBean.devId,
                            details = it.deviceBean.name,
                            child = viewModel.getDeviceBrandFromDeviceName(it.deviceBean.name),
                            parent = it.deviceBean.deviceCategory,
                            message = "OK"
                        )
                    )

                    val bundle = Bundle()
                    bundle.putString("categoryCode", it.deviceBean.categoryCode)
                    bundle.putString("category", it.deviceBean.category)
                    bundle.putString("deviceCategory", it.deviceBean.deviceCategory)
                    facebookLogger.logEvent("install_tuya_cam", bundle)

                    timer?.cancel()
                    // Only the name, image and serial are passed, so the success screen reads the
                    // camera flag as false and the uuid and category as empty strings.
                    findNavController().navigate(
                        R.id.action_to_installation_success,
                        bundleOf(
                            "INSTALLED_DEVICE_NAME" to device.name,
                            "INSTALLED_DEVICE_IMAGE" to device.iconUrl,
                            "INSTALLED_DEVICE_SERIAL" to device.devId
                        )
                    )
                }

                is TuyaInstallationState.Error -> {
                    val duration =
                        analyticsDurationInSeconds(viewModel.analyticsStartTime)

                    val errorInstruction = it.errorMessage
                    val brand = viewModel.choosenBrand
                    val device = viewModel.choosenDevice

                    analyticsHelper.trackEventAnalytics(
                        eventName = "install_tuya_cam",
                        properties = EventProperties(
                            success = 0,
                            duration = duration,
                            message = errorInstruction,
                            details = device,
                            child = brand
                        )
                    )
                    // Shows a fixed message, while the error text goes only to analytics.
                    Toast.makeText(
                        requireContext(),
                        "Save data to server failed!!!",
                        Toast.LENGTH_SHORT
                    )
                        .show()

                    goToInstallationFailed()
                }
                else -> {
                    timber.log.Timber.i("else")
                }
            }
        }
    }

    private fun initAnimation() {
        val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)
        viewBinding.ivAnimation.startAnimation(rotation)
    }

    private fun mark(step: StepperView, nextStep: StepperView? = null) {
        step.setEnable(true)
        nextStep?.setEnableLeftProgress(true)
    }

    private fun startTimer() {
        // onStop sets the field back to null, so a call while a timer runs starts no second one and
        // onStart starts it again with the time that was left.
        if (timer != null) return
        // Counts down from timeLeft with a tick every 1_000 ms, and apply starts it at once.
        timer = object : CountDownTimer(timeLeft, 1_000) {
            override fun onTick(time: Long) {
                timeLeft = time
                // Integer division drops the fraction of a second. For example, 89_600 ms left
                // gives 89 seconds, shown as 01:29: minutes come from second % 3600 / 60 and
                // seconds from second % 60.
                val second = time / 1000
                timber.log.Timber.d("COUNTDOWN => $second")
                viewBinding.tvTimer.text = String.format(
                    "%02d:%02d",
                    second % 3600 / 60,
                    second % 60
                )

                // Only a tick whose whole-second value is exactly 90 enables cancelling, which is
                // 30 seconds into a fresh run. A timer resumed with less than 90 seconds left
                // never meets this check.
                if (second == 90L) {
                    viewBinding.btnCancel.isEnabled = true
                }
            }

            // Running out of time is the only path that opens the failed screen with the timeout
            // flag set.
            override fun onFinish() {
                goToInstallationFailed(true)
            }
        }.apply { start() }
    }

    override fun onStart() {
        super.onStart()
        startTimer()
    }

    /**
     * Cancelling the timer and clearing the field lets onStart build a new timer, and timeLeft
     * keeps the time that remained.
     */
    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer = null
    }

    /**
     * Cancels the countdown and the use case before leaving. It then copies this screen's
     * arguments into the new bundle so NetworkInfo and the camera flag survive a retry from the
     * failed screen. The literal key must match TuyaInstallationFailedFragment.IS_TIMEOUT.
     */
    private fun goToInstallationFailed(isTimeout: Boolean = false) {
        timer?.cancel()
        viewModel.finish()
        findNavController().navigate(
            R.id.action_to_installation_failed,
            bundleOf().apply { arguments?.let { putAll(it) }; putBoolean("is_timeout", isTimeout) }
        )
    }
}
