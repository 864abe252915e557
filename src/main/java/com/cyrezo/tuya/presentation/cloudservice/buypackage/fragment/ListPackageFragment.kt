/*
 * Shows a vertical list of cloud packages passed in the fragment arguments, and opens the package
 * detail screen for the tapped item. onCreate reads the list from arguments and onCreateView
 * inflates the binding. onViewCreated then builds the adapter, submits the list and sets the click
 * handler. The binding exists only between onCreateView and onDestroyView.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentListPackageBinding
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.PackageAdapter
import org.koin.android.ext.android.inject

class ListPackageFragment : Fragment() {
    private var _binding: FragmentListPackageBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    private val stringFormatter by inject<StringFormatter>()
    /**
     * Stays null when the fragment has no arguments; that null is still passed to submitList.
     */
    private var packageList: ArrayList<ProductCloud>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            packageList = it.getParcelableArrayList("packageList")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the returned root is attached to the container by the
        // fragment framework, not here.
        _binding = FragmentListPackageBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val adapter = PackageAdapter(stringFormatter)
        binding.rvPackageList.adapter = adapter
        binding.rvPackageList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        adapter.submitList(packageList)

        // Each tap navigates with the clicked ProductCloud bundled under the key "package" for the
        // detail destination.
        adapter.onItemClicked = {
            findNavController().navigate(
                R.id.action_packageCloudFragment_to_detailPackageFragment,
                bundleOf("package" to it)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released while this fragment instance
        // lives on, e.g. in the back stack.
        this._binding = null
    }
}
