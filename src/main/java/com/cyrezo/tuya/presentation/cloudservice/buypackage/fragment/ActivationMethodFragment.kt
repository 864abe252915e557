/*
 * Lets the user pick how to activate cloud service for a camera: prepaid, postpaid or voucher.
 * Device name, id, cloud status and the previous page are read from the hosting activity, so the
 * fragment must sit in CloudActivationActivity or the casts fail. Each choice logs an analytics
 * event timed from the last onResume, then navigates. Prepaid and postpaid go to the same package
 * screen and differ only by the activationMethod argument.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentActivationMethodBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import org.koin.android.ext.android.inject

class ActivationMethodFragment : Fragment() {

  private var _binding: FragmentActivationMethodBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, when _binding is null.
   */
  private val binding get() = _binding!!

  private val userData: UserData by inject()
  private val analyticsHelper: AnalyticsHelper by inject()

  /**
   * Start of the timed interval for analytics. onResume resets it, so the reported duration counts
   * from when the screen last became visible, not from when the fragment was constructed.
   */
  private var analyticsStartTime = System.currentTimeMillis()
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentActivationMethodBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.title = getString(R.string.choose_activation_method)
    binding.toolbar.navigationIcon =
      ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
    binding.toolbar.setNavigationOnClickListener {
      // When the flow was opened from the notification or playBack page, back closes the whole
      // activity instead of popping to an earlier destination in the graph.
      if ((requireActivity() as CloudActivationActivity).prevPage == "notification" ||
        (requireActivity() as CloudActivationActivity).prevPage == "playBack") {
        requireActivity().finish()
      } else {
        findNavController().popBackStack()
      }
    }

    binding.tvCameraName.text = (requireActivity() as CloudActivationActivity).deviceName
    // Any value other than exactly "enable" shows the not-active text and grey styling.
    if ((requireActivity() as CloudActivationActivity).cloudStatus == "enable") {
      binding.tvCloudStatus.text = getString(R.string.cloud_active)
      binding.tvCloudStatus.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_light_green)
      binding.tvCloudStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
    } else {
      binding.tvCloudStatus.text = getString(R.string.cloud_not_active)
      binding.tvCloudStatus.background =
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded_light_grey)
      binding.tvCloudStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryGrey50))
    }

    binding.cvPrepaid.setOnClickListener {
      trackEvent("prepaid")
      findNavController().navigate(
        R.id.action_activationMethodFragment_to_packageCloudFragment,
        bundleOf(
          "activationMethod" to "prepaid"
        )
      )
    }
    binding.cvPostpaid.setOnClickListener {
      trackEvent("postpaid")
      findNavController().navigate(
        R.id.action_activationMethodFragment_to_packageCloudFragment,
        bundleOf(
          "activationMethod" to "postpaid"
        )
      )
    }
    binding.cvVoucher.setOnClickListener {
      trackEvent("voucher")
      findNavController().navigate(
        R.id.action_activationMethodFragment_to_voucherFragment
      )
    }


  }

  private fun trackEvent(type: String) {
    // The duration runs from analyticsStartTime. The event always reports success 1 with message
    // "OK", and the chosen method is its action.
    val duration = analyticsDurationInSeconds(analyticsStartTime)
    analyticsHelper.trackEventAnalytics(
      "subscribe_cloud_method",
      EventProperties(
        success = 1,
        duration = duration,
        message = "OK",
        id_param = (requireActivity() as CloudActivationActivity).deviceId,
        action = type,
      )
    )
  }

  override fun onResume() {
    super.onResume()
    analyticsStartTime = System.currentTimeMillis()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view while on the back stack, so the binding is dropped here so
    // that it does not keep destroyed views.
    _binding = null
  }
}
