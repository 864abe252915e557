/*
 * Hosts the camera menu grid, feeds the view model's menu list into the adapter and routes taps.
 * Two reserved action ids are handled locally, and every other id is treated as a navigation
 * action.
 */
package com.cyrezo.icode.presentation.player.control.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.cyrezo.indihomesmart.common.databinding.FragmentCameraMenuBinding
import com.cyrezo.indihomesmart.common.utils.GridItemSpace

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class CameraMenuFragment : Fragment() {

    private lateinit var binding: FragmentCameraMenuBinding

    internal val viewModel: CameraMenuViewModel by viewModel()

    /**
     * Lazy, so one adapter lives as long as the fragment instance. Ids other than the two
     * constants go to navigate, so those constants must not equal a generated action id.
     */
    private val adapter: CameraMenuAdapter by lazy {
        CameraMenuAdapter(onTapCameraMenu = {
            when (it.actionId) {
                MENU_ACTION_PLAYBACK -> goToPlaybackPage()
                MENU_ACTION_SLEEP -> viewModel.sleepMode()

                else -> findNavController().navigate(it.actionId)

            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraMenuBinding.inflate(inflater, container, false)
        // This runs after binding is assigned, because initViews reads the lateinit binding.
        initViews()

        return binding.root
    }

    private fun initViews() {
        binding.rvCameraMenu.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridItemSpace(12, 4))
            adapter = this@CameraMenuFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
        // current value is delivered as soon as observation starts.
        viewModel.menu.observe(viewLifecycleOwner) {
            adapter.items = it
            Timber.d("IPC == CameraMenuAdapter update list")
        }
    }

    private fun goToPlaybackPage() {
    }
}
