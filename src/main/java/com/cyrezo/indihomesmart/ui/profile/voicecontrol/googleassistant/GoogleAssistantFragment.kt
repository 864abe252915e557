/*
 * Shows the Google Assistant voice control screen, with back navigation from the toolbar and a
 * button that opens the instruction screen. Like the voice control list, it returns an empty
 * FrameLayout and inflates the real layout asynchronously. Binding and listeners are set up only
 * when that inflation finishes.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol.googleassistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentGoogleAssistantBinding

class GoogleAssistantFragment : Fragment() {

    private var binding: FragmentGoogleAssistantBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Empty container; the real layout is inflated asynchronously in onViewCreated
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is dropped only when the fragment's current view is no longer this
        // container; isAdded is not checked here.
        AsyncLayoutInflater(view.context).inflate(R.layout.fragment_google_assistant, view as ViewGroup) { inflatedView, _, parent ->
            if (this.view !== view) return@inflate
            parent?.addView(inflatedView)
            binding = FragmentGoogleAssistantBinding.bind(inflatedView)
            setupView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view's bindings so they are not held beyond the view's lifetime.
        binding = null
    }

    private fun setupView() {
        binding?.toolbar?.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding?.btnSeeInstruction?.setOnClickListener {
            findNavController().navigate(R.id.action_googleAsistantFragment_to_googleAsistantInstructionFragment)
        }
    }
}
