/*
 * Shows the connection picker and opens the Wi-Fi or LAN screen with the camera's serial and
 * password from the shared view model. When one of them returns a "connection" result, the
 * fragment writes the new label and type into the view model, and the picker redraws from
 * lastNetType. The result listener is registered in onCreate, so it already exists when the user
 * comes back from that screen.
 */
package com.cyrezo.icode.presentation.player.properties.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeConnectionBinding
import com.cyrezo.icode.presentation.player.properties.IcodeCameraPropertiesActivity.NetTypeSet
import com.cyrezo.indihomesmart.common.domain.model.CameraPropertyHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Start screen of the connection graph: picks how the camera joins the network. Wi-Fi opens the
 * Wi-Fi input and LAN the cable check, both in their change-connection mode; each reports the new
 * type back under the "connection" fragment result.
 */
class IcodeConnectionFragment : Fragment() {

    private lateinit var binding: FragmentIcodeConnectionBinding

    /**
     * Scoped to the host activity, so it outlives this fragment's view and keeps the serial,
     * password and last type across navigation.
     */
    private val viewModel: IcodeConnectionViewModel by sharedViewModel()

    /**
     * Built once per fragment; the click lambda reads serial and password at click time, not when
     * the adapter is created.
     */
    private val adapter by lazy {
        IcodeConnectionAdapter { name, _ ->
            val args = bundleOf(
                "isFromConnection" to true,
                "cameraSerial" to viewModel.cameraSerial,
                "cameraPass" to viewModel.cameraPass
            )
            // Any other row name does nothing.
            when (name) {
                CameraPropertyHelper.CONNECTION_PICKER_WIFI ->
                    findNavController().navigate(R.id.action_icodeConnectionFragment_to_inputWifiFragment, args)
                CameraPropertyHelper.CONNECTION_PICKER_LAN ->
                    findNavController().navigate(R.id.action_icodeConnectionFragment_to_connectLanFragment, args)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A result without "type" counts as wired. NET_TYPE_WIFI stores lastSsidName as the label,
        // and every other value stores the LAN picker name.
        setFragmentResultListener("connection") { _, bundle ->
            val type = bundle.getInt("type", NetTypeSet.NET_TYPE_WIRED)
            viewModel.lastConnection =
                if (type == NetTypeSet.NET_TYPE_WIFI) viewModel.lastSsidName else CameraPropertyHelper.CONNECTION_PICKER_LAN
            // Set last, so the observer below redraws the picker with the new type.
            viewModel.lastNetType.value = type
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIcodeConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvConnection.layoutManager = LinearLayoutManager(requireContext())
        binding.rvConnection.adapter = adapter

        // The picker shows the type the camera is on, also after coming back without a change.
        viewModel.lastNetType.observe(viewLifecycleOwner) { adapter.setConnectionValue(it) }
        // A null or empty message shows no toast.
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
