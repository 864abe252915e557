/*
 * Runs one step of a reset flow on a screen whose texts, illustration and button states all come
 * from a ResetAddViewModel shared with the host activity. Taps are passed to the view model, and
 * the fragment reacts to its LiveData. It plays one of two raw sounds when a sample is requested,
 * mirrors the checked state onto the checkbox and next button, and opens the Wi-Fi input screen on
 * a one-time event. The view model's step field is shared state: the fragment sets it to -1 when
 * moving forward and back to 0 on resume.
 */
package com.cyrezo.icode.presentation.add.reset

import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeResetAddBinding
import com.cyrezo.indihomesmart.common.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetAddFragment : Fragment() {

    /**
     * Inflated once in onCreate rather than in onCreateView, so the same view tree is returned
     * whenever the view is recreated while the fragment lives.
     */
    private lateinit var binding: FragmentIcodeResetAddBinding
    /**
     * sharedViewModel scopes the view model to the host activity, so step and the LiveData outlive
     * this fragment instance.
     */
    private val viewModel: ResetAddViewModel by sharedViewModel()

    /**
     * Created lazily on first use, which needs the fragment attached because of requireContext.
     */
    private val idleSound: MediaPlayer by lazy {
        MediaPlayer.create(requireContext(), R.raw.idle)
    }

    private val resetSound: MediaPlayer by lazy {
        MediaPlayer.create(requireContext(), R.raw.reset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentIcodeResetAddBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupLiveDataObservation()
        setupClickListener()
    }

    override fun onResume() {
        // A step of -1 marks that the user went on to the Wi-Fi screen, so coming back restarts at
        // step 0.
        if (viewModel.step == -1) viewModel.step = 0

        // Each resume clears the confirmation, so the user must tick the checkbox again.
        viewModel.isStepChecked.value = false
        super.onResume()
    }

    override fun onDestroy() {
        // A released player never calls its completion listener, so the sample button is
        // re-enabled here if a sound is cut off mid-play.
        if (idleSound.isPlaying || resetSound.isPlaying) viewModel.isSampleSoundEnable.value = true
        idleSound.release()
        resetSound.release()
        super.onDestroy()
    }

    private fun setupLiveDataObservation() {
        viewModel.isSampleSoundEnable.observe(viewLifecycleOwner) {
            binding.tvContohSuara.isEnabled = it
        }
        viewModel.onSampleSoundClick.observe(viewLifecycleOwner) {
            if (it) {
                // Step 1 plays the idle sound, and any other step plays the reset sound.
                if (viewModel.step == 1) idleSound.start() else resetSound.start()
                viewModel.onSampleSoundClicked()
            }
        }
        viewModel.goToInputWifi.observe(viewLifecycleOwner, EventObserver {
            // Marks forward navigation so that onResume can recognise the return.
            viewModel.step = -1
            findNavController().navigate(R.id.action_resetAddFragment_to_inputWifiFragment)
        })

        viewModel.checkBoxText.observe(viewLifecycleOwner) { binding.cbHear.text = it }
        viewModel.illustration.observe(viewLifecycleOwner) { binding.ivIllustration.setImageBitmap(it) }
        viewModel.tag.observe(viewLifecycleOwner) { binding.ivIllustration.tag = it }
        viewModel.message.observe(viewLifecycleOwner) { binding.tvMessage.text = it }

        viewModel.isStepChecked.observe(viewLifecycleOwner) {
            binding.cbHear.isChecked = it
            binding.btnNext.isEnabled = it
        }

        viewModel.checkBoxText.observe(viewLifecycleOwner) { binding.cbHear.text = it }
    }

    private fun initViews() {
        // Decodes the three illustrations up front and hands them, in this order, to the view
        // model together with a Glide request manager.
        viewModel.initIllustration(
            Glide.with(requireContext()), mutableListOf(
                BitmapFactory.decodeResource(resources, R.drawable.img_reset_icode),
                BitmapFactory.decodeResource(resources, R.drawable.img_reset_icode2),
                BitmapFactory.decodeResource(resources, R.drawable.img_reset_icode_loading),
            )
        )

        // Once playback ends, the completion listeners re-enable the sample-sound button.
        idleSound.setOnCompletionListener { viewModel.isSampleSoundEnable.value = true }
        resetSound.setOnCompletionListener { viewModel.isSampleSoundEnable.value = true }
    }

    private fun setupClickListener() {
        binding.tvContohSuara.setOnClickListener { viewModel.onSampleSoundClick() }
        binding.btnNext.setOnClickListener { viewModel.onResetClickNext() }
        // The checked state goes to soundCheck, and the result comes back through isStepChecked to
        // set both the checkbox and the next button.
        binding.cbHear.setOnCheckedChangeListener { _, b -> viewModel.soundCheck(b) }
    }
}
