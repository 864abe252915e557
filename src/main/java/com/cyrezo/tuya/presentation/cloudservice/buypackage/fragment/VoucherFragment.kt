/*
 * Lets the user redeem a voucher code for a cloud package on the camera whose deviceId the hosting
 * CloudActivationActivity holds. Typing in the voucher field enables or disables the apply button.
 * Pressing it asks the shared BuypackageViewModel to create an invoice, but only while the cached
 * camera status is ONLINE; otherwise an alert is shown. Results arrive through voucherUiState and
 * drive the progress bar, an inline alert or Snackbar, a success panel or a failure bottom sheet,
 * and each result is tracked with the seconds since the fragment last resumed.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataInvoice
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.hideKeyboard
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentVoucherBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.VoucherUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VoucherFragment : Fragment() {

    private var _binding: FragmentVoucherBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Koin's sharedViewModel gives the activity-scoped instance, so other fragments of the same
     * activity see the same voucher state.
     */
    val viewModel: BuypackageViewModel by sharedViewModel()

    private val userData: UserData by inject()
    private val dateHelper: DateHelper by inject()

    /**
     * Starts false, so until getCachedCamera emits an ONLINE camera, pressing apply shows the
     * offline alert instead of sending the voucher.
     */
    internal var isOnline = false
    /**
     * Reset in onResume, so tracked durations count from the latest resume, not from creation.
     */
    internal var analyticsStartTime: Long = System.currentTimeMillis()
    private val deviceUseCase: DeviceUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVoucherBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    private fun initObserver() {
        // Both collectors are tied to the view lifecycle, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Runs regardless of STARTED state; any emission of empty text disables the button
                // and non-empty text enables it.
                binding.etVoucher.asFlow().collect {
                    toggleButton(it.isNotEmpty())
                }
            }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // repeatOnLifecycle stops collecting below STARTED and starts a fresh
                    // collection each time the view returns to STARTED.
                    viewModel.voucherUiState.collect { state ->
                        when(state) {
                            is VoucherUiState.ShowLoading -> {
                                binding.pgVoucher.visible()
                                binding.tvAlertVoucher.gone()
                                // The delay suspends this collector, so the next state is not
                                // handled until two seconds after loading is shown.
                                delay(2000)
                            }
                            is VoucherUiState.SuccessCreateInvoice -> {
                                binding.pgVoucher.gone()
                                binding.tvAlertVoucher.gone()
                                // The response's success flag decides between the success panel
                                // and the failure bottom sheet.
                                showSuccessVoucher(state.data.success, state.data.data)

                                // The cast throws ClassCastException if the fragment is hosted by
                                // any other activity.
                                val deviceId = (requireActivity() as CloudActivationActivity).deviceId
                                // Reports the response's voucher code, falling back to the typed
                                // text when the response carries none.
                                viewModel.trackEvent(true,
                                    deviceId,
                                    this@VoucherFragment.analyticsDurationInSeconds(analyticsStartTime),
                                    state.data.data.voucherCode ?: binding.etVoucher.text.toString()
                                )
                            }
                            is VoucherUiState.OnError -> {
                                // Keeps apply disabled after an error until the text flow next
                                // emits non-empty text.
                                toggleButton(false)
                                binding.pgVoucher.gone()
                                // Codes whose text starts with "4", such as 400 or 404, show the
                                // message inline under the field; others, such as 500, go to a
                                // Snackbar.
                                if (state.errCode.toString().startsWith("4")) {
                                    binding.tvAlertVoucher.visible()
                                    binding.tvAlertVoucher.setText(state.errMessage)
                                } else {
                                    Snackbar.make(binding.root, "${state.errMessage}", Snackbar.LENGTH_SHORT).show()
                                }

                                val deviceId = (requireActivity() as CloudActivationActivity).deviceId
                                // Failure tracking also carries the error message, and falls back
                                // to the typed code when the error has no response data.
                                viewModel.trackEvent(false,
                                    deviceId,
                                    this@VoucherFragment.analyticsDurationInSeconds(analyticsStartTime),
                                    state.data?.data?.voucherCode ?: binding.etVoucher.text.toString(),
                                    "${state.errMessage}"
                                )
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }

        // Keeps isOnline in step with the cached camera; a null camera or any status other than
        // ONLINE counts as offline.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            deviceUseCase.getCachedCamera((requireActivity() as CloudActivationActivity).deviceId).collect {
                isOnline = it?.deviceStatus == DeviceStatus.ONLINE
            }
        }
    }

    /**
     * Fills the success panel from the invoice and hides the input area, or shows the failure
     * bottom sheet when isSuccess is false.
     */
    internal fun showSuccessVoucher(isSuccess: Boolean, dataInvoice: DataInvoice) {
        if (isSuccess) {
            binding.layoutVoucherSuccess.root.visible()
            binding.scVoucher.gone()

            binding.layoutVoucherSuccess.apply {
                clVoucher.background = ContextCompat.getDrawable(requireContext(), R.drawable.voucher_green)
                // Duration is shown with "Hari" appended, e.g. a duration of 30 shows "30 Hari".
                tvActivePeriod.text = "${dataInvoice.productDetail?.metadata?.duration} Hari"
                tvPackageType.text = dataInvoice.productDetail?.name
                ivCheckWhite.visible()
                clDetailVoucher.visible()
                tvFailedDesc.gone()
                tvPackageTypeValue.text = dataInvoice.productDetail?.name
                tvActivePeriodValue.text = "${dataInvoice.productDetail?.metadata?.duration} Hari"
                tvVoucherCodeValue.text = dataInvoice.voucherCode
                tvTitle.text = getString(R.string.redeem_success)
                // With no expireTime the text is set to null, leaving the field empty.
                tvActiveToValue.text = dataInvoice.expireTime?.let { DateHelper().formatDate(it) }
                btnOkay.setOnClickListener {
                    // Sets the flag on NewTuyaSmartCameraActivity before finishing, so the flag is
                    // in place when that screen reads it.
                    NewTuyaSmartCameraActivity.refreshBanner = true
                    requireActivity().finish()
                }
            }

        } else {
            showFailedRedeemVoucher()
        }
    }

    /**
     * Swaps background, text colour and enabled state together so the button's look always matches
     * whether it can be pressed.
     */
    internal fun toggleButton(isValid: Boolean) {
        if (isValid) {
            binding.btnApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button)
            binding.btnApply.setTextColor(Color.WHITE)
            binding.btnApply.isEnabled = true
        } else {
            binding.btnApply.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_disable)
            binding.btnApply.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_text_disable))
            binding.btnApply.isEnabled = false
        }
    }

    private fun initViews() {
        binding.toolbar.title = getString(R.string.voucher_code)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)

        binding.toolbar.setNavigationOnClickListener {
            // Back returns to the previous destination in the navigation graph rather than closing
            // the activity.
            this.findNavController().popBackStack()
        }

        binding.btnApply.setOnClickListener {
            hideKeyboard()
            // The request is only sent for an online camera; the phone number comes from UserData
            // and the device id from the host activity.
            if (isOnline) {
                viewModel.createInvoiceByVoucher(
                    userData.msisdn,
                    (requireActivity() as CloudActivationActivity).deviceId,
                    binding.etVoucher.text.toString()
                )
            } else {
                // The OK action has an empty callback, so pressing it only closes the alert.
                WidgetUtils.showAlert1Action(
                    requireContext(),
                    getString(R.string.offline_camera_cloud_activation_title),
                    getString(R.string.offline_camera_cloud_activation_desc),
                    "OK"
                ) {
                }
                    .show()
            }
        }
    }

    // Keeps the voucher field in view while it has focus (e.g. when the keyboard opens)
    private val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass, including the resize when the keyboard opens, but only
        // scrolls while the voucher field has focus.
        if (binding.etVoucher.isFocused) {
            binding.scVoucher.scrollTo(0, binding.scVoucher.bottom)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with removal in onPause, so the listener, which reads binding, is only attached
        // while the view exists.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        analyticsStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    private fun showFailedRedeemVoucher() {
        // Builds a fresh bottom sheet on each call, describing the package the camera already has
        // instead of the redeemed one.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_failed_redeem_voucher, null, false)
        // Expanded and not cancelable, so the sheet can only be closed with its OK button.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(dialogView)

        // Both values come from the host activity's dataStatus; a missing expiry falls back to 0L
        // before being converted to days.
        val expireTime = (requireActivity() as CloudActivationActivity).dataStatus?.cloud_status?.expireTime ?: 0L
        val packageName = (requireActivity() as CloudActivationActivity).dataStatus?.productDetail?.name

        // Fills the #PACKAGE and #ACTIVE placeholders, e.g. package "Basic" and 30 days give
        // "Basic" and "30 hari"; a null package name is inserted as the text "null".
        val voucherFailDescText = getString(R.string.voucher_fail_desc)
            .replace("#PACKAGE", "$packageName")
            .replace(
                "#ACTIVE",
                "${dateHelper.calculateDays(expireTime)} hari"
            )

        dialogView.findViewById<TextView>(R.id.tv_voucher_fail_desc).text = voucherFailDescText

        dialogView.findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }
}
