/*
 * Shows a four-column grid of camera menu entries and turns taps into camera actions on a view
 * model shared with the enclosing camera screen. The fragment's own CameraMenuViewModel supplies
 * the list, and the observers in onViewCreated forward the shared model's sleep, hide, online,
 * error and offline-menu state into it so it can rebuild that list. Playback, multiview and sleep
 * taps only send an action. Any other entry first sends NAVIGATE and then navigates to the entry's
 * action id.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraMenuBinding
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.ui.ipc.CameraAction
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CameraMenuFragment : Fragment() {

    private val viewModel: CameraMenuViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so the state observed and the
     * actions sent here are the same ones other fragments of that activity see.
     */
    private val sharedViewModel by sharedViewModel<BaseIPCViewModel>()

    /**
     * The adapter lives as long as the fragment, so a recreated view reattaches this same
     * instance.
     */
    private val adapter by lazy {
        CameraMenuAdapter {
            // 1: playback, 2: sleep mode, 3: multiview; any other id is a navigation destination
            when (it.actionId) {
                MENU_ACTION_PLAYBACK -> {
                    goToPlaybackPage()
                }
                MENU_ACTION_MULTIVIEW -> {
                    goToMultiview()
                }
                MENU_ACTION_SLEEP -> {
                    onTapSleepMode()
                }
                else -> {
                    onNavigate()
                    // NAVIGATE has already been sent to the shared model by the time this call
                    // uses the entry's id as a destination.
                    findNavController().navigate(it.actionId)
                }
            }
        }
    }

    private lateinit var binding: FragmentCameraMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraMenuBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.rvCameraMenu.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            // The span count of 4 is passed here too, with 12, alongside the layout manager's 4.
            addItemDecoration(GridItemSpace(12, 4))
            adapter = this@CameraMenuFragment.adapter
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.menu.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's whole item list.
            adapter.items = it
            Timber.d("IPC == CameraMenuAdapter update list")
        }

        sharedViewModel.isSleepMode.observe(viewLifecycleOwner) {
            viewModel.onSleepMode(it)
        }

        sharedViewModel.hideMenu.observe(viewLifecycleOwner) {
            viewModel.onSetHideCameraMenu(it)
        }

        sharedViewModel.cameraOnline.observe(viewLifecycleOwner) {
            // The online flag goes together with the sleep flag as it stands at this moment, and
            // an unset sleep flag counts as false.
            viewModel.onCameraOnline(
                it,
                sharedViewModel.isSleepMode.value ?: false
            )
        }

        sharedViewModel.cameraError.observe(viewLifecycleOwner) {
            // The error value itself is ignored; only the fact that one was emitted reaches the
            // menu model.
            viewModel.onCameraError()
        }

        sharedViewModel.enableOfflineMenu.observe(viewLifecycleOwner) {
            viewModel.onSetEnableOfflineCameraMenu(it)
        }
    }

    override fun onDestroyView() {
        // Because the adapter outlives the view, detaching it here stops it from holding on to the
        // destroyed RecyclerView.
        binding.rvCameraMenu.adapter = null
        super.onDestroyView()
    }

    private fun goToPlaybackPage() {
        sharedViewModel.onCameraAction(CameraAction.GO_TO_PLAYBACK)
    }

    private fun goToMultiview() {
        sharedViewModel.onCameraAction(CameraAction.GO_TO_MULTIVIEW)
    }

    private fun onTapSleepMode() {
        // toggle: enter sleep mode when not sleeping, otherwise go back to streaming
        if (sharedViewModel.isSleepMode.value == null || sharedViewModel.isSleepMode.value == false) {
            sharedViewModel.onCameraAction(CameraAction.SLEEP_MODE)
        } else {
            sharedViewModel.onCameraAction(CameraAction.STREAM_MODE)
        }
    }

    private fun onNavigate() {
        sharedViewModel.onCameraAction(CameraAction.NAVIGATE)
    }
}
