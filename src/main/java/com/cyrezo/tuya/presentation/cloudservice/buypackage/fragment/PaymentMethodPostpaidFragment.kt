/*
 * Runs the checkout screen for a postpaid cloud package. It shows the price breakdown of the
 * ProductCloud passed in the arguments, a terms checkbox, an optional referral code and a
 * subscribe button. Tapping subscribe asks otpViewModel for an OTP. When an "OTP_KEY" fragment
 * result arrives, it asks viewModel to create the postpaid invoice and records the time it did so.
 * The observers started in initObserver run only while the view is at least STARTED. The members
 * marked internal are reachable from elsewhere in the module.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentPaymentMethodPostpaidBinding
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.CloudStatusViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.OtpPostpaidViewModel
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.PaymentMethodPostpaidViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentMethodPostpaidFragment : Fragment() {

    private var _binding: FragmentPaymentMethodPostpaidBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps _binding.
     */
    internal val binding get() = _binding!!
    /**
     * Assigned only in onCreate, and only when arguments exist; trackEvent reads it on every
     * pause.
     */
    private lateinit var deviceSerial: String
    private var productId: Int = 0
    private var productName = ""
    private var productCloud: ProductCloud? = null
    /**
     * Mirrors whether clDetail is visible and is flipped only by the clDetailPayment click
     * handler.
     */
    private var detailShown = false
    /**
     * Holds the moment the invoice request was issued, so the time elapsed since then can be
     * measured.
     */
    internal var activationStartTime: Long = 0L
    private var analyticsStartTime: Long = 0L

    internal var isValidCode = false
    /**
     * Sent with the invoice request; this class never assigns it, so the value present when the
     * OTP result arrives is the one used.
     */
    internal var validReferralCode: String? = null
    private var resetPackageConfirmation = false

    internal var popUpDialog : AlertDialog? = null

    private val formatter: StringFormatter by inject()
    internal val viewModel: PaymentMethodPostpaidViewModel by viewModel()
    internal val otpViewModel: OtpPostpaidViewModel by viewModel()
    private val userData: UserData by inject()
    /**
     * Scoped to the host activity, so other fragments in the same activity share the same
     * instance.
     */
    internal val cloudViewModel: CloudStatusViewModel by sharedViewModel()

    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    internal val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    private val analyticsHelper: AnalyticsHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // toString on a missing string turns null into the text "null", so these fields are
            // never null themselves.
            productName = it.getString("productName").toString()
            deviceSerial = it.getString("deviceSerial").toString()
            // Absent keys give 0 for the int and false for the boolean below.
            productId = it.getInt("deviceId")
            productCloud = it.getParcelable("productCloud")
            resetPackageConfirmation = it.getBoolean("resetPackageConfirmation")
        }

        // Registering in onCreate lets results posted under "OTP_KEY" reach this fragment once it
        // is started again.
        setFragmentResultListener("OTP_KEY") { requestKey, bundle ->
            if (requestKey == "OTP_KEY") {
                val mProduct = productCloud
                val msisdn = userData.currentNdMain
                // If either the product or the main number is null, no invoice is requested and
                // activationStartTime keeps its previous value.
                if(mProduct != null && msisdn != null) {
                    viewModel.createInvoicePostpaid(
                        msisdn,
                        deviceSerial,
                        mProduct.code,
                        validReferralCode
                    )
                    activationStartTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to container, since the fragment manager adds the returned root itself.
        _binding = FragmentPaymentMethodPostpaidBinding.inflate(layoutInflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initObserver()
        analyticsStartTime = System.currentTimeMillis()
    }

    private fun initObserver() {
        // Collection stops below STARTED and restarts on return. It is tied to the view lifecycle,
        // so binding is never read after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchPostpaidObservers()
            }
        }
    }

    /**
     * Shows a non-cancelable, fully expanded bottom sheet. On success it keeps the layout's
     * default title and text and shows the animation. On failure it shows the failed icon, a
     * failure title and errMessage.
     */
    internal fun showDialog(isSuccess : Boolean,errMessage : String?){

        val view =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_popup_success_postpaid, null, false)
        val dialog =
            BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme).also { bottomSheet ->
                bottomSheet.setContentView(view)
                bottomSheet.setCancelable(false)
                bottomSheet.setCanceledOnTouchOutside(false)
                val bottomSheetBehavior = bottomSheet.behavior
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.show()
            }

        val ltSuccess = view.findViewById<LottieAnimationView>(R.id.lt_success)
        val ivFailed = view.findViewById<ImageView>(R.id.iv_failed)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val btnIgnore = view.findViewById<AppCompatButton>(R.id.btn_ignore)
        val btnOk = view.findViewById<AppCompatButton>(R.id.btn_ok)

        if(isSuccess){
            ltSuccess.visible()
            ivFailed.gone()
            btnIgnore.gone()
        }else{
            ltSuccess.gone()
            ivFailed.visible()
            tvTitle.text = view.context.getString(R.string.gagal_berlangganan)
            tvDesc.text = errMessage
            btnIgnore.gone()
            btnOk.text = getString(R.string.oke)
            btnOk.setOnClickListener {
                dialog.dismiss()
            }
        }

        // This listener replaces the one set above, so it decides both outcomes: it always
        // dismisses, and on success it sets refreshBanner and finishes the host activity.
        btnOk.setOnClickListener {
            if (isSuccess){
                dialog.dismiss()

                NewTuyaSmartCameraActivity.refreshBanner = true

                requireActivity().finish()
            }else{
                dialog.dismiss()
            }
        }

    }

    private fun initViews() {
        binding.toolbar.title = getString(R.string.subscribe)

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // If productCloud is null, the price views keep whatever the layout sets.
        productCloud?.also {
            binding.tvTotalPrice.text = formatter.toIDR(it.finalPriceWithPPN)
            binding.tvTotalPrice2.text = formatter.toIDR(it.finalPriceWithPPN)
            binding.tvBiayaPaketValue.text = formatter.toIDR(it.finalPrice)
            binding.tvBiayaPpn.text = formatter.toIDR(it.ppnPrice)
            // A ppnPrecentage of 11, for example, gives "Biaya PPN 11%".
            binding.tvBiayaPpnLbl.text = "Biaya PPN ${it.ppnPrecentage}%"
        }

        // The arrow turns to 270 degrees when the details are expanded and back to 90 when they
        // are collapsed.
        binding.clDetailPayment.setOnClickListener {
            if(!detailShown) {
                binding.ivArrow.rotation = 270f
                binding.clDetail.visible()
                detailShown = true
            } else {
                binding.ivArrow.rotation = 90f
                detailShown = false
                binding.clDetail.gone()
            }
        }

        // Only styles the words; the click listener below covers the whole TextView, so a tap
        // anywhere on it opens the terms screen.
        binding.tvTncDesc.makeLinks(listOf("Syarat", "Ketentuan"))

        binding.tvTncDesc.setOnClickListener {
            findNavController().navigate(
                R.id.action_paymentMethodPostpaidFragment_to_termConditionFragment,
                bundleOf("paymentType" to "postpaid")
            )
        }

        // With an empty referral field the button follows the checkbox. With text present it needs
        // both the tick and isValidCode; for example, a typed but unvalidated code leaves it
        // disabled. This rule runs only when the checkbox changes.
        binding.cbTnc.setOnCheckedChangeListener { _, isChecked ->
            if(binding.etReferralCode.text.isNullOrEmpty()) {
                toggleButtonSubscribe(isChecked)
            } else {
                if( isValidCode && isChecked ) {
                    toggleButtonSubscribe(true)
                } else {
                    toggleButtonSubscribe(false)
                }
            }
        }

        binding.btnSubscribe.setOnClickListener {
            // The OTP goes to userData.msisdn, while the invoice later uses
            // userData.currentNdMain.
            otpViewModel.requestOtp(userData.msisdn)
        }

        binding.btnRedeemReferral.setOnClickListener {
            // The button's label is its state: the "remove" label means a code is applied.
            // Clearing resets only the field and the label, not isValidCode or validReferralCode.
            if(binding.btnRedeemReferral.text.toString() == getString(R.string.remove)) {
                binding.etReferralCode.setText("")
                binding.btnRedeemReferral.text = getString(R.string.apply)
            } else {
                // Only starts validation; this handler does nothing with the result.
                cloudViewModel.validateReferralCode(binding.etReferralCode.text.toString())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // analyticsStartTime is set only in onViewCreated, so a second pause without a new view
        // reports the seconds since view creation, not since the last resume.
        trackEvent("cloud_postpaid_checkout", duration = analyticsDurationInSeconds(analyticsStartTime))
    }

    /**
     * Changes the enabled flag, the background and the text colour together so the button's look
     * matches whether it can be tapped.
     */
    internal fun toggleButtonSubscribe(enable: Boolean) {
        if(enable) {
            binding.btnSubscribe.isEnabled = true
            binding.clSubscribe.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button)
            binding.btnSubscribe.setTextColor(Color.WHITE)
        } else {
            binding.btnSubscribe.isEnabled = false
            binding.clSubscribe.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_disable)
            binding.btnSubscribe.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B1B5BA))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone; any later use of binding throws.
        _binding = null
    }

    // Highlights each given word of the text in bold red
    private fun TextView.makeLinks(links: List<String>) {
        // Each word must occur after the previous match, since the search resumes one past it. For
        // "Syarat dan Ketentuan", Syarat spans 0 to 6 and Ketentuan is searched from 1, found at
        // 11, and spans 11 to 20. A word that is not found gives -1, which setSpan rejects.
        val spannableString = SpannableString(this.text)
        var startIndexOfLink = -1
        for (link in links) {
            val colorSpan = ForegroundColorSpan(-65536)
            val styleSpan = StyleSpan(Typeface.BOLD)
            startIndexOfLink = this.text.toString().indexOf(link, startIndexOfLink + 1, ignoreCase = false)
            spannableString.setSpan(
                colorSpan,
                startIndexOfLink,
                startIndexOfLink + link.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                styleSpan,
                startIndexOfLink,
                startIndexOfLink + link.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // SPANNABLE keeps the spans attached when the text is set.
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Sends success as 1 or 0, the message or "OK" when none is given, the device serial as
     * id_param and the product name, which may be null, as details.
     */
    internal fun trackEvent(event: String, isSuccess: Boolean = true, duration: Long, message: String? = null) {
        analyticsHelper.trackEventAnalytics(event, EventProperties(
            success = if(isSuccess) 1 else 0,
            duration = duration,
            message = message ?: "OK",
            id_param = deviceSerial,
            details = productCloud?.name
        ))
    }

}
