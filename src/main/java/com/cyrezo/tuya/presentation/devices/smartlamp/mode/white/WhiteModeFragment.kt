/*
 * Shows the white-mode lamp controls, a brightness SeekBar and a temperature progress view, whose
 * change events go straight to WhiteModeViewModel as their listener. It observes the view model's
 * brightness and temperature pairs and either sends them to the shared TuyaSmartLampViewModel API
 * or writes them back to the widgets. The choice depends on the Boolean flag and on whether the
 * emission is a replay. Power changes from the shared model grey out and disable the controls.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp.mode.white

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentWhiteModeBinding
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.presentation.devices.smartlamp.TuyaSmartLampViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class WhiteModeFragment : Fragment() {

    private val viewModel by viewModel<WhiteModeViewModel>()
    /**
     * Koin's sharedViewModel resolves the instance from the host activity, so other fragments of
     * that activity see the same power state.
     */
    private val sharedViewModel by sharedViewModel<TuyaSmartLampViewModel>()

    private lateinit var binding: FragmentWhiteModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments setup is skipped, and without the "data_extras" key setup receives
            // null.
            viewModel.setup(it.getParcelable<SmartLampData>("data_extras"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhiteModeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData redelivers its latest value to a new observer, e.g. when the view is recreated,
        // so this flag marks that first delivery as a replay. A replayed, user-flagged brightness
        // then moves the SeekBar instead of being sent to the API again.
        var brightnessReplay = viewModel.brightness.value != null
        viewModel.brightness.observe(viewLifecycleOwner) {
            val replay = brightnessReplay
            brightnessReplay = false
            // Only fresh user-flagged values call the API. Non-user values and replays only set
            // the SeekBar.
            if (it.second && !replay) {
                Timber.d("brightness ${it.first}")
                sharedViewModel.onSetBrightnessApi(it.first)
            } else {
                Timber.d("brightness ${it.first}")
                binding.sbBrightness.progress = it.first
            }
        }

        viewModel.brightnessWithPercent.observe(viewLifecycleOwner) {
            binding.tvBrightness.text = it
        }

        // Same replay guard as brightness, applied to temperature.
        var temperatureReplay = viewModel.temperature.value != null
        viewModel.temperature.observe(viewLifecycleOwner) {
            val replay = temperatureReplay
            temperatureReplay = false
            if (it.second && !replay) {
                Timber.d("temperature ${it.first}")
                sharedViewModel.onSetTemperatureApi(it.first)
            } else {
                Timber.d("temperature ${it.first}")
                binding.cpLampTemperature.setProgress(it.first)
            }
        }

        // Power off disables the temperature view and SeekBar and tints the icon, track and thumb
        // grey. Power on enables them and tints them blue.
        sharedViewModel.power.observe(viewLifecycleOwner) { power ->
            binding.cpLampTemperature.setDisabled(!power)

            binding.ivBrightness.setColorFilter(
                if (power) ContextCompat.getColor(requireContext(), R.color.color57A2EB)
                else ContextCompat.getColor(requireContext(), R.color.colorBDBDBD)
            )

            binding.sbBrightness.progressDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    if (power) ContextCompat.getColor(requireContext(), R.color.color57A2EB)
                    else ContextCompat.getColor(requireContext(), R.color.colorBDBDBD),
                    BlendModeCompat.SRC_IN
                )

            binding.sbBrightness.thumb.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    if (power) ContextCompat.getColor(requireContext(), R.color.color57A2EB)
                    else ContextCompat.getColor(requireContext(), R.color.colorBDBDBD),
                    BlendModeCompat.SRC_OVER
                )

            binding.sbBrightness.isEnabled = power
        }
    }

    private fun initViews() {
        // The view model itself is passed as both the SeekBar listener and the temperature
        // progress listener.
        binding.sbBrightness.setOnSeekBarChangeListener(viewModel)
        binding.cpLampTemperature.setOnProgressChangedListener(viewModel)
    }
}
