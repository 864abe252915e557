/*
 * Shows a three-column grid of devices for the brand picked earlier in the add-device flow, and
 * moves on when one is tapped. The brand comes from a view model shared with the other add-device
 * screens. Each new brand cancels the previous load and collects that brand's device list from
 * this screen's own view model. A tap stores the device in the shared view model before
 * navigating, so the next screen can read it along with the passed device name.
 */
package com.cyrezo.tuya.presentation.adddevice.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentSelectBardiDeviceBinding
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBardiDeviceFragment : Fragment() {

    private lateinit var binding: FragmentSelectBardiDeviceBinding
    internal val viewModel: SelectBardiDeviceViewModel by viewModel()
    private val sharedViewModel: AddTuyaDeviceViewModel by sharedViewModel()
    private val env: DataEnvironment by inject()

    internal lateinit var adapter: SelectBardiDeviceAdapter

    /**
     * Holds the running device load, so that a new brand replaces it rather than running alongside
     * it.
     */
    private var devicesJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectBardiDeviceBinding.inflate(inflater, container, false)

        adapter = SelectBardiDeviceAdapter(env) { deviceData ->
            sharedViewModel.selectedDevice = deviceData
            findNavController().navigate(
                R.id.action_select_device,
                bundleOf("deviceName" to deviceData.deviceName)
            )
        }
        // The column count given here is kept equal to the grid's span count of 3 set below, so
        // both must change together.
        val space = GridItemSpace(resources.getDimensionPixelSize(R.dimen.gallery_space), 3)

        binding.rvDevices.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvDevices.adapter = adapter
        binding.rvDevices.addItemDecoration(space)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Null brands are ignored, so nothing loads until the shared view model has a brand
            // set; observing with viewLifecycleOwner ties the observer to this view.
            sharedViewModel.brandType.observe(viewLifecycleOwner) { brandType ->
                brandType?.let { getDevices(it) }
            }
        }
    }

    private fun getDevices(brandType: BrandType) {
        // Cancelling first keeps an older collection from writing its list into the adapter after
        // a newer brand's list has arrived.
        devicesJob?.cancel()
        devicesJob = viewLifecycleOwner.lifecycleScope.launch {
            val devices = viewModel.getDevices(brandType)
            // Collection stops when the view drops below STARTED and the same flow is collected
            // again on return, so the list refreshes after coming back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                devices.collect { response ->
                    if (response is Resource.Success) {
                        // Only successful responses with non-null data replace the list, while any
                        // other response leaves the current items on screen.
                        response.data?.let { adapter.items = it }
                    }
                }
            }
        }
    }

}
