/*
 * Shows the cloud-service benefits screen for a camera, with a list of benefit texts and images, a
 * promo video and buttons to the package and transaction-history screens. On view creation it
 * collects the cached camera for the host activity's deviceId and keeps isOnline updated. The
 * activate button reads that flag. If the camera is offline it shows an alert; otherwise it logs a
 * subscribe_cloud event and navigates with activationMethod set to postpaid. The player is built
 * with the view, paused in onStop, resumed in onStart only if the user had started it, and
 * released with the binding in onDestroyView.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentBenefitCloudServiceBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.BenefitAdapter
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.inject

class BenefitCloudServiceFragment : Fragment() {

    private var _binding: FragmentBenefitCloudServiceBinding? = null
    private val env: DataEnvironment by inject()
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Records the user's play or pause intent from taps on the player view, not the player's
     * actual state, so onStart can restore playback.
     */
    private var isPlay = false
    private val analyticsHelper by inject<AnalyticsHelper>()
    /**
     * Reset on every onResume, so the duration sent with subscribe_cloud counts from the last time
     * the screen came to the foreground.
     */
    private var analyticsStartTime: Long = 0L
    private val deviceUseCase by inject<DeviceUseCase>()
    /**
     * Starts false, so tapping activate before the first cached device is emitted shows the
     * offline alert. A null device also counts as offline.
     */
    var isOnline = false

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBenefitCloudServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection stops when the view is destroyed. The host
        // must be CloudActivationActivity, or the cast throws.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val device = deviceUseCase.getCachedCamera((requireActivity() as CloudActivationActivity).deviceId)
                device.collect {
                    isOnline = it?.deviceStatus == DeviceStatus.ONLINE
                }
            }

        with(binding) {
            toolbar.title = getString(R.string.cloud_service)
            toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            // The texts and images are built in matching order, with four entries each.
            rvBenefit.adapter = BenefitAdapter(getBenefitData(), getBenefitImage(), false)
            rvBenefit.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            btnActivateNow.setOnClickListener {

                if (!isOnline) {
                    WidgetUtils.showAlert1Action(
                        requireContext(),
                        getString(R.string.offline_camera_cloud_activation_title),
                        getString(R.string.offline_camera_cloud_activation_desc),
                        "OK"
                    ){  }.show()
                } else {
                    trackEvent()
                    findNavController().navigate(
                        R.id.action_benefitCloudServiceFragment_to_packageCloudFragment,
                        bundleOf("activationMethod" to "postpaid")
                    )
                }
            }
            ivTrxHistory.setOnClickListener {
                findNavController().navigate(R.id.action_benefitCloudServiceFragment_to_transactionHistoryFragment)
            }
        }
        initExoPlayer()
    }

    override fun onResume() {
        analyticsStartTime = System.currentTimeMillis()
        super.onResume()
    }

    private fun trackEvent() {
        analyticsHelper.trackEventAnalytics(
            "subscribe_cloud", EventProperties(
                1,
                analyticsDurationInSeconds(analyticsStartTime),
                "OK",
                (requireActivity() as CloudActivationActivity).deviceId
            )
        )
    }

    private fun initExoPlayer() {
        binding.exoCloudService.apply {
            setShowNextButton(false)
            setShowPreviousButton(false)
            setShowFastForwardButton(false)
            setShowRewindButton(false)
        }
        // A fresh player is built for each view, because onDestroyView releases the previous one.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.exoCloudService.player = exoPlayer

        // The video URL is env.minioUrl plus a fixed path. prepare() below only buffers it, so
        // nothing plays until the first tap.
        val url = env.minioUrl + "/ihsmart/asset/videos/indihome_eazy.mp4"
        val mediaItem = MediaItem.fromUri(url)
        exoPlayer.setMediaItem(mediaItem)

        exoPlayer.prepare()

        binding.exoCloudService.setOnClickListener {
            if(!isPlay) {
                exoPlayer.play()
                isPlay = true
            } else {
                exoPlayer.pause()
                isPlay = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStop pauses unconditionally but leaves isPlay unchanged, so only video the user had
        // started resumes here.
        if (isPlay) exoPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        exoPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer.release()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it after the view is gone.
        binding.rvBenefit.adapter = null
        _binding = null
    }

    private fun getBenefitData(): List<String> {
        return arrayListOf<String>().apply {
            add(getString(R.string.benefit_detection))
            add(getString(R.string.benefit_security))
            add(getString(R.string.benefit_access))
            add(getString(R.string.benefit_moment))
        }
    }

    private fun getBenefitImage(): List<Drawable?> {
        return listOf(
            ContextCompat.getDrawable(requireContext(), R.drawable.deteksi_gerakan),
            ContextCompat.getDrawable(requireContext(), R.drawable.security),
            ContextCompat.getDrawable(requireContext(), R.drawable.file_record),
            ContextCompat.getDrawable(requireContext(), R.drawable.share_video)
        )
    }
}
