/*
 * Shows the purchase summary for one cloud package, loads the payment methods through the view
 * model, lets the user pick one, optionally checks a referral code, and then asks the view model
 * to create an invoice. onCreate reads the navigation arguments first, and onViewCreated then
 * fills the views, starts the observers and only after that requests the payment list. The
 * internal methods update the shimmer, fill the list, show the failure dialog, navigate to the
 * last-payment screen and hide the keyboard. The chosen method is held in dataPaymentMethod and
 * selectedPosition, which the adapter callback, the price update, the failure dialog and the pay
 * button all share.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignTop
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataPaymentMethod
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentBuyPackagePaymentBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.PaymentMethodAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.CloudStatusViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("SetTextI18n")
class PaymentMethodFragment : Fragment() {
    lateinit var binding: FragmentBuyPackagePaymentBinding

    /**
     * Stays null only when the fragment has no arguments; otherwise it is set from the "deviceId"
     * argument.
     */
    private var productId: Int? = null
    private var productName: String? = null
    var deviceSerial: String = ""

    internal val viewModel: CloudStatusViewModel by viewModel()

    /**
     * Only a true value is forwarded to createInvoice; false and null both send null.
     */
    private var resetPackageConfirmation: Boolean? = null
    private val formatter: StringFormatter by inject()
    private var bankList = ArrayList<DataPaymentMethod>()
    private var productCloud: ProductCloud? = null
    private var detailShown = false
    /**
     * Index in bankList of the method last picked in the adapter, used to write back and redraw
     * that row.
     */
    private var selectedPosition: Int = 0

    var dataPaymentMethod: DataPaymentMethod? = null
    var validReferralCode: String? = null

    /**
     * Property initializers run in declaration order, so the injected formatter above is resolved
     * here at construction; moving this field above formatter would touch an uninitialized
     * delegate. The callback records the pick, recomputes the price and turns the pay button into
     * its enabled, white-on-background style.
     */
    val adapter = PaymentMethodAdapter(formatter) { payment, position ->
        selectedPosition = position
        dataPaymentMethod = payment
        updatePrice(payment)

        binding.btnPay.isEnabled = true
        binding.btnPay.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button)
        binding.btnPay.setTextColor(Color.WHITE)
    }

    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * The total is channelFee (0 when null) plus ppnPrice plus finalPrice, whether or not the
     * method is flagged as selected; for example a fee of 4000, a ppn of 11000 and a final price
     * of 100000 give 115000. The admin-fee row shows the fee only when isSelected is true and
     * otherwise shows the range text.
     */
    private fun updatePrice(payment: DataPaymentMethod) {
        val adminPrice = payment.channelFee ?: 0

        if (payment.isSelected == true) {
            binding.tvAdminFee.text = formatter.toIDR(adminPrice)
        } else {
            binding.tvAdminFee.text = getString(R.string.range_admin_bank_fee)
        }

        // Without a productCloud argument the total is left as it is.
        productCloud?.let {
            val finalPrice = (adminPrice + it.ppnPrice) + it.finalPrice
            binding.tvTotalPrice.text = formatter.toIDR(finalPrice)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys fall back to Bundle defaults: getInt gives 0 and getBoolean gives false. A
        // missing serial becomes the text "null" through toString.
        arguments?.apply {
            productName = this.getString("productName")
            deviceSerial = this.getString("deviceSerial").toString()
            productId = this.getInt("deviceId")
            productCloud = getParcelable("productCloud")
            resetPackageConfirmation = getBoolean("resetPackageConfirmation")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBuyPackagePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before the observers so that the click handlers and the starting
        // prices are in place before any result arrives.
        initViews()
        initObserver()
        fetchData()
    }

    private fun fetchData() {
        viewModel.getPaymentMethod()
    }

    private fun initObserver() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed. Each
        // observer suspends for as long as its flows run, so each one gets its own child
        // coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { paymentMethodFragmentStartedObserver() }
            launch { paymentMethodFragmentReferralObserver() }
        }
    }

    /**
     * Reuses the change-subscription layout: it hides the back text and the confirm row and
     * relabels the next button so that it only closes the sheet. The "#" placeholder in the
     * description is replaced by the chosen channel's name, or by "null" when none is chosen.
     */
    internal fun showDialogFailedVA() {
        val bottomSheetDialog: BottomSheetDialog
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_change_subscription,
            null,
            false
        )
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_back).gone()
        view.findViewById<LinearLayout>(R.id.ll_confirm).gone()
        view.findViewById<AppCompatButton>(R.id.btn_next).apply {
            text = getString(R.string.back)
            isEnabled = true
            setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tv_desc).text =
            requireContext().getString(R.string.desc_maintenance_va)
                .replace("#", dataPaymentMethod?.channelName.toString())
        view.findViewById<TextView>(R.id.tv_notes).text =
            requireContext().getString(R.string.note_change_va)
        view.findViewById<ImageView>(R.id.iv_dialog)
            .setImageResource(R.drawable.ic_error_system_va)
        bottomSheetDialog.show()

        // Marks the chosen method as in maintenance, then stores it back at selectedPosition and
        // redraws only that row. With no chosen method, a blank DataPaymentMethod is written into
        // that slot.
        dataPaymentMethod?.apply {
            vaStatus = getString(R.string.in_maintenance)
        }

        bankList[selectedPosition] = dataPaymentMethod ?: DataPaymentMethod()
        adapter.notifyItemChanged(selectedPosition)
    }

    /**
     * Passes the invoice number, the payment number and the chosen channel name to the
     * last-payment screen.
     */
    internal fun navigateToLastPayment(data: DataInvoice) {
        findNavController().navigate(
            R.id.action_buyPackagePaymentFragment_to_lastPaymentFragment,
            bundleOf(
                "invoiceNumber" to data.invoiceNumber,
                "paymentNumber" to data.paymentNumber,
                "bankName" to dataPaymentMethod?.channelName
            )
        )
    }

    /**
     * Clearing bankList first means each call replaces the list instead of appending to it. The
     * adapter and the layout manager are attached again on every call.
     */
    internal fun showPaymentMethod(data: List<DataPaymentMethod>) {
        bankList.clear()
        bankList.addAll(data)
        adapter.setData(bankList)
        binding.rvBankList.adapter = adapter

        binding.rvBankList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    internal fun showShimmerLoading() {
        binding.shimmerPaymentMethod.root.showShimmer(true)
        binding.shimmerPaymentMethod.root.visible()
        binding.rvBankList.gone()
    }

    /**
     * On error the list stays hidden as well, so neither the shimmer nor the list shows.
     */
    internal fun hideShimmerLoading(isErr: Boolean) {
        binding.shimmerPaymentMethod.root.hideShimmer()
        binding.shimmerPaymentMethod.root.gone()
        if (isErr) {
            binding.rvBankList.gone()
        } else {
            binding.rvBankList.visible()
        }
    }

    private fun initViews() {
        binding.toolbarPaymentMethod.title = getString(R.string.buy_package)
        binding.toolbarPaymentMethod.setNavigationIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_arrow_back
            )
        )
        binding.toolbarPaymentMethod.setNavigationOnClickListener {
            // Sets the activity's shared tab marker before popping, so the value is already in
            // place when the back stack returns.
            CloudActivationActivity.tabNavigation = "buyPackage"
            findNavController().popBackStack()
        }

        // Before any method is picked, the total is finalPrice plus ppnPrice with no admin fee,
        // and the admin row shows the range text.
        productCloud?.let {
            binding.tvTotalPrice.text = formatter.toIDR(it.finalPrice + it.ppnPrice)
            binding.tvDeviceName.text = (requireActivity() as CloudActivationActivity).deviceName
            binding.tvPackageName.text = it.productName
            binding.tvActivePeriod.text = it.metadata.duration.toString() + " hari"
            // A nonzero discount shows the undiscounted price struck through; OR-ing the flag
            // keeps the text view's existing paint flags.
            if (it.discount != 0) {
                binding.tvDiscountedPrice.visible()
                binding.tvDiscountedPrice.text = formatter.toIDR(it.price)
                binding.tvDiscountedPrice.paintFlags = binding.tvDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvDiscountedPrice.gone()
            }
            binding.tvPpn.text = formatter.toIDR(it.ppnPrice)
            binding.tvPrice.text = formatter.toIDR(it.finalPrice)
            binding.tvAdminFee.text = getString(R.string.range_admin_bank_fee)
        }

        // Only colors and bolds the two words; the tap is handled by the listener on the whole
        // text view.
        makeLinks(binding.tvTnc, listOf("Syarat", "Ketentuan"))
        binding.tvTnc.setOnClickListener {
            findNavController().navigate(
                R.id.action_buyPackagePaymentFragment_to_termConditionFragment,
                bundleOf("paymentType" to "prepaid")
            )
        }

        // Both branches send the same values except the reset flag. When no method has been
        // picked, an empty payment method string is sent.
        binding.btnPay.setOnClickListener {
            if (resetPackageConfirmation == true) {
                viewModel.createInvoice(
                    userData.msisdn,
                    deviceSerial,
                    productId,
                    dataPaymentMethod?.paymentMethod ?: "",
                    resetPackageConfirmation,
                    validReferralCode
                )
            } else {
                viewModel.createInvoice(
                    userData.msisdn,
                    deviceSerial,
                    productId,
                    dataPaymentMethod?.paymentMethod ?: "",
                    null,
                    validReferralCode
                )
            }
        }
        // A referral code can only be applied after a payment method is chosen. The button label
        // doubles as its state: when it reads remove, a tap clears the field and switches the
        // label back to apply, and otherwise the entered code is sent for validation.
        binding.btnRedeemReferral.setOnClickListener {
            if (dataPaymentMethod != null) {
                if (binding.btnRedeemReferral.text.toString() == getString(R.string.remove)) {
                    binding.etReferralCode.setText("")
                    binding.btnRedeemReferral.text = getString(R.string.apply)
                } else {
                    viewModel.validateReferralCode(binding.etReferralCode.text.toString())
                }
            } else {
                Snackbar.make(
                    binding.root, getString(R.string.choose_payment_method),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        binding.ivInfo.setOnClickListener {
            showBalloonInfo()
        }
        // detailShown tracks the toggle: open rotates the arrow to 270 and shows the detail block,
        // and closed rotates it to 90 and hides the block.
        binding.clDetailPayment.setOnClickListener {
            if (!detailShown) {
                binding.ivArrow.rotation = 270f
                binding.clDetail.visible()
                detailShown = true
            } else {
                binding.ivArrow.rotation = 90f
                detailShown = false
                binding.clDetail.gone()
            }
        }
    }

    private fun showBalloonInfo() {
        val builder = SpannableStringBuilder()
        val textContent = SpannableString(getString(R.string.referral_tooltip_content))
        // Bolds the 12 characters that start 43 from the end of the tooltip text, so that text
        // must be at least 43 characters long or setSpan throws.
        textContent.setSpan(
            StyleSpan(Typeface.BOLD),
            textContent.length - 43,
            textContent.length - 31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The trailing label is red, bold and aligned to the opposite edge. Because
        // setDismissWhenClicked is on, a tap anywhere on the balloon closes it.
        val textClose = SpannableString("\n\nTutup")
        textClose.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_EA001E)),
            0,
            textClose.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textClose.setSpan(StyleSpan(Typeface.BOLD), 0, textClose.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textClose.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, textClose.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(textContent)
        builder.append(textClose)

        val balloonBuilder = Balloon.Builder(requireContext())
        val balloon = balloonBuilder
            .setCornerRadius(10f)
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setMarginLeft(resources.getDimension(R.dimen._18sdp).toInt())
            .setMarginRight(resources.getDimension(R.dimen._10sdp).toInt())
            .setPadding(resources.getDimension(R.dimen._6sdp).toInt())
            .setElevation(7)
            .setArrowPosition(0.245f)
            .setTextGravity(Gravity.START)
            .setText(builder)
            .setDismissWhenClicked(true)
            .setLifecycleOwner(balloonBuilder.lifecycleOwner)
            .build()
        binding.tvReferralTitle.showAlignTop(balloon)
    }

    internal fun hideKeyboard() {
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When the view has already been destroyed, a null token is passed.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Each word is searched for starting one past the previous match, so the words have to appear
     * in the given order. For a text such as "Baca Syarat dan Ketentuan", "Syarat" starts at 5 and
     * "Ketentuan" at 16. A word that is not found gives index -1, and setSpan then throws.
     */
    private fun makeLinks(textView: TextView, links: List<String>) {
        val spannableString = SpannableString(textView.text)
        var startIndexOfLink = -1
        for (link in links) {
            val clickableSpan = ForegroundColorSpan(Color.RED)
            val boldSpan = StyleSpan(Typeface.BOLD)

            startIndexOfLink = textView.text.toString().indexOf(link, startIndexOfLink + 1)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                boldSpan, startIndexOfLink, startIndexOfLink + link.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Declared last but read only inside the pay click handler, so it is resolved long after
     * construction.
     */
    private val userData: UserData by inject()
}
