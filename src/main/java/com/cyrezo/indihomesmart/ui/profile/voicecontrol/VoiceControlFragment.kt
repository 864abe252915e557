/*
 * Shows a grid of voice control options and navigates to the chosen option's destination when one
 * is tapped. onCreateView returns an empty FrameLayout, and the real layout is inflated off the
 * main thread. When inflation finishes, the layout is attached to that container and bound, and
 * only then does setupView wire the toolbar and the list. binding is non-null only between that
 * callback and onDestroyView, which is why every access to it is null-safe.
 */
package com.cyrezo.indihomesmart.ui.profile.voicecontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.FragmentVoiceControlBinding

class VoiceControlFragment : Fragment() {

    private var binding: FragmentVoiceControlBinding? = null

    private val voiceControlAdapter by lazy {
        VoiceControlAdapter { data -> onItemClick(data) }
    }

    /**
     * Built on first use inside setupView, once the fragment is attached, because getString needs
     * a context.
     */
    private val voiceControlItems by lazy {
        listOf(
            VoiceControlItem(
                name = getString(R.string.voice_control_google_assistant),
                iconResId = R.drawable.ic_google_assistant,
                navigateResId = R.id.action_voiceControlFragment_to_googleAssistantFragment
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Empty container; the real layout is inflated asynchronously in onViewCreated
        return FrameLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback can arrive after the view has been destroyed or recreated. It is dropped
        // unless the fragment is still added and its current view is the same container passed
        // here.
        AsyncLayoutInflater(view.context).inflate(R.layout.fragment_voice_control, view as ViewGroup) { inflatedView, _, parent ->
            if (!isAdded || this.view !== view) return@inflate
            parent?.addView(inflatedView)
            binding = FragmentVoiceControlBinding.bind(inflatedView)
            setupView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupView() {
        binding?.toolbar?.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding?.rvVoiceControl?.apply {
            setHasFixedSize(true)
            // The grid has three columns, so the single item fills one cell in the first column.
            layoutManager = GridLayoutManager(requireContext(), VOICE_CONTROL_COLUMN_COUNT)
            adapter = voiceControlAdapter
        }
        voiceControlAdapter.setItems(voiceControlItems)
    }

    private fun onItemClick(data: VoiceControlItem) {
        findNavController().navigate(data.navigateResId)
    }

    companion object {
        private const val VOICE_CONTROL_COLUMN_COUNT = 3
    }
}
