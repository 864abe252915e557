/*
 * Lets the user pick a lamp colour and adjust its saturation and value with two seek bars. The
 * fragment's own view model receives the starting lamp data from the arguments, every picker
 * change, each bar movement and each release of a bar. It publishes back the picker colour,
 * percentage labels and a lightColour pair. Pairs flagged true go to the shared lamp view model's
 * colour call, while the others only reposition the bars. The shared view model's power state
 * enables or greys out all three controls.
 */
package com.cyrezo.tuya.presentation.devices.smartlamp.mode.colour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.cyrezo.tuya.databinding.FragmentColourModeBinding
import com.cyrezo.tuya.domain.model.SmartLampData
import com.cyrezo.tuya.presentation.devices.smartlamp.TuyaSmartLampViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ColourModeFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    private val viewModel: ColourModeViewModel by viewModel()
    /**
     * The first view model is scoped to this fragment, while this one is taken from the host
     * activity by Koin, so other lamp screens in that activity work with the same instance and its
     * power state.
     */
    private val sharedViewModel: TuyaSmartLampViewModel by sharedViewModel()

    /**
     * Set in onCreateView, so reading it earlier throws; each recreation of the view replaces it.
     */
    private lateinit var binding: FragmentColourModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments setup is never called; a bundle lacking the key passes null through to
        // setup.
        arguments?.let {
            viewModel.setup(it.getParcelable<SmartLampData>("data_extras"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentColourModeBinding.inflate(inflater, container, false)
        // Listeners are attached before onViewCreated installs the observers, so progress the
        // observers write into the bars comes back through onProgressChanged.
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.cpColor.setOnColorChangedListener {
            viewModel.onColorChanged(it)
        }
        // One listener serves both bars; the callbacks below tell them apart by identity.
        binding.sbSaturation.setOnSeekBarChangeListener(this)
        binding.sbValue.setOnSeekBarChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.color.observe(viewLifecycleOwner) {
            binding.cpColor.setColor(it)
        }
        viewModel.saturationWithPercent.observe(viewLifecycleOwner) {
            binding.tvSaturation.text = it
        }
        viewModel.valueWithPercent.observe(viewLifecycleOwner) {
            binding.tvValue.text = it
        }
        // True when the view model already holds a pair before this view subscribes, as after a
        // view recreation, since LiveData hands a stored value to a new observer at once.
        var lightColourReplay = viewModel.lightColour.value != null
        viewModel.lightColour.observe(viewLifecycleOwner) {
            // A true flag sends the colour to the shared view model; a false flag only moves the
            // two bars, and that programmatic change reaches onProgressChanged with fromUser
            // false. A value handed back to a recreated view is not sent again.
            val replay = lightColourReplay
            lightColourReplay = false
            if (it.second && !replay) {
                Timber.d("HSV ${it.first}")
                sharedViewModel.onSetColourApi(it.first)
            } else {
                binding.sbSaturation.progress = it.first.s
                binding.sbValue.progress = it.first.v
            }
        }
        // Power false disables the picker and both bars and tints their icons, tracks and thumbs
        // with the grey resource; true restores the enabled colour. Tracks use SRC_IN tinting and
        // thumbs SRC_OVER.
        sharedViewModel.power.observe(viewLifecycleOwner) {
            binding.cpColor.setDisabled(it.not())
            binding.ivSaturation.setColorFilter(if (it) ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.color57A2EB)  else ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.colorBDBDBD))
            binding.sbSaturation.progressDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (it) ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.color57A2EB)  else ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.colorBDBDBD), BlendModeCompat.SRC_IN))
            binding.sbSaturation.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (it) ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.color57A2EB)  else ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.colorBDBDBD), BlendModeCompat.SRC_OVER)
            binding.sbSaturation.isEnabled = it

            binding.ivValue.setColorFilter(if (it) ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.color57A2EB)  else ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.colorBDBDBD))
            binding.sbValue.progressDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (it) ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.color57A2EB)  else ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.colorBDBDBD), BlendModeCompat.SRC_IN))
            binding.sbValue.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(if (it) ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.color57A2EB)  else ContextCompat.getColor(requireContext(), com.cyrezo.tuya.R.color.colorBDBDBD), BlendModeCompat.SRC_OVER)
            binding.sbValue.isEnabled = it
        }
    }

    /**
     * fromUser is passed on so the view model can tell drags apart from progress set by the
     * lightColour observer; callbacks from any other bar are ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == binding.sbSaturation) {
            viewModel.onSaturationProgressChanged(progress, fromUser)
        } else if (seekBar == binding.sbValue) {
            viewModel.onValueProgressChanged(progress, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Called once when the user releases a bar, after that drag's progress changes have already
     * been reported through onProgressChanged.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == binding.sbSaturation) {
            viewModel.onSaturationStopTracking()
        } else if (seekBar == binding.sbValue) {
            viewModel.onValueStopTracking()
        }
    }
}
