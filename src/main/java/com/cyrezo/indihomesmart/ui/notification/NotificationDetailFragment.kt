/*
 * Shows one notification message passed in the arguments as a MessageDataModel, and turns an
 * invoice-related message into a payment summary. initViews reads the message and parses the
 * `invoiceNumber`, `changePackage` and `status` query parameters from its link. With an invoice
 * number it asks NotificationDetailViewModel for the invoice detail; otherwise it renders the
 * plain text, link and image at once. Separate observer classes receive this fragment and drive it
 * through its internal members, such as showDetailInvoice, showDialogStatus and the loading
 * dialogs, so initViews runs before initObserver. The `status` value, kept as a field, picks the
 * layout, the history button's action and which HTML path is used.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudStatus
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatusInvoice
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.BANK_IMAGE
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentNotificationDetailBinding
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen state lives in plain fields filled by initViews and read later by showDetailInvoice and
 * the button listeners, so nothing here survives without the arguments being passed again.
 */
class NotificationDetailFragment : Fragment() {

    /**
     * Lazy, so the same binding and root view are handed back by every onCreateView call on this
     * fragment instance.
     */
    internal val viewBinding: FragmentNotificationDetailBinding by lazy {
        FragmentNotificationDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Assigned in initViews, so it must not be touched before onViewCreated has run.
     */
    internal lateinit var popUpDialog: AlertDialog
    internal val viewModel: NotificationDetailViewModel by viewModel()
    /**
     * Null means the message has no invoice, which selects the plain-message rendering in
     * initViews; an empty string still counts as an invoice.
     */
    private var invoiceNumber: String? = null
    private var changePackage = false
    /**
     * Only assigned when the argument is present; showDetailInvoice and the copy listener read it,
     * so a missing argument leaves it uninitialized.
     */
    private lateinit var messageData: MessageDataModel
    internal var detailInvoice: DataDetailInvoice? = null
    internal var cloudStatus: CloudStatus? = null
    internal var activeDaysPeriod = 0L
    /**
     * Query value of the link's `status` parameter; an empty string matches no branch in
     * showDetailInvoice, so the views keep their layout defaults.
     */
    private var status = ""

    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val userData: UserData by inject()
    private val stringFormatter: StringFormatter by inject()

    /**
     * Returns the root of the lazily inflated binding and ignores the supplied inflater.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    /**
     * Does nothing past the back button and popup when the `EXTRA_MESSAGE_MODEL` argument is
     * absent.
     */
    private fun initViews() {
        popUpDialog = UiUtils().initPopUpLoading(requireContext(), "")

        viewBinding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        val messageDataModel =
            arguments?.getParcelable<MessageDataModel>("EXTRA_MESSAGE_MODEL")
        messageDataModel?.let { message ->
            messageData = message
            viewModel.setMessageData(message)
            viewBinding.title.text = message.title
            viewBinding.title.ellipsize = TextUtils.TruncateAt.END
            viewBinding.title.maxLines = 1

            viewBinding.date.text = message.date
            viewBinding.time.text = message.time
            if (message.date.isEmpty()) {
                viewBinding.date.visibility = View.GONE
            }
            if (message.time.isEmpty()) {
                viewBinding.time.visibility = View.GONE
            }

            // An explicit invoice number wins. Failing that, a link containing `invoiceNumber`
            // supplies it; if the parameter has no value the result is "", which is non-null and
            // still triggers the invoice request below.
            invoiceNumber =
                if (message.invoiceNumber != null && message.invoiceNumber != "") {
                    message.invoiceNumber
                } else {
                    if (message.link.isNotEmpty() && message.link.contains("invoiceNumber")) {
                        Uri.parse(message.link).getQueryParameter("invoiceNumber") ?: ""
                    } else {
                        null
                    }
                }

            // The match is case-insensitive here, but the query lookup is not. A missing parameter
            // becomes the string "null", which `toBoolean()` turns into false.
            if (message.link.contains("changePackage", true)) {
                changePackage = Uri.parse(message.link).getQueryParameter("changePackage")
                    .toString().toBoolean()
            }

            // This is a plain substring test, so any link containing "status" anywhere is parsed;
            // when the parameter is absent the status becomes "".
            if (message.link.isNotEmpty() && message.link.contains("status")) {
                status = Uri.parse(message.link).getQueryParameter("status") ?: ""
                if (status == "pending") {
                    viewBinding.btnCheckHistory.setText(R.string.check_payment_status)
                }
            }

            // The invoice branch defers all body rendering until the invoice detail arrives. The
            // else branch renders immediately from the message alone.
            if (invoiceNumber != null) {
                viewModel.getInvoiceDetail(userData.msisdn, invoiceNumber ?: "")
            } else {
                viewBinding.clPaymentPending.gone()
                viewBinding.clDetailVoucher.gone()
                if (!message.link.isNullOrEmpty()) {
                    viewBinding.tvHyperLink.visible()
                    viewBinding.tvHyperLink.text = messageData.link
                } else {
                    viewBinding.tvHyperLink.gone()
                }

                if (!messageData.imageUrl.isNullOrEmpty()) {
                    viewBinding.ivDetailNotif.visible()
                    Glide.with(requireContext()).load(messageData.imageUrl).into(viewBinding.ivDetailNotif)
                } else {
                    viewBinding.ivDetailNotif.gone()
                }
                viewBinding.description.text = messageData.message
                // Messages holding an anchor or list item are parsed as HTML so their links become
                // clickable spans; all other text only gets bare web URLs auto-linked.
                if (messageData.message.contains("</a>") || messageData.message.contains("<li>")) {
                    setTextViewHTML(
                        viewBinding.description,
                        messageData.message
                    )
                } else {
                    Linkify.addLinks(viewBinding.description, Linkify.WEB_URLS)
                }
                viewBinding.description.visible()
            }

            viewBinding.copyButton.setOnClickListener {
                copyMessage(message.message)
            }

            viewBinding.deleteMessageButton.setOnClickListener {
                viewBinding.messageActionViewAnimator.displayedChild = 1
            }

            viewBinding.cancelButton.setOnClickListener {
                viewBinding.messageActionViewAnimator.displayedChild = 0
            }

            // The delete button is only reachable after the animator has switched to child 1
            // through deleteMessageButton; child 0 holds the normal actions.
            viewBinding.deleteButton.setOnClickListener {
                viewModel.deleteMessage(message.id)
            }
        }
    }

    private fun initObserver() {
        // Each flow is collected in its own child coroutine so that one suspended collect does not
        // block the others.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { NotificationLifecycleObserver(this@NotificationDetailFragment).observe() }
            launch { InvoiceUiStateObserver(this@NotificationDetailFragment).observe() }
            launch { CloudStatusObserver(this@NotificationDetailFragment).observe() }
            launch { PaymentStatusObserver(this@NotificationDetailFragment).observe() }
        }
    }

    /**
     * Suspends for as long as NotificationUiStateObserver keeps observing, so callers should run
     * it in its own coroutine.
     */
    internal suspend fun renderNotificationState() {
        NotificationUiStateObserver(this).observe()
    }

    /**
     * The `cloudStatus` parameter shadows the field of the same name. Statuses outside the four
     * groups below leave every view unchanged.
     */
    internal fun showDetailInvoice(data: DataDetailInvoice, cloudStatus: CloudStatus?) {
        // Onprocess and complete show the receipt panel; the history button opens the invoice
        // detail screen because status is not "pending".
        if (status == "onprocess" || status == "complete") {
            initButtonCheckHistoryTrx()
            // Postpaid product types have no active period or expiry, so those four views are
            // hidden rather than filled.
            if (data.productDetail.type?.contains("postpaid") == true) {
                viewBinding.tvActivePeriodLbl.gone()
                viewBinding.tvDateAvailableLbl.gone()
                viewBinding.tvDateAvailableValue.gone()
                viewBinding.tvActivePeriodValue.gone()
            } else {
                viewBinding.tvActivePeriodValue.text =
                    "${data.productDetail.metadata?.duration} Hari"
            }

            // For a package change the original message text is shown as HTML instead of the fixed
            // success string; its links are not made clickable here.
            if (changePackage) {
                viewBinding.description.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(messageData.message, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(messageData.message)
                }
            } else if (data.paymentMethod.channelName == "VOUCHER") {
                viewBinding.description.text =
                    getString(R.string.success_redeem_voucheer_desc)
            } else {
                viewBinding.description.text =
                    getString(R.string.success_payment_desc)
            }

            if (data.paymentMethod.channelName == "VOUCHER") {
                viewBinding.tvVoucherCodeLbl.text = getString(R.string.voucher_code)
                viewBinding.tvVoucherCodeValue.text = data.paymentMethod.channelCode
            } else { // Handle VA
                viewBinding.tvVoucherCodeLbl.text = getString(R.string.payment_method)
                // Postpaid cloud accounts show the raw channel name. Everyone else gets a "Virtual
                // Account " prefix, e.g. channel "BNI" gives "Virtual Account BNI".
                if (cloudStatus != null && cloudStatus.postpaid) {
                    viewBinding.tvVoucherCodeValue.text = data.paymentMethod.channelName
                } else {
                    viewBinding.tvVoucherCodeValue.text =
                        "Virtual Account ${data.paymentMethod.channelName}"
                }
            }
            viewBinding.clPaymentPending.gone()
            viewBinding.link.gone()
            viewBinding.clDetailVoucher.visible()
            viewBinding.description.visible()
            viewBinding.tvPackageTypeValue.text = data.productDetail.name
            // Keeps only the text before the first comma; a value with no comma is shown whole,
            // and null clears the view.
            viewBinding.tvDateAvailableValue.text = data.productDetail.expiredAt?.substringBefore(",")
            viewBinding.tvCameraNameValue.text = data.deviceName
            viewBinding.tvDeviceIdValue.text = data.deviceSerial
        } else if (status == "canceled" || status == "expired" || status == "isolir" || status == "fail") {
            viewBinding.clPaymentPending.gone()
            viewBinding.clDetailVoucher.gone()
            viewBinding.link.gone()
            viewBinding.description.text = messageData.message
            viewBinding.description.visible()
            if (messageData.message.contains("</a>") || messageData.message.contains("<li>")) {
                setTextViewHTML(
                    viewBinding.description,
                    messageData.message
                )
            }
        } else if (status == "pending") {
            initButtonCheckHistoryTrx()
            viewBinding.clPaymentPending.visible()
            viewBinding.clDetailVoucher.gone()
            viewBinding.link.gone()
            viewBinding.description.text = getString(R.string.pay_immediately)
            viewBinding.description.visible()
            viewBinding.ivCopy.setOnClickListener {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("payment code", viewBinding.tvPaymentCode.text.toString())
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    R.string.success_copy_payment_code,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Mandiri alone uses the "2.png" variant. For example, "Mandiri" gives BANK_IMAGE +
            // "mandiri2.png" and "BCA" gives BANK_IMAGE + "bca.png".
            val imageBankUrl = if (data.paymentMethod.channelName?.lowercase()
                    .equals("mandiri", true)
            ) {
                BANK_IMAGE + data.paymentMethod.channelName?.lowercase() + "2.png"
            } else {
                BANK_IMAGE + data.paymentMethod.channelName?.lowercase() + ".png"
            }

            Glide.with(requireContext()).load(imageBankUrl).into(viewBinding.ivBank)
            viewBinding.tvPaymentCode.text = data.paymentNumber
            viewBinding.tvPackageTypeValue2.text = data.productDetail.name
            viewBinding.tvActivePeriodValue2.text =
                "${data.productDetail.metadata?.duration} Hari"

            // A null price counts as 0. A null discount also ends up as 0; it enters the branch
            // below but leaves the price unchanged.
            var price = data.productDetail.price ?: 0
            val discount = data.productDetail.discount ?: 0
            if (data.productDetail.discount != 0) {
                // Discount is a percentage: price 100000 with discount 10 gives 100000 - 0.1 ×
                // 100000 = 90000, and the conversion to Int truncates any fraction.
                price = (price - (discount / 100.toFloat()) * price).toInt()
            }
            // Computed on the discounted price and truncated: 90000 × 0.11 gives 9900. The total
            // shown below comes from the server's totalPrice, not from these figures.
            val ppn = (price * 0.11.toFloat()).toInt()
            viewBinding.tvPriceValue.text = stringFormatter.toIDR(price)
            viewBinding.tvPpnValue.text = stringFormatter.toIDR(ppn)
            viewBinding.tvBankAdminValue.text = stringFormatter.toIDR(data.paymentDetail.fee)
            viewBinding.tvTotalPaymentValue.text = stringFormatter.toIDR(data.totalPrice)
        } else if (status == "reminder-cloud" || status == "deactive-cloud") {
            viewBinding.clPaymentPending.gone()
            viewBinding.clDetailVoucher.gone()
            viewBinding.description.text = messageData.message
            if (messageData.message.contains("</a>") || messageData.message.contains("<li>")) {
                setTextViewHTML(
                    viewBinding.description,
                    messageData.message
                )
            }
            viewBinding.description.visible()
        }
    }

    /**
     * The click listener reads `status` at click time, so the action always follows the status
     * parsed in initViews.
     */
    private fun initButtonCheckHistoryTrx() {
        viewBinding.btnCheckHistory.visible()
        viewBinding.btnCheckHistory.setOnClickListener {
            if (status == "pending") {
                // An absent invoice number is sent as an empty string.
                viewModel.checkPaymentStatus(userData.msisdn, invoiceNumber ?: "")
            } else {
                gotoDetailInvoice()
            }
        }
    }

    /**
     * Passes the invoice number, possibly null, under the "invoiceNumber" key to the invoice
     * detail destination.
     */
    private fun gotoDetailInvoice() {
        findNavController().navigate(
            R.id.action_notificationDetailFragment_to_detailInvoiceFragment2,
            bundleOf(
                "invoiceNumber" to invoiceNumber,
            )
        )
    }

    private fun copyMessage(message: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("IHSmartMessage", message)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "message copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a fresh bottom sheet on every call. The payment status is compared
     * case-insensitively, and a null or unrecognized status falls through to the cancelled layout.
     */
    internal fun showDialogStatus(data: DataStatusInvoice?) {
        var btnTrx: AppCompatButton
        var tvCancelTrx: TextView
        var tvStatusTitle: TextView
        var tvStatusDesc: TextView
        var ivStatus: ImageView

        val dialog =
            BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.run {
            // Forces the sheet fully open so the whole status layout is visible without dragging.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setContentView(
            layoutInflater.inflate(
                R.layout.dialog_payment_status, null, false
            ).also { view ->
                tvCancelTrx = view.findViewById(R.id.tv_cancel_trx)
                btnTrx = view.findViewById(R.id.btn_action)
                tvStatusTitle = view.findViewById(R.id.tv_status_title)
                tvStatusDesc = view.findViewById(R.id.tv_status_desc)
                ivStatus = view.findViewById(R.id.iv_status)
                // The cancel link is hidden for every status, so its dismiss listener below is
                // unreachable unless something shows it again.
                tvCancelTrx.gone()
                if ("UNPAID".equals(data?.paymentStatus, true)) {
                    ivStatus.setImageResource(R.drawable.ic_done)
                    tvStatusTitle.text = getString(R.string.make_payment)
                    tvStatusDesc.text = getString(R.string.desc_uncomplete_payment)
                    btnTrx.text = getString(R.string.okay)
                } else if ("PAID".equals(data?.paymentStatus, true)) {
                    ivStatus.setImageResource(R.drawable.ic_success)
                    tvStatusTitle.text = getString(R.string.congratulation_payment_success)
                    tvStatusDesc.text = getString(R.string.cloud_service_activated)
                    btnTrx.text = getString(R.string.see_streaming_video)
                } else if ("EXPIRED".equals(data?.paymentStatus, true)) {
                    ivStatus.setImageResource(R.drawable.ic_failed)
                    tvStatusTitle.text = getString(R.string.payment_expired)
                    // The `{PACKAGE}` placeholder is replaced with the product name, or with an
                    // empty string when the name is missing.
                    tvStatusDesc.text = getString(R.string.payment_expired_desc).replace("{PACKAGE}", data?.productDetail?.name ?: "")
                    btnTrx.text = getString(R.string.okay)
                } else {
                    ivStatus.setImageResource(R.drawable.ic_failed)
                    tvStatusTitle.text = getString(R.string.payment_cancelled)
                    tvStatusDesc.text = getString(R.string.payment_cancelled_desc).replace("{PACKAGE}", data?.productDetail?.name ?: "")
                    btnTrx.text = getString(R.string.okay)
                }

                tvCancelTrx.setOnClickListener {
                    dialog.dismiss()
                }

                // Only a paid status opens the camera screen, passing the device serial, brand and
                // name; every status then closes the sheet.
                btnTrx.setOnClickListener {
                    if ("PAID".equals(data?.paymentStatus, true)) {
                        val intent = Intent(requireContext(), NewTuyaSmartCameraActivity::class.java)
                        intent.putExtras(bundleOf(
                            "deviceId" to data?.deviceSerial,
                            "brand" to data?.productDetail?.brand,
                            "deviceName" to data?.deviceName
                        ))
                        startActivity(intent)
                    }
                    dialog.dismiss()
                }
            }
        )
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags. The link comes from
     * the whole text, not from the span's own URL, so every span in one message opens the same
     * target. A click on a non-web link does nothing.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val strURL = strBuilder.toString()
        val link = stringFormatter.extractLink(strURL)
        val webLink = stringFormatter.isWebLink(link)

        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)

        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Web links open in the browser
                if (webLink) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
        }

        // The new span is added before the old one is removed because the start, end and flags
        // were read from the old span.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Parses the HTML with compact mode on API 24+ and the legacy parser below, then rewires each
     * anchor through makeLinkClickable.
     */
    private fun setTextViewHTML(text: TextView, html: String) {
        val sequence: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }

        // A mutable copy is needed because spans are swapped in place while iterating over the
        // array taken from it.
        val strBuilder = SpannableStringBuilder(sequence)
        val urls =
            strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }

        text.text = strBuilder
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // links would render but not respond.
        text.movementMethod = LinkMovementMethod.getInstance()
    }
}
