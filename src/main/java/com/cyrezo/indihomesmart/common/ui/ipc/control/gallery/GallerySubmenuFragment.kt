/*
 * Gives the camera control screen a gallery submenu with a close icon that sends a back press to
 * the host activity and two cards that open GalleryActivity for photos or videos. The device id
 * comes from a BaseIPCViewModel shared with the activity, so it matches the camera the activity is
 * showing.
 */
package com.cyrezo.indihomesmart.common.ui.ipc.control.gallery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrezo.indihomesmart.common.databinding.FragmentCameraGalleryBinding
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryActivity
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryType
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GallerySubmenuFragment : Fragment() {

    private lateinit var binding: FragmentCameraGalleryBinding
    /**
     * Scoped to the host activity rather than this fragment, so every fragment of that activity
     * reads the same deviceId.
     */
    private val sharedViewModel: BaseIPCViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraGalleryBinding.inflate(inflater, container, false)
        // Listeners are attached only after binding is assigned, because the click handlers and
        // the returned root both depend on the lateinit binding.
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener { requireActivity().onBackPressed() }
        binding.cvPhoto.setOnClickListener { goToGallery(GalleryType.PHOTOS) }
        binding.cvVideo.setOnClickListener { goToGallery(GalleryType.VIDEOS) }
    }

    private fun goToGallery(type: GalleryType) {
        Intent(requireContext(), GalleryActivity::class.java).run {
            putExtra("extra_gallery_type", type)
            putExtra("extra_device_id", sharedViewModel.deviceId)
            startActivity(this)
        }
    }
}
