/*
 * Runs the "checking device" step of the add-device flow, sharing AddViewModel with the other add
 * screens. On view creation it starts a spinner and asks the view model to check the serial. When
 * checkDeviceOnline fires, it sets isChecking, asks P2PHandler for the device's IP info and starts
 * a 5-second timer. A P2P_GET_IP broadcast received while isChecking is true cancels the timer and
 * calls addDevice. If no broadcast comes, the timer moves to the reset screen. The goToFailed and
 * goToSuccess signals move to the failure and success screens.
 */
package com.cyrezo.icode.presentation.add.checking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeCheckingDeviceBinding
import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.indihomesmart.common.utils.EventObserver
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckingDeviceFragment : Fragment() {

    private lateinit var binding: FragmentIcodeCheckingDeviceBinding

    private val viewModel by sharedViewModel<AddViewModel>()

    private var isChecking = false

    /**
     * The timer runs 5000 ms with 1000 ms ticks, but onTick does nothing, so only the timeout at 5
     * s matters unless cancel() is called first.
     */
    private val countDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(l: Long) {}
        override fun onFinish() {
            isChecking = false
            findNavController().navigate(R.id.action_checkingDeviceFragment_to_resetAddFragment)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.cyrezo.indihome.smart.ui.player.P2P_GET_IP" -> {
                    // Without this guard, broadcasts that arrive before the IP request, after the
                    // timeout or after onDestroyView would still call addDevice.
                    if (isChecking) {
                        countDownTimer.cancel()
                        // The IP broadcast ends the check, so the timeout must not also navigate
                        // to the reset screen.
                        viewModel.addDevice(JSONObject())
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentIcodeCheckingDeviceBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupLiveDataObservation()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the two calls paired. No broadcasts
        // are handled while the fragment is paused, even if a check is still running.
        context?.let {
            ContextCompat.registerReceiver(it, receiver, IntentFilter().apply {
                addAction("com.cyrezo.indihome.smart.ui.player.P2P_GET_IP")
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away, so onFinish cannot call
        // findNavController after the view is destroyed.
        countDownTimer.cancel()
        isChecking = false
        super.onDestroyView()
    }

    private fun setupLiveDataObservation() {
        viewModel.checkDeviceOnline.observe(viewLifecycleOwner, EventObserver {
            isChecking = true
            // The serial number and verify code come from the shared view model and are filled in
            // by earlier steps of the flow.
            P2PHandler.getInstance().getDeviceIPInfo(
                viewModel.serialNumber, viewModel.verifyCode, 0
            )
            countDownTimer.start()
        })

        viewModel.goToFailed.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_checkingDeviceFragment_to_failedAddFragment)
        })

        viewModel.goToSuccess.observe(viewLifecycleOwner, {
            findNavController().navigate(R.id.action_checkingDeviceFragment_to_successAddFragment)
        })
    }

    private fun initViews() {
        val rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_loading).apply {
            fillAfter = true
        }
        binding.ivLoading.startAnimation(rotate)

        // This starts the check; its outcome comes back only through the checkDeviceOnline and
        // goToFailed observers registered next.
        viewModel.checkDeviceSerial()
    }

}
