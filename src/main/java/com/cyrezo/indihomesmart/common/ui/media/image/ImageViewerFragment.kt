/*
 * Shows one image from a Uri passed in the fragment arguments, loading it with Glide and passing
 * close, share, delete and orientation taps to a view model shared with the host activity.
 * onCreateView binds the views and click listeners, then onViewCreated starts collecting the view
 * model's isLandspace flow. In landscape the controls hide and a single tap on the image toggles
 * them; in portrait the controls show and the touch listener is removed.
 */
package com.cyrezo.indihomesmart.common.ui.media.image

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.FragmentImageViewerBinding
import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerViewModel
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ImageViewerFragment : Fragment() {

    companion object {
        /**
         * Bundle key under which newInstance stores the Uri and initViews reads it back.
         */
        private const val IMAGE_URI = "IMAGE_URI"

        /**
         * Without these arguments, initViews loads no image and sets no share or delete listeners.
         */
        fun newInstance(uri: Uri): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            fragment.arguments = bundleOf(
                IMAGE_URI to uri
            )
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    internal lateinit var binding: FragmentImageViewerBinding

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the orientation state lives
     * there rather than in this fragment.
     */
    internal val mediaViewerViewModel: MediaViewerViewModel by sharedViewModel()

    // Toggles the controls on tap while in landscape mode
    private val gestureDetector by lazy {
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // ivClose's visibility decides for the whole control set: if it is shown,
                // everything hides, otherwise everything shows. vHeader and vFooter are nullable
                // bindings, so they exist only in some layout variants.
                if (binding.ivClose.isVisible) {
                    binding.ivClose.gone()
                    binding.ivShare.gone()
                    binding.ivDelete.gone()
                    binding.ivChangeOrientation.gone()
                    binding.vHeader?.gone()
                    binding.vFooter?.gone()
                } else {
                    binding.ivClose.visible()
                    binding.ivShare.visible()
                    binding.ivDelete.visible()
                    binding.ivChangeOrientation.visible()
                    binding.vHeader?.visible()
                    binding.vFooter?.visible()
                }
                // The return value is not relied on, because the touch listener in initOnLandscape
                // consumes the event anyway.
                return super.onSingleTapUp(e)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageViewerBinding.inflate(inflater, container, false)
        // Runs before onViewCreated, so the listeners exist before the first orientation value
        // arrives.
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

    fun initViews() {
        // If the argument is missing, image loading and share or delete setup are skipped, while
        // close and orientation still work.
        arguments?.getParcelable<Uri>(IMAGE_URI)?.let { uri ->
            Glide.with(requireContext())
                .load(uri)
                .into(binding.ivImageViewer)

            binding.ivShare.setOnClickListener {
                mediaViewerViewModel.onTapShare(uri)
            }
            binding.ivDelete.setOnClickListener {
                showConfirmationToDelete(uri)
            }
        }
        binding.ivClose.setOnClickListener {
            mediaViewerViewModel.onTapClose()
        }
        binding.ivChangeOrientation.setOnClickListener {
            mediaViewerViewModel.onTapOrientationChanged()
        }
    }

    private fun initObserver() = lifecycleScope.launchWhenCreated {
        // Collection runs only while the fragment is at least STARTED, is cancelled on stop and
        // begins afresh on each start.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            mediaViewerViewModel.isLandspace.collect { isLandscape ->
                if (isLandscape) {
                    initOnLandscape()
                } else {
                    initOnPortrait()
                }
            }
        }
    }

    /**
     * Nothing is deleted unless the positive button is tapped; the dialog is dismissed before the
     * view model is told, and cancel only dismisses.
     */
    private fun showConfirmationToDelete(uri: Uri) {
        ConfirmationDialog(requireContext()).apply {
            setShowTitle(false)
            setMessage(getString(R.string.gallery_confirmation_to_delete_media, getString(R.string.gallery_photo)))
            setPositiveButton(getString(R.string.gallery_delete))
            setNegativeButton(getString(com.cyrezo.indihomesmart.common.R.string.cancel))
            setOnClickPositiveButtonListener {
                this.dismiss()
                mediaViewerViewModel.onTapDelete(uri)
            }
            setOnClickNegativeButtonListener { this.dismiss() }
            show()
        }
    }

    internal fun initOnLandscape() {
        binding.ivClose.gone()
        binding.ivShare.gone()
        binding.ivDelete.gone()
        binding.ivChangeOrientation.gone()
        binding.vHeader?.gone()
        binding.vFooter?.gone()
        // The detector only sees touches on the image; the listener then calls performClick and
        // consumes the event, so click handling and accessibility still fire.
        binding.ivImageViewer.setOnTouchListener { view, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            view.performClick()
            true
        }
    }

    /**
     * Clearing the touch listener stops the gesture detector from toggling controls in portrait.
     */
    internal fun initOnPortrait() {
        binding.ivClose.visible()
        binding.ivShare.visible()
        binding.ivDelete.visible()
        binding.ivChangeOrientation.visible()
        binding.ivImageViewer.setOnTouchListener(null)
    }
}
