/*
 * Shows the selectable brands in a three-column grid and sends a tap to the matching setup screen.
 * The grid is filled from the view model's devices stream, which is collected while the view is at
 * least started. Only Success results with non-null data replace the adapter's list. INDIHOMESMART
 * opens the scanner with a request code. Every other brand starts an activity named by string
 * through a result launcher, and a RESULT_OK from that activity finishes the hosting activity.
 */
package com.cyrezo.indihomesmart.ui.adddevice.brand

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import com.cyrezo.indihomesmart.databinding.FragmentBrandBinding
import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceActivity

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandFragment : Fragment() {

    private val viewModel by viewModel<BrandViewModel>()

    private lateinit var binding: FragmentBrandBinding

    lateinit var adapter: BrandAdapter

    /**
     * Registered in a property initializer, because registerForActivityResult must be called
     * before the fragment is created.
     */
    private val addTuyaDeviceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        adapter = BrandAdapter(
            onItemClick = { brandType ->
                when (brandType) {
                    BrandType.INDIHOMESMART -> {
                        // Uses the request-code API with ScanDeviceActivity.SCAN_DEVICE_REQ,
                        // unlike the launcher used for the other brands.
                        startActivityForResult(
                            Intent(requireContext(), ScanDeviceActivity::class.java),
                            ScanDeviceActivity.SCAN_DEVICE_REQ
                        )
                    }
                    else -> {
                        // The class name is resolved within this app's own package at launch time.
                        // The brand is sent twice: once as the enum, which is Serializable, and
                        // once as its display name.
                        val intent = Intent()
                            .setClassName(
                                requireContext().packageName,
                                "com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity"
                            )
                        intent.putExtra("param_brand_type", brandType)
                        intent.putExtra("param_brand_name", brandType.displayName)
                        addTuyaDeviceLauncher.launch(intent)
                    }
                }
            }
        )

        // The 3 passed here is the same count given to GridLayoutManager below.
        val space = GridItemSpace(
            resources.getDimensionPixelSize(R.dimen.gallery_space), 3
        )

        binding = FragmentBrandBinding.inflate(inflater, container, false)

        binding.rvBrands.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Qualified because inside apply, a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@BrandFragment.adapter
            addItemDecoration(space)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection follows the view lifecycle: it stops below STARTED and starts again on
        // return. By this point onCreateView has already set the lateinit adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.devices.collect {
                    when (it) {
                        is Resource.Success -> {
                            // Loading, error and null-data results leave the current list
                            // unchanged.
                            it.data?.let { data -> adapter.items = data }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
