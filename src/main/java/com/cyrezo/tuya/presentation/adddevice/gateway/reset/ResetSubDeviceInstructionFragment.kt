/*
 * Shows the steps for resetting a sub-device and moves on to the sub-device search screen through
 * the navigation graph. The next button is enabled whenever the LED-blinking checkbox is ticked
 * and disabled when it is unticked. The binding and the environment are created lazily on first
 * use in onCreateView and onViewCreated. The environment supplies the base URL for the two icons
 * loaded with Glide.
 */
package com.cyrezo.tuya.presentation.adddevice.gateway.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentTuyaResetSubDeviceInsturctionBinding
import org.koin.android.ext.android.getKoinScope

class ResetSubDeviceInstructionFragment : Fragment() {
    private val env by lazy { getKoinScope().get<DataEnvironment>() }
    private val viewBinding by lazy { FragmentTuyaResetSubDeviceInsturctionBinding.inflate(layoutInflater) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button follows the checkbox on each change; before the first change, its state comes
        // from the layout.
        viewBinding.cbLedBlinking.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.btnNext.isEnabled = isChecked
        }
        viewBinding.btnNext.setOnClickListener {
            findNavController().navigate(R.id.action_resetSubDeviceInstructionFragment_to_searchSubDeviceTuyaFragment)
        }
        // Both icons come from fixed paths under the environment's base URL, built again each time
        // the view is created.
        Glide.with(requireContext()).load("${env.minioUrl}/tuya/icon/on/mcs.png").into(viewBinding.ivSensor)
        Glide.with(requireContext()).load("${env.minioUrl}/tuya/icon/on/kg.png").into(viewBinding.ivSocket)
    }
}
