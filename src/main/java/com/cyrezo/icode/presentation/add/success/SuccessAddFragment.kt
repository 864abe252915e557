/*
 * Shows the screen after a camera is paired, where the user names the device and sets its time
 * zone before finishing. The binding is inflated once in onCreate and returned as each new view,
 * so typed text survives trips to the time zone screen. AddViewModel, shared across the add flow,
 * holds the serial, verify code, name and zone. TimeZoneViewModel carries the picked zone back,
 * and onResume copies it into AddViewModel, whose timeZone LiveData fills the field. Taps go to
 * the view model, which answers through goToTimeZone and isLoading.
 */
package com.cyrezo.icode.presentation.add.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.p2p.core.P2PHandler
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeSuccessAddBinding
import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.icode.presentation.timezone.TimeZoneViewModel
import com.cyrezo.indihomesmart.common.utils.EventObserver
import com.cyrezo.indihomesmart.common.utils.ICODE_CAMERA
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SuccessAddFragment : Fragment() {
    /**
     * Built in onCreate rather than per view, so onCreateView hands back the same root each time
     * the view is rebuilt.
     */
    lateinit var binding: FragmentIcodeSuccessAddBinding

    private val timeZoneViewModel: TimeZoneViewModel by
    sharedViewModel()

    val viewModel: AddViewModel by
    sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentIcodeSuccessAddBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        // Once per fragment: the view is made again on the way back from the time zone picker.
        P2PHandler.getInstance().setTimeZone(
            viewModel.serialNumber,
            viewModel.verifyCode,
            18,
            0,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupLiveDataObservation()

        // onViewCreated runs again after returning from the time zone screen, so onSuccessPair is
        // called once per view, not once per fragment.
        viewModel.onSuccessPair()
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the return from the picker, pushes the picked zone into
        // AddViewModel; postValue applies it on a later main-thread pass.
        viewModel.timeZone.postValue(timeZoneViewModel.currentTimeZone)
    }

    private fun setupLiveDataObservation() {
        viewModel.goToTimeZone.observe(viewLifecycleOwner, EventObserver {
            // The serial and verify code are copied first so the picker works on the same device.
            timeZoneViewModel.serial = viewModel.serialNumber
            timeZoneViewModel.verify = viewModel.verifyCode

            findNavController().navigate(
                R.id.action_successAddFragment_to_timeZoneFragment,
                bundleOf("prevPage" to "addDevice")
            )
        })

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
            // The name check below also writes isEnabled on Finish.
            binding.btnFinish.isEnabled = !it
        }

        viewModel.timeZone.observe(viewLifecycleOwner, binding.etTimezone::setText)

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Validate the device name once typing has settled
                binding.etNama.asFlow()
                    .debounce(500)
                    .collect {
                        // After 500 ms without typing, an empty name shows an error and disables
                        // Finish without posting, so deviceName keeps its last non-empty value.
                        if (it.isEmpty()) {
                            binding.etNama.error = "Nama tidak boleh kosong!"
                            binding.btnFinish.isEnabled = false
                        } else {
                            viewModel.deviceName.postValue(it)
                            binding.btnFinish.isEnabled = true
                        }
                    }
            }
        }
    }

    private fun initViews() {
        Glide.with(requireContext())
            .load(ICODE_CAMERA)
            .into(binding.ivDevice)

        binding.btnFinish.setOnClickListener {
            viewModel.finish()
        }

        binding.vTimezone.setOnClickListener { viewModel.goToTimeZone() }

        // A null deviceName leaves the field empty.
        binding.etNama.setText(viewModel.deviceName.value)
    }
}
