/*
 * Shows the details of one EazyCam purchase invoice. onCreate inflates the binding, then initViews
 * asks the view model for the invoice by user id and the invoice number from the intent extras,
 * and initObserver collects the resulting UI state. A loading state shows a dialog and an error
 * shows a snackbar. Data is stored in dataInvoice and drawn by showDetailInvoice. The "see detail"
 * link passes delivery fields from dataInvoice to PurchaseStatusEazyCamActivity, so those extras
 * stay null until data has arrived.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.DataDetailInvoiceEazyCamDomain
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.DetailInvoiceEazyCamUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityDetailPurchaseEazyCamBinding
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DetailPurchaseEazyCamActivity : AppCompatActivity() {
    lateinit var binding: ActivityDetailPurchaseEazyCamBinding
    /**
     * Set only when a ShowData state arrives; until then the detail click sends every extra as
     * null.
     */
    var dataInvoice: DataDetailInvoiceEazyCamDomain? = null
    private val viewModel: EazyCamViewModel by viewModel()
    /**
     * Read lazily from the launching intent on first use in initViews; it is null when the extra
     * is absent.
     */
    private val invoiceNumber: String? by lazy {
        intent.extras?.getString("invoiceNumber")
    }
    private val userData: UserData by inject()
    /**
     * Lazy, so the dialog is built with this activity only when the first loading state needs it.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val stringFormatter: StringFormatter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailPurchaseEazyCamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initObserver()
    }

    private fun initViews() {
        // A missing invoice number is sent to the view model as an empty string rather than null.
        viewModel.getDetailInvoiceDeviceEazyCam(userData.id, invoiceNumber.orEmpty())

        with(binding.toolbar) {
            this.title = getString(R.string.detail_transaksi)
            navigationIcon =
                ContextCompat.getDrawable(this@DetailPurchaseEazyCamActivity, R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                finish()
            }
        }

        binding.tvSeeDetail.setOnClickListener {
            // Each extra is read from dataInvoice at click time, so a tap before the invoice loads
            // opens the status screen with null values.
            val intent = Intent(this, PurchaseStatusEazyCamActivity::class.java).apply {
                putExtra("statusDelivery", dataInvoice?.status_delivery)
                putExtra("trackingUrl", dataInvoice?.tracking_url)
                putExtra("trackingNumber", dataInvoice?.tracking_number)
                putExtra("processDate", dataInvoice?.process_date)
                putExtra("deliveredDate", dataInvoice?.delivered_date)
                putExtra("deliveryDate", dataInvoice?.delivery_date)
                putExtra("completedDate", dataInvoice?.completed_date)
                putExtra("shippingName", dataInvoice?.shipping_name)
                putExtra("invoiceNumber", dataInvoice?.invoiceNumber)
                putExtra("partnerCode", dataInvoice?.partnerCode)
            }
            startActivity(intent)
        }
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // With CREATED the block keeps collecting while the activity is stopped, not just
            // while visible, and is cancelled only when the lifecycle drops below CREATED on
            // destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.detailInvoiceDeviceEazyCamUiState.collect {
                    when(it) {
                        is DetailInvoiceEazyCamUiState.ShowLoading -> {
                            loadingDialog.show()
                        }
                        is DetailInvoiceEazyCamUiState.ShowData -> {
                            loadingDialog.dismiss()
                            // Stored before rendering so that the detail click handler can forward
                            // the same invoice that is shown.
                            dataInvoice = it.data
                            showDetailInvoice(it.data)
                        }
                        is DetailInvoiceEazyCamUiState.ShowError -> {
                            loadingDialog.dismiss()
                            // A null error message still shows a snackbar, with empty text.
                            Snackbar.make(
                                binding.root,
                                it.message ?: "",
                                Snackbar.LENGTH_SHORT
                            )
                                .show()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun showDetailInvoice(data: DataDetailInvoiceEazyCamDomain?) {
        // Logs the whole invoice, or the text "null" when data is null.
        Timber.tag("DETAIL_INVOICE").i(data.toString())
        // Null data leaves every view as it was.
        data?.let {
            // Cancelled orders show a footer leading back to the service page
            if (data.status_delivery == "Pesanan Dibatalkan") {
                binding.footer.visible()
                binding.btnPayment.setOnClickListener {
                    startActivity(Intent(this, EazyCamServiceActivity::class.java))
                }
            } else binding.footer.gone()

            binding.tvStatus.text = data.status_delivery

            // Every ShowData state builds a new layout manager and adapter, replacing the previous
            // product list instead of updating it.
            binding.rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val productsAdapter = PurchasedProductAdapter(
                formatter = stringFormatter
            )
            binding.rvProducts.adapter = productsAdapter
            productsAdapter.submitList(data.productList)

            binding.tvShippingType.text = data.shipping_type
            // Gives two lines, e.g. "A | 0812" and then the shipping address below.
            binding.tvAddress.text = "${data.detail_store.addressData.receiverName} | ${data.detail_store.addressData.phoneNumber}\n${data.shipping_address}"

            // If channelName is null, toString() turns it into the literal text "null" on screen.
            binding.tvPaymentMethod.text = "${data.paymentMethod.channelName.toString()}"

            binding.tvSubtotal.text = stringFormatter.toIDR(data.totalPrice)
            // Total uses the same totalPrice as the subtotal, so this screen adds no shipping or
            // fee to it.
            binding.tvTotal.text = stringFormatter.toIDR(data.totalPrice)
        }
    }
}
