package com.cyrezo.indihomesmart.ui.automation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentAutomationDetailBinding
import com.cyrezo.indihomesmart.ui.automation.AutomationViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Creates a scene, or edits the one AutomationFragment put in the shared view model: its name,
 * its icon and the switchable devices with the state each one is set to.
 */
class AutomationDetailFragment : Fragment() {

    private var _binding: FragmentAutomationDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared with AutomationFragment, which sets currentScene and isEdit before navigating here.
     */
    private val viewModel: AutomationViewModel by sharedViewModel()

    private lateinit var deviceAdapter: AutomationDeviceAdapter
    private var devicesRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAutomationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    private fun initViews() {
        val scene = viewModel.currentScene
        binding.toolbar.title = getString(
            if (viewModel.isEdit) R.string.automation_detail_title_edit else R.string.automation_detail_title_add
        )
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.btnCancel.setOnClickListener { findNavController().popBackStack() }

        binding.etName.setText(scene.scenarioName)
        binding.ivIcon.setImageResource(IconPicker.getIcon(scene.icon))
        binding.ivIcon.setOnClickListener {
            IconPicker { icon ->
                viewModel.currentScene.icon = icon
                binding.ivIcon.setImageResource(IconPicker.getIcon(icon))
            }.show(childFragmentManager, IconPicker.TAG)
        }

        deviceAdapter = AutomationDeviceAdapter { _, _ -> }
        binding.rvDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDevices.adapter = deviceAdapter

        // Saving needs the device list, so the button stays off until it has loaded.
        binding.btnSave.isEnabled = false
        binding.btnSave.setOnClickListener {
            val name = binding.etName.text?.toString()?.trim().orEmpty()
            when {
                name.isEmpty() -> showMessage(getString(R.string.automation_name_empty))
                viewModel.checkEmptySelectedDevices() -> showMessage(getString(R.string.automation_device_empty))
                else -> viewModel.onSaveClick(name)
            }
        }
        devicesRequested = false
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model's flows do not replay, so the collectors start before the device list
            // is requested. It is requested once per view, so selections survive a dialog.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.availableDevices.collect {
                        deviceAdapter.items = it
                        binding.btnSave.isEnabled = true
                    }
                }
                launch {
                    viewModel.navigateToBack.collect {
                        if (it) findNavController().popBackStack()
                    }
                }
                launch {
                    viewModel.error.collect { showMessage(it) }
                }
                if (!devicesRequested) {
                    devicesRequested = true
                    viewModel.loadDevices()
                }
            }
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // MainFragment shows Home when its view comes back; this result takes it to the Automation tab.
        setFragmentResult("navToAutomation", bundleOf("navToAutomation" to true))
    }
}
