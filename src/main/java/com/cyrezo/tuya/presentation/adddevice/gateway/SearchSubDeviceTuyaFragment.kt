/*
 * Drives the search for sub-devices behind a gateway and shows the result to the user. While the
 * fragment is started, it collects installation states from the shared view model. Each device
 * found is added to a list and saved to the server before the next state is handled. View-model
 * events open the success card, close the activity, or report an error. On error code "1006", or
 * if the server save fails, the search stops and a failed card is shown, and its retry restarts
 * the collection.
 */
package com.cyrezo.tuya.presentation.adddevice.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaSearchSubDeviceBinding
import com.cyrezo.tuya.domain.model.TuyaInstallationState
import com.cyrezo.tuya.presentation.adddevice.gateway.failed.TuyaAddSubDeviceFailedFragment
import com.cyrezo.tuya.presentation.adddevice.gateway.success.TuyaAddSubDeviceSuccessFragment
import com.tuya.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class SearchSubDeviceTuyaFragment: Fragment() {

    /**
     * This same list object is handed to the success card, so devices added after the card is
     * built are in the list it holds.
     */
    private val devices = arrayListOf<DeviceBean>()

    val viewModel by sharedViewModel<AddTuyaSubDeviceViewModel>()

    val binding by lazy {
        FragmentTuyaSearchSubDeviceBinding.inflate(layoutInflater)
    }

    private lateinit var successCard: TuyaAddSubDeviceSuccessFragment

    /**
     * The job is kept so a restart from the failed card can cancel the earlier collection before
     * starting a new one.
     */
    private var installJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews sets the lateinit successCard, which the onSearchFinish
        // observer reads.
        initViews()
        setupLiveDataObservation()
    }

    override fun onDestroyView() {
        // Stops the search in the view model when the view goes away.
        viewModel.stopSearchSubDevice()
        super.onDestroyView()
    }

    private fun setupLiveDataObservation() {
        installSubGatewayDevice()

        viewModel.onSearchFinish.observe(viewLifecycleOwner) { isFinish ->
            if (isFinish) {
                // If success card is not showed yet, show success card
                if (!successCard.isAdded) {
                    // The isAdded check keeps a repeated true value from showing the same dialog
                    // fragment a second time.
                    successCard.show(parentFragmentManager, this::class.simpleName)
                }
                viewModel.onSearchFinished()
            }
        }

        viewModel.onUpdateSuccess.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                requireActivity().finish()
                viewModel.onUpdateSuccess()
            }
        }

        viewModel.onResponseError.observe(viewLifecycleOwner) { errorMessage ->
            if (!errorMessage.isNullOrEmpty()) {
                Toast.makeText(
                    requireContext(),
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().finish()
                viewModel.onResponseErrorShowed()
            }
        }
    }

    private fun installSubGatewayDevice() {
        installJob?.cancel()
        installJob = lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and begins again on
            // return, which calls installDevice() again each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.installDevice().collect { state ->
                    when(state) {
                        is TuyaInstallationState.Step1 -> Timber.d("Installation Gateway Step 1")
                        is TuyaInstallationState.Step2 -> Timber.d("Installation Gateway Step 2")
                        is TuyaInstallationState.Step3 -> {
                            Timber.d("Installation Gateway Step 3")
                            // Added before saving, so the device stays in the list even if the
                            // save later fails.
                            devices.add(state.deviceBean)
                            // saveDevice suspends until the save gives its result, so further
                            // installation states wait behind the server save.
                            saveDevice(state.deviceBean)
                        }
                        is TuyaInstallationState.Init -> { /*no-op*/ }
                        is TuyaInstallationState.Error -> {
                            // Only this code leads to the failed card and stops the search. Any
                            // other error keeps waiting for another sub-device and shows message
                            // and code, e.g. message "x" with code "42" gives "x [42]".
                            if (state.errorCode == "1006") {
                                showFailedCard()
                            } else {
                                viewModel.waitAnotherSubDevice()
                                Toast.makeText(
                                    requireContext(),
                                    "${state.errorMessage} [${state.errorCode}]",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        is TuyaInstallationState.Completed -> viewModel.waitAnotherSubDevice()
                        else -> { /*no-op*/ }
                    }
                }
            }
        }
    }

    private fun initViews() {
        initSuccessCard()
        initAnimation()
    }

    private fun initSuccessCard() {
        // The closing callback finishes the activity and then stops the search.
        successCard = TuyaAddSubDeviceSuccessFragment(devices) {
            requireActivity().finish()
            viewModel.stopSearchSubDevice()
        }
    }

    private fun showFailedCard() {
        viewModel.stopSearchSubDevice()
        TuyaAddSubDeviceFailedFragment {
            // Retry calls installSubGatewayDevice, which cancels the old job before launching a
            // new collection.
            installSubGatewayDevice()
        }.show(parentFragmentManager, this::class.simpleName)
    }

    private fun initAnimation() {
        val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_loading)
        binding.ivAnimation.startAnimation(rotation)
    }

    private suspend fun saveDevice(device: DeviceBean) {
        // first() keeps collecting until a state passes the predicate, then cancels the flow.
        // Completed and Error are handled inside the predicate. For example, the sequence Init,
        // Completed skips Init, waits for another sub-device on Completed, and returns.
        viewModel.saveDeviceToServer(device).first { state ->
            when(state) {
                is TuyaInstallationState.Completed -> viewModel.waitAnotherSubDevice()
                is TuyaInstallationState.Error -> {
                    Toast.makeText(
                        requireContext(),
                        "Save data to server failed!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                    showFailedCard()
                }
                else -> { /* Do nothing */ }
            }
            // Only Init returns false here, so every other state, including unhandled ones, ends
            // the wait.
            state !is TuyaInstallationState.Init
        }
    }

}
