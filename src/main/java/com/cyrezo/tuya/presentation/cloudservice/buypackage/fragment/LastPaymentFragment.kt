/*
 * Shows a pending virtual-account payment for a cloud-service invoice and lets the user copy the
 * payment code, check the payment status or cancel the transaction. Arguments are read once in
 * onCreate. The view is then set up, four collectors are started on the view model's UI-state
 * flows, and the invoice detail is requested. When the invoice detail arrives it fills the header,
 * expiry date, countdown and bank logo, then requests the bank's payment tutorial. The status
 * check and cancel actions report back through their own flows, which open a bottom-sheet dialog
 * or leave the screen depending on the entry flags.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatusInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataTutorial
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.BANK_IMAGE
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentLastPaymentBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.PaymentTutorialAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CancelTrxUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.DetailInvoiceUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.PaymentStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.TutorialUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.LastPaymentViewModel
import com.cyrezo.tuya.presentation.cloudservice.transactionhistory.TransactionHistoryFragment
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LastPaymentFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLastPaymentBinding
    /**
     * Shown as the copyable payment code and also handed to the tutorial adapter together with
     * each tutorial list.
     */
    private var paymentNumber = ""
    /**
     * While null, fetchData, the status check and the cancel action all do nothing, because each
     * is wrapped in a let.
     */
    private var invoiceNumber: String? = null
    /**
     * Holds at most one running countdown, because countDown cancels the previous timer before
     * creating a new one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Decides where a successful cancellation leads: true pops this destination, false finishes
     * the whole activity.
     */
    var fromInvoiceList = false
    /**
     * Created in initViews and used only as the loading pop-up for the payment-status check.
     */
    lateinit var popUpDialog: AlertDialog
    private var fromDetailInvoice = false
    private var fromNotification = false
    val viewModel: LastPaymentViewModel by viewModel()
    private val userData: UserData by inject()
    private val formatter: StringFormatter by inject()
    private val dateHelper: DateHelper by inject()

    /**
     * Bundle.getLong returns 0 for a missing key, so this stays null only when the fragment has no
     * arguments at all.
     */
    private var period: Long? = null

    /**
     * Built on first use, which is the first cancel loading state, so the fragment must be
     * attached by then for requireContext to succeed.
     */
    val loadingDialog: LoadingDialog by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        LoadingDialog(requireContext())
    }

    /**
     * Created with the fragment, not the view, so it outlives view recreation; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter = PaymentTutorialAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All entry flags and identifiers come from navigation arguments; without arguments every
        // flag keeps its false or empty default.
        arguments?.let {
            fromInvoiceList = it.getBoolean("isFromInvoiceList", false)
            invoiceNumber = it.getString("invoiceNumber")
            paymentNumber = it.getString("paymentNumber", "")
            fromDetailInvoice = it.getBoolean("fromDetailInvoice", false)
            fromNotification = it.getBoolean("fromNotification", false)
            period = it.getLong("activeDaysPeriod")
        }

        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override
                fun handleOnBackPressed() {
                    // Disabling the callback before re-dispatching lets the activity's back
                    // dispatcher fall through to the next handler instead of calling this one
                    // again.
                    if (fromDetailInvoice || fromNotification) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    } else {
                        // Any other entry point always sends back presses to the benefit screen
                        // rather than the previous destination.
                        findNavController().navigate(R.id.action_lastPaymentFragment_to_benefitCloudServiceFragment)
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLastPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViews must run before initObserver, because the payment-status collector uses
     * popUpDialog, which is lateinit. fetchData runs last so the invoice collector is already
     * active when the request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
        fetchData()
    }

    private fun fetchData() {
        invoiceNumber?.let { invoice ->
            viewModel.getDetailInvoice(userData.msisdn, invoice)
        }
    }

    private fun initViews() {
        val uiUtils = UiUtils()
        // An empty message is passed, so the pop-up only signals that work is in progress.
        popUpDialog = uiUtils.initPopUpLoading(requireContext(), "")

        // The manual status check is offered only when the screen was not opened from an invoice
        // detail.
        if (fromDetailInvoice) {
            binding.btnCheckStatusPayment.gone()
        } else {
            binding.btnCheckStatusPayment.visible()
        }

        binding.toolbarPayment.navigationIcon = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_arrow_back
        )
        // Mirrors the back-press branching, but pops the back stack directly instead of
        // re-dispatching a back event.
        binding.toolbarPayment.setNavigationOnClickListener {
            if (fromDetailInvoice || fromNotification) {
                findNavController().popBackStack()
            } else {
                findNavController().navigate(R.id.action_lastPaymentFragment_to_benefitCloudServiceFragment)
            }

        }
        binding.tvPaymentCode.text = paymentNumber

        binding.rvPaymentTutorial.adapter = adapter
        binding.rvPaymentTutorial.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Copies the displayed text of tvPaymentCode, which initViews set from paymentNumber,
        // under the clip label "payment code".
        binding.ivCopy.setOnClickListener {
            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip =
                ClipData.newPlainText("payment code", binding.tvPaymentCode.text.toString())
            // The safe cast and safe call skip copying if the clipboard service is unavailable;
            // the toast is shown in either case.
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                "Kode pembayaran berhasil di salin",
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.btnCheckStatusPayment.setOnClickListener {
            invoiceNumber?.let { invoice ->
                viewModel.checkPaymentStatus(userData.msisdn, invoice)
            }
        }

        // Opens only a confirmation sheet. The cancellation request is sent from that sheet's
        // action button.
        binding.tvCancelTransaction.setOnClickListener {
            showDialogStatus(null, true)
        }
    }

    private fun initObserver() {
        // Four child coroutines collect in parallel. repeatOnLifecycle stops each collection when
        // the view drops below STARTED and restarts it on return, so the latest state may be
        // handled again after the user comes back.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED
                ) {
                    viewModel.tutorialUiState
                        .collect { tutorialUiState ->
                            when (tutorialUiState) {
                                is TutorialUiState.ShowLoading -> {

                                }
                                is TutorialUiState.ShowTutorial -> {
                                    showPaymentTutorial(tutorialUiState.data)
                                }
                                is TutorialUiState.CommonError -> {
                                    showSnackBar(tutorialUiState.errorMessage)
                                }
                            }
                        }
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED
                ) {
                    viewModel.invoiceUiState
                        .collect { detailInvoiceUiState ->
                            when (detailInvoiceUiState) {
                                is DetailInvoiceUiState.ShowLoading -> {

                                }
                                is DetailInvoiceUiState.ShowDetailInvoice -> {
                                    showDetailInvoice(detailInvoiceUiState.data)
                                    // Lower-casing with Locale.ROOT keeps the logo file name and
                                    // the tutorial key independent of the device language.
                                    val bank =
                                        detailInvoiceUiState.data.paymentMethod.channelName?.lowercase(
                                            Locale.ROOT
                                        )
                                    // Mandiri uses an alternate logo file with a "2" suffix
                                    val bankImage: String =
                                        if (bank.equals("mandiri", ignoreCase = true)) {
                                            // For example, channel name "Mandiri" gives BANK_IMAGE
                                            // + "mandiri2.png", while "BCA" takes the other branch
                                            // and gives BANK_IMAGE + "bca.png".
                                            BANK_IMAGE + "${
                                                detailInvoiceUiState.data.paymentMethod.channelName?.lowercase(
                                                    Locale.ROOT
                                                )
                                            }" + "2" + ".png"
                                        } else {
                                            BANK_IMAGE + "${
                                                detailInvoiceUiState.data.paymentMethod.channelName?.lowercase(
                                                    Locale.ROOT
                                                )
                                            }" + ".png"
                                        }
                                    binding.toolbarPayment.title =
                                        detailInvoiceUiState.data.paymentMethod.channelName + " Virtual Account"
                                    Glide.with(requireContext()).load(bankImage)
                                        .into(binding.ivBank)
                                    // The tutorial is requested only after the invoice detail
                                    // arrives, because its key is the bank name taken from that
                                    // detail.
                                    viewModel.getPaymentTutorial(
                                        bank?.lowercase(Locale.ROOT) ?: ""
                                    )
                                }
                                is DetailInvoiceUiState.CommonError -> {
                                    showSnackBar(detailInvoiceUiState.errorMessage)
                                }
                            }

                        }
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED
                ) {
                    viewModel.paymentStatusUiState
                        .collect { paymentStatusUi ->
                            when (paymentStatusUi) {
                                is PaymentStatusUiState.ShowLoading -> {
                                    // Holds this collector for 2000 ms after showing the pop-up,
                                    // so the pop-up stays up at least that long before the result
                                    // state is handled.
                                    popUpDialog.show()
                                    delay(2000)
                                }
                                is PaymentStatusUiState.ShowPaymentStatus -> {
                                    popUpDialog.dismiss()
                                    // A status result always opens the sheet in status mode, where
                                    // UNPAID and every other value lead to different actions.
                                    showDialogStatus(paymentStatusUi.data, false)
                                }
                                is PaymentStatusUiState.CommonError -> {
                                    popUpDialog.dismiss()
                                    showSnackBar(paymentStatusUi.errorMessage)
                                }
                            }
                        }
                }
            }

            launch {
                viewLifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED
                ) {
                    viewModel.cancelTrxUiState
                        .collect { cancelTrxUiState ->
                            when (cancelTrxUiState) {
                                is CancelTrxUiState.ShowLoading -> {
                                    loadingDialog.show()
                                }
                                is CancelTrxUiState.ShowCancelData -> {
                                    showSnackBar("Transaksi berhasil dibatalkan")
                                    loadingDialog.dismiss()
                                    // The companion flag on TransactionHistoryFragment is set
                                    // before leaving, so it is in place whichever branch below
                                    // runs.
                                    TransactionHistoryFragment.fromCancelTrx = true
                                    if (fromInvoiceList) {
                                        findNavController().popBackStack()
                                    } else {
                                        requireActivity().finish()
                                    }
                                }
                                is CancelTrxUiState.CommonError -> {
                                    loadingDialog.dismiss()
                                    showSnackBar(cancelTrxUiState.errorMessage)
                                }
                            }
                        }

                }
            }
        }
    }

    fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Builds one of two sheets. With isCancelTrx true, data is ignored and a cancel confirmation
     * is shown. Otherwise only the exact status "UNPAID" shows the pending layout; any other
     * value, including null data or a null status, shows the success layout and calls trackEvent.
     */
    fun showDialogStatus(data: DataStatusInvoice?, isCancelTrx: Boolean) {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        // The sheet is forced to open fully expanded instead of peeking.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Inflated without a parent because setContentView attaches the view later.
        val view = layoutInflater.inflate(R.layout.dialog_payment_status, null, false)
        val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
        val tvStatusTitle = view.findViewById<TextView>(R.id.tv_status_title)
        val tvStatusDesc = view.findViewById<TextView>(R.id.tv_status_desc)
        val btnAction = view.findViewById<AppCompatButton>(R.id.btn_action)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel_trx)

        if (isCancelTrx) {
            ivStatus.setImageResource(R.drawable.ic_question)
            tvStatusTitle.text = getString(R.string.question_cancel_trx)
            tvStatusDesc.text = getString(R.string.cancel_confirmation)
            btnAction.text = getString(R.string.cancel_trx)
            tvCancel.visible()
        } else {
            // The secondary dismiss link is only offered in the cancel confirmation.
            tvCancel.gone()
            when (data?.paymentDetail?.status) {
                "UNPAID" -> {
                    ivStatus.setImageResource(R.drawable.ic_done)
                    tvStatusTitle.text = getString(R.string.make_payment)
                    tvStatusDesc.text = getString(R.string.desc_uncomplete_payment)
                    btnAction.text = getString(R.string.check_payment_history)
                }
                else -> {
                    ivStatus.setImageResource(R.drawable.ic_success)
                    tvStatusTitle.text = getString(R.string.congratulation_payment_success)
                    tvStatusDesc.text = getString(R.string.cloud_service_activated)
                    btnAction.text = getString(R.string.okay)
                    viewModel.trackEvent(data)
                }
            }
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // In cancel mode this sends the request, and its outcome comes back through
        // cancelTrxUiState. In status mode, UNPAID leads to transaction history and any other
        // status finishes the activity. The sheet is dismissed after each branch.
        btnAction.setOnClickListener {
            if (isCancelTrx) {
                invoiceNumber?.let { invoice ->
                    viewModel.cancelTransaction(userData.msisdn, invoice)
                }
            } else {
                if (data?.paymentDetail?.status == "UNPAID") {
                    // Coming from a notification, there may be no navigation graph path to
                    // history, so a new CloudActivationActivity is started with the package and
                    // device details.
                    if (fromNotification) {
                        val bundle = Bundle().apply {
                            putString("packageName", data?.productDetail?.name)
                            // A null period is sent as 0.
                            putLong("period", period ?: 0L)
                            putString("deviceName", data?.deviceName)
                            putString("deviceId", data?.deviceSerial)
                            putString("brand", data?.productDetail?.brand)
                            // The tab value "historyTrx" is passed so the started activity can
                            // open its history tab.
                            putString("tabNavigation", "historyTrx")
                        }
                        val intent = Intent(Intent(requireContext(), CloudActivationActivity::class.java))
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        findNavController().navigate(R.id.action_lastPaymentFragment_to_transactionHistoryFragment)
                    }
                } else {
                    // The companion flag on NewTuyaSmartCameraActivity is set before finishing,
                    // after a successful payment.
                    NewTuyaSmartCameraActivity.refreshBanner = true
                    requireActivity().finish()
                }
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showPaymentTutorial(data: List<DataTutorial?>) {
        // Null tutorial entries are dropped, and the payment code is passed along with the list.
        adapter.setData(data.filterNotNull(), paymentNumber)
    }

    fun showDetailInvoice(data: DataDetailInvoice) {
        formatExpiredDate(data.expiredAt)
        // Seconds are converted to milliseconds for CountDownTimer; for example, 3600 becomes
        // 3,600,000 ms, which starts at 01:00:00.
        countDown(data.expireInSecond.toLong() * 1000)
        binding.tvServiceName.text = "Beli ${data.productDetail.name}"
        binding.tvProductPpn.text =
            "Aktif selama ${data.productDetail.metadata?.duration} hari ditambah PPN 11%"
        // The amount is shown through the injected formatter's toIDR.
        binding.tvTotalAmount.text = formatter.toIDR(data.totalPrice)
    }

    /**
     * The expiry string is parsed as UTC and rendered in the device's current offset. For example,
     * 17:00 UTC under GMT+07:00 shows as 00:00 on the next day, followed by WIB. Offsets other
     * than the three listed get no zone label.
     */
    private fun formatExpiredDate(expiredDate: String) {
        val readDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        readDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val convertedDate: Date = readDateFormat.parse(expiredDate)
        var timeZoneText = ""

        // Indonesian time zone abbreviation for the device offset
        when (dateHelper.getCurrentTimezoneOffset()) {
            "GMT+07:00" -> timeZoneText = "WIB"
            "GMT+08:00" -> timeZoneText = "WITA"
            "GMT+09:00" -> timeZoneText = "WIT"
        }

        // The Indonesian locale gives Indonesian day and month names, and the embedded newline
        // puts the time on its own line.
        val readableInvoiceFormat = SimpleDateFormat("EEEE, dd MMMM yyyy \nHH:mm", Locale("id", "ID"))
        // The offset string, such as "GMT+07:00", is a custom zone ID that TimeZone.getTimeZone
        // accepts directly.
        readableInvoiceFormat.timeZone = TimeZone.getTimeZone(dateHelper.getCurrentTimezoneOffset())
        binding.tvExpiredDate.text = readableInvoiceFormat.format(convertedDate) + " " + timeZoneText
    }

    private fun countDown(time: Long) {
        timer?.cancel()
        // Ticks every 1000 ms. The first tick fires immediately, so the label updates as soon as
        // the invoice is shown.
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millis: Long) {
                // Hours are not wrapped at 24: 90,000 s shows 25:00:00. For example, 3,725,000 ms
                // gives 3725 s, which shows as 01:02:05.
                val hours = (millis / 1000) / 3600
                val minutes = ((millis / 1000) % 3600) / 60
                val seconds = (millis / 1000) % 60
                val countDown = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                binding.tvTimer.text = countDown
            }

            override
            fun onFinish() {

            }
        }
        timer?.start()
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the destroyed RecyclerView be released, since the adapter
        // itself lives on with the fragment.
        binding.rvPaymentTutorial.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is stopped only when the fragment itself is destroyed.
        timer?.cancel()
    }

}
