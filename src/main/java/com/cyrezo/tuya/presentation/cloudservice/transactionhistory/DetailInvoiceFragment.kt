/*
 * Shows one cloud-service invoice, loaded by invoice number from the fragment arguments. Once the
 * view exists, the fragment starts collecting two view-model flows and then requests the invoice.
 * An invoice result triggers a cloud-status request for the invoice's device serial. The screen
 * renders only when that status arrives, combining both results. Back navigation and the action
 * button leave a tab hint in a static field on CloudActivationActivity before going back.
 */
package com.cyrezo.tuya.presentation.cloudservice.transactionhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.invisible
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentDetailInvoiceBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import com.cyrezo.indihomesmart.common.R as CommonR

class DetailInvoiceFragment : Fragment() {
    private val userData: UserData by inject()
    private val dateHelper: DateHelper by inject()
    private val formatter: StringFormatter by inject()
    /**
     * Set in onCreate from the "invoiceNumber" argument, and stays empty when the argument or key
     * is missing.
     */
    private var invoiceNumber: String = ""

    private lateinit var binding: FragmentDetailInvoiceBinding
    private val viewModel: DetailInvoiceViewModel by viewModel()

    /**
     * Assigned only when an invoice state arrives, so it is read by the button handler and the
     * cloud-status collector only after that.
     */
    private lateinit var detailInvoice: DataDetailInvoice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            invoiceNumber = it.getString("invoiceNumber") ?: ""
        }

        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CloudActivationActivity.tabNavigation = "historyTrx"
                // Disabling the callback before re-dispatching lets the back press fall through to
                // the next handler instead of re-entering this one.
                isEnabled = false
                activity?.onBackPressed()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailInvoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initObserver()
        // The collectors are launched before the request is made.
        fetchData()
    }

    private fun initViews() = with(binding) {
        toolbarTrx.navigationIcon = ContextCompat.getDrawable(requireContext(), CommonR.drawable.ic_arrow_back)
        toolbarTrx.setNavigationOnClickListener {
            CloudActivationActivity.tabNavigation = "historyTrx"
            findNavController().popBackStack()
        }

        binding.btnBuyPackage.setOnClickListener {
            // A pending invoice goes on to payment with both numbers and a flag marking the
            // origin; any other status sends the user back toward the package-purchase tab.
            if (detailInvoice.status == "pending") {
                findNavController().navigate(
                    R.id.action_detailInvoiceFragment_to_lastPaymentFragment, bundleOf(
                        "invoiceNumber" to detailInvoice.invoiceNumber,
                        "paymentNumber" to detailInvoice.paymentNumber,
                        "fromDetailInvoice" to true
                    )
                )
            } else {
                CloudActivationActivity.tabNavigation = "buyPackage"
                findNavController().popBackStack()
            }
        }
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and restarted when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends indefinitely, so the two flows need separate child
                // coroutines to be collected at the same time.
                launch {
                    viewModel.detailInvoiceUiState.collect { state ->
                        if (state is DetailInvoiceUiState.ShowLoading) {
                            showShimmerLoading()
                        } else if (state is DetailInvoiceUiState.ShowDetailInvoice) {
                            // The invoice result only stores data and starts the status request;
                            // the content stays behind the shimmer until a cloud-status state
                            // arrives.
                            viewModel.getCloudStatus("tuya", state.data.deviceSerial)
                            detailInvoice = state.data
                        } else if (state is DetailInvoiceUiState.CommonError) {
                            hideShimmerLoading(true)
                            Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                launch {
                    viewModel.cloudStatusUiState.collect { state ->
                        if (state is CloudStatusUiState.ShowLoading) {
                            // do nothing
                        } else if (state is CloudStatusUiState.ShowCloudStatus) {
                            hideShimmerLoading(false)
                            // This relies on detailInvoice already holding the invoice whose
                            // serial was requested.
                            showInvoice(detailInvoice, state.data)
                        } else if (state is CloudStatusUiState.CommonError) {
                            hideShimmerLoading(true)
                            Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun showShimmerLoading() = with(binding) {
        shimmerDetailInvoice.root.visible()
        shimmerDetailInvoice.root.showShimmer(true)
        scDetailInvoice.gone()
    }

    private fun hideShimmerLoading(isError: Boolean) = with(binding) {
        shimmerDetailInvoice.root.gone()
        shimmerDetailInvoice.root.hideShimmer()

        // On error the content stays hidden, so the screen ends up blank apart from the toast.
        if (isError) scDetailInvoice.gone() else scDetailInvoice.visible()
    }

    private fun showInvoice(data: DataDetailInvoice, dataStatus: DataStatus) = with(binding) {

        var invoiceTitle = ""

        // Title rules: a voucher invoice always gets the activation-success title. A channel name
        // containing the postpaid text gets an empty title for unknown statuses. All other
        // channels treat unknown statuses such as "pending" as awaiting payment.
        if (data.paymentMethod.channelName == "VOUCHER") {
            invoiceTitle = "Aktivasi Berhasil"
        } else if (data.paymentMethod.channelName?.contains("POSTPAID INDIHOME") == true) {
            invoiceTitle = when(data.status) {
                "complete" -> "Transaksi Berhasil"
                "canceled" -> "Transaksi Dibatalkan"
                "fail" -> "Transaksi Gagal"
                else -> ""
            }
        } else {
            invoiceTitle = when(data.status) {
                "complete" -> "Transaksi Berhasil"
                "canceled" -> "Transaksi Dibatalkan"
                "fail" -> "Transaksi Gagal"
                else -> "Menunggu Pembayaran"
            }
        }

        toolbarTrx.title = invoiceTitle
        tvTrxTitle.text = invoiceTitle

        // Only "complete" shows the receipt block; every other status shows the failure/pending
        // block.
        if (data.status == "complete") {
            clTrxComplete.visible()
            clTrxFail.gone()

            ivTrxStatus.setImageResource(CommonR.drawable.trx_complete)

            tvCloudStatus.text = when(dataStatus.cloud_status?.status) {
                "onprocess" -> "Menunggu Aktifasi"
                "enable" -> "Aktif"
                else -> "-"
            }

            // Missing price or discount count as 0, so a null discount leaves the price unchanged.
            val price = data.productDetail.price ?: 0
            val discount = data.productDetail.discount ?: 0
            // The discount is a percentage. With price 100000 and discount 10, this gives 100000 -
            // 10000 = 90000, and PPN is 0.11 × 90000 = 9900.
            val priceMinDiscount = price - ((discount / 100.0f) * price)
            val ppn = 0.11f * priceMinDiscount

            // Postpaid is decided by the cloud status, not the invoice channel.
            if (dataStatus.cloud_status?.postpaid == true) {
                tvPaymentMethod.text = data.paymentMethod.channelName
                tvPaymentDetail.text = "" +
                        data.productDetail.name +
                        "\n" + formatter.toIDR(priceMinDiscount.toInt()) +
                        " \n" + "PPN 11% " + formatter.toIDR(ppn.toInt())
                // The postpaid total adds 11% to totalPrice rather than using the discounted
                // price. For example, a totalPrice of 90000 gives 99900.
                val totalPayment = data.totalPrice + (0.11 * data.totalPrice)
                tvTotalPayment.text =  formatter.toIDR(totalPayment.toInt())
            } else {
                if (data.paymentMethod.channelName == "VOUCHER") {
                    tvTotalPayment.gone()
                    // invisible keeps the title's layout space, while gone on the amount removes
                    // it.
                    tvTotalPaymentTitle.invisible()
                    tvPaymentMethod.text = "KODE VOUCHER ${data.paymentMethod.channelCode}"
                    tvPaymentDetail.text = "BIAYA ${data.productDetail.name}"
                } else {
                    tvTotalPayment.visible()
                    tvTotalPaymentTitle.visible()
                    tvPaymentMethod.text = "TRANSFER VIRTUAL ACCOUNT \n" + data.paymentMethod.bankName?.uppercase(
                        Locale.ROOT)

                    // For bank transfer, the total is the bank fee plus PPN plus the discounted
                    // price. With a fee of 4000 and the numbers above, that is 4000 + 9900 + 90000
                    // = 103900, truncated by toInt.
                    val totalPayment = data.paymentDetail.fee + ppn + priceMinDiscount

                    tvTotalPayment.text = formatter.toIDR(totalPayment.toInt())
                    tvPaymentDetail.text = "" +
                            "BIAYA ${data.productDetail.name}" +
                            " \n" + formatter.toIDR(priceMinDiscount.toInt()) +
                            " \n" + "PPN 11% " + formatter.toIDR(ppn.toInt()) +
                            " \n" + "BIAYA ADMIN BANK " + formatter.toIDR(data.paymentDetail.fee)
                }
            }
        } else {
            clTrxComplete.gone()
            clTrxFail.visible()

            if (data.status == "pending") {
                ivTrxStatus.setImageResource(CommonR.drawable.trx_pending)
            } else {
                ivTrxStatus.setImageResource(CommonR.drawable.trx_fail)
            }


            // Unlike the case-sensitive contains used for the title, this is an exact match that
            // ignores case. A channel that merely contains the text therefore takes the else
            // branch.
            if (data.paymentMethod.channelName.equals("POSTPAID INDIHOME", true)) {
                tvFailDesc.text = "Transaksi berlangganan layanan cloud ${data.productDetail.name} " +
                        "dengan metode tagihan IndiHome telah berhasil dibatalkan, " +
                        "silakan aktifkan kembali untuk menikmati layanan cloud IndiHome Eazy."
                // Postpaid cancellations hide the action button, so its click handler cannot run
                // for them.
                btnBuyPackage.gone()
            } else {
                val status = when(data.status) {
                    "fail" -> "telah gagal karena sudah melewati batas waktu pembayaran yang ditentukan."
                    "canceled" -> "telah dibatalkan. Untuk menikmati layanan cloud dari IndiHome Eazy silakan beli paket."
                    else -> "masih menunggu pembayaran. Harap melakukan pembayaran dalam batas waktu yang disediakan."
                }

                tvFailDesc.text =  "Proses pembayaran Anda untuk ${data.productDetail.name} " +
                        "sebesar ${formatter.toIDR(data.totalPrice)} " +
                        status

                // For other statuses the button keeps the text from the layout, and its click
                // handler returns to the purchase tab.
                if (data.status == "pending") {
                    btnBuyPackage.text = "Lakukan Pembayaran"
                }
            }
        }

        // Filled for every status from updatedAt, the invoice number and the device fields.
        tvTrxDetail.text = dateHelper.formatExpiredDate(data.updatedAt) +
                " \nID Transaksi : ${data.invoiceNumber} \nPerangkat : ${data.deviceName}" +
                " \nID Perangkat : ${data.deviceSerial}"
    }

    private fun fetchData() {
        // The request is keyed by the signed-in user's msisdn and the invoice number. An empty
        // invoice number is passed through unchanged.
        viewModel.getDetailInvoice(userData.msisdn, invoiceNumber)
    }
}
