/*
 * Shows the add-device onboarding screen with its instruction text partly in bold and sends OK
 * taps to the shared AddViewModel, whose goToPairing event moves to the pairing destination. The
 * binding is inflated once in onCreate and returned from every onCreateView, so a recreated view
 * reuses the same view tree. The view model comes from Koin's sharedViewModel, so it is the
 * activity-scoped instance that other fragments also use.
 */
package com.cyrezo.icode.presentation.add.onboard

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.cyrezo.icode.R
import com.cyrezo.icode.databinding.FragmentIcodeOnboardAddBinding
import com.cyrezo.icode.presentation.add.AddViewModel
import com.cyrezo.indihomesmart.common.utils.EventObserver

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardAddFragment : Fragment() {

    private lateinit var binding: FragmentIcodeOnboardAddBinding
    private val viewModel: AddViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentIcodeOnboardAddBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupLiveDataObservation()
    }

    private fun setupLiveDataObservation() {
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and added again with the next view.
        viewModel.goToPairing.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.action_onboardAddFragment_to_pairingFragment)
        })
    }

    private fun initViews() {
        val onboardingTextString = getString(R.string.add_soundwave_onboard)
        // Text is split on "-"; the middle part is shown in bold
        val onboardingTextSplit = onboardingTextString.split("-")

        // The string needs at least two dashes: "Tap -OK- to go" splits into "Tap ", "OK", " to
        // go", and with fewer parts the indexing throws; anything after a third dash is not shown.
        binding.tvOnboard.text = SpannableStringBuilder()
            .append(onboardingTextSplit[0])
            .append(onboardingTextSplit[1],
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            .append(onboardingTextSplit[2])

        // The tap only signals the view model, and navigation happens in the observer set up in
        // setupLiveDataObservation.
        binding.btnOk.setOnClickListener {
            viewModel.goToPairing()
        }
    }
}
