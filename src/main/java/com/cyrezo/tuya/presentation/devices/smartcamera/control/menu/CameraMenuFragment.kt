/*
 * Hosts the camera menu as a four-column grid, fills the adapter from the view model's menu list
 * and turns each tap into an action. A tap can open the playback or multiview activity, switch
 * sleep mode through the view model, or navigate to a destination id. The sleep-mode and
 * camera-data observers pass each emitted value back to the view model's own handlers. Opening
 * playback reads device details from the host activity, so it only works inside
 * TuyaSmartCameraActivity.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.control.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import com.cyrezo.tuya.databinding.FragmentCameraMenuBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.TuyaSmartCameraActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.multiview.CameraMultiviewActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.Serializable

class CameraMenuFragment : Fragment() {

    private lateinit var binding : FragmentCameraMenuBinding
    private val viewModel: CameraMenuViewModel by viewModel()
    /**
     * Being lazy, one adapter instance lasts for the fragment's lifetime and is attached again
     * each time a view is created.
     */
    private val adapter : CameraMenuAdapter by lazy {
        CameraMenuAdapter {
            // 1 = playback, 2 = sleep mode, 3 = multiview; any other id is a navigation destination
            when(it.actionId){
                1-> {
                    goToPlaybackPage()
                }
                2-> {
                    viewModel.sleepMode()
                }
                3-> {
                    goToMultiview()
                }
                else->{
                    // Any other actionId is passed to the NavController as a destination or action
                    // id, and navigate throws if the current graph does not know it.
                    findNavController().navigate(it.actionId)
                }
            }

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraMenuBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() = binding.run {
        rvCameraMenu.layoutManager = GridLayoutManager(requireContext(), 4)
        rvCameraMenu.addItemDecoration(GridItemSpace(12, 4))
        rvCameraMenu.adapter = adapter

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.menu.observe(viewLifecycleOwner){
            // The adapter's setter drops hidden entries and refreshes the whole grid.
            this.adapter.items = it
            Timber.d("IPC == CameraMenuAdapter update list")
        }

        viewModel.isSleepMode.observe(viewLifecycleOwner){
            // Each sleep-mode value is handed back to the view model, and the latest value is also
            // what playback receives.
            viewModel.onSleepMode(it)
        }

        viewModel.cameraData.observe(viewLifecycleOwner){
            viewModel.onGetCameraData(it)
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the destroyed view from keeping the lazily held adapter,
        // which outlives the view.
        binding.rvCameraMenu.adapter = null
        super.onDestroyView()
    }

    fun goToPlaybackPage(){
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val act = requireActivity() as TuyaSmartCameraActivity
        val intent =
            Intent(requireContext(), TuyaIPCPlaybackActivity::class.java)
        intent.putExtra("deviceId", act.deviceId)
        intent.putExtra("deviceName", act.deviceName)
        intent.putExtra("brand", act.brand)

        // Casting to Serializable? selects the Serializable putExtra overload, and the value is
        // null if the LiveData has not emitted yet.
        intent.putExtra("isSleepMode", viewModel.isSleepMode.value as Serializable?)
        intent.putExtra("isCameraError", act.isCameraError)
        startActivity(intent)
    }

    fun goToMultiview(){
        // Multiview is started without extras, unlike playback.
        val intent = Intent(requireContext(), CameraMultiviewActivity::class.java)
        startActivity(intent)
    }
}
