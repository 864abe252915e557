/*
 * Shows the EazyCam transaction history for the user's msisdn in a RecyclerView and lets the user
 * narrow it by a status picked from a bottom sheet. initViews asks for the first unfiltered load
 * and wires the filter, search-clear and item-click handlers. initObserver collects
 * historyTransactionUiState and sends each state to the loading dialog, showInvoice or
 * showEmptyState. Picking a status turns its label into a deliveryStatus and statusInvoice pair,
 * sets filterStatus and requests a new load, which changes what the empty state offers.
 * selectedStatus is shared with the status adapter so it can mark the checked radio button.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.databinding.DialogFilterStatusBinding
import com.cyrezo.indihomesmart.common.databinding.ItemFilterStatusBinding
import com.cyrezo.indihomesmart.common.domain.model.ProductEazyCamDomain
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.eazycam.HistoryTransactionUiState
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityHistoryTransactionEazyCamBinding
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryTransactionEazyCamActivity : AppCompatActivity() {

    private lateinit var binding : ActivityHistoryTransactionEazyCamBinding
    private lateinit var statusAdapter : ListStatusTransactionAdapter
    internal val viewModel: EazyCamViewModel by viewModel()
    private val userData: UserData by inject()
    private lateinit var historyTrxAdapter : HistoryTransactionAdapter
    /**
     * Created lazily on first use, which can be the first ShowLoading or a dismiss after data or
     * an error arrives.
     */
    internal val loadingDialog : LoadingDialog by lazy {
        LoadingDialog(this)
    }

    private val dateHelper: DateHelper by inject()
    /**
     * Assigned anew on each showFilterStatusDialog call. filterStatus only becomes true from a
     * pick inside that dialog, so the empty-state button's dialog branch always finds it set.
     */
    private lateinit var btmDialog: BottomSheetDialog
    /**
     * Adapter position of the checked status row. It starts at 0, so the first entry of
     * status_trx_history shows as checked before any pick.
     */
    private var selectedStatus: Int = 0
    /**
     * Set true on the first status pick, and no code here sets it back to false.
     */
    private var filterStatus = false
    private var statusInvoice: String? = null
    private var deliveryStatus: String? = null
    private var searchQuery: String = ""
    /**
     * Decides the empty-state button's action under a filter: true reloads the list, false reopens
     * the filter sheet.
     */
    private var tryAgain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryTransactionEazyCamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initViews must run first, because the observer's handlers call
        // historyTrxAdapter.submitList, and that lateinit adapter is only assigned in initViews.
        initViews()
        initObserver()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // With CREATED, collection keeps running while the activity is stopped and is
            // cancelled only when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.historyTransactionUiState.collect {
                        // States other than these three are ignored.
                        when (it) {
                            is HistoryTransactionUiState.ShowLoading -> loadingDialog.show()
                            is HistoryTransactionUiState.ShowData -> {
                                loadingDialog.dismiss()
                                showInvoice(it.data)
                            }
                            is HistoryTransactionUiState.ShowError -> {
                                loadingDialog.dismiss()
                                showEmptyState(it.code)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the empty view. When a filter is active it also sets the image, texts and button
     * action from the error code. With no filter it only points the button at
     * EazyCamServiceActivity and leaves the image and texts unchanged.
     */
    private fun showEmptyState(code: Int?) {
        if (filterStatus) {
            binding.cardFilter.visible()
            // A 404 under a filter means nothing matched, so the user is sent back to the filter.
            // Any other code, including null, is treated as a system error and offers a retry.
            if (code == 404) {
                tryAgain = false
                binding.ivEmpty.setImageResource(R.drawable.empty_filter)
                binding.tvEmptyDesc1.text =  "Tidak ada transaksi yang sesuai filter"
                binding.tvEmptyDesc.text = "Ubah filter untuk menemukan transaksi lainnya."
                binding.btnEmptyState.text = "Ubah Filter"
            } else {
                tryAgain = true
                binding.ivEmpty.setImageResource(R.drawable.page_not_found)
                binding.tvEmptyDesc1.text =  "Transaksi Belum Berhasil"
                binding.tvEmptyDesc.text = "Terdapat gangguan pada sistem. Silakan coba lagi secara berkala."
                binding.btnEmptyState.text = "Coba Lagi"
            }

            binding.btnEmptyState.setOnClickListener {
                // Retry requests the list with both filters null, while tvSelectedStatus keeps
                // showing the last picked label.
                if (tryAgain) viewModel.getEazyCamHistoryTransaction(null, null, userData.msisdn)
                else btmDialog.show()
            }
        } else {
            binding.cardFilter.gone()
            binding.btnEmptyState.setOnClickListener {
                startActivity(Intent(this, EazyCamServiceActivity::class.java))
            }
        }
        binding.rvTransaction.gone()
        binding.clEmptyState.visible()
        // Clears the list so rows from an earlier result do not linger behind the empty view.
        historyTrxAdapter.submitList(null)
    }

    private fun showInvoice(data: List<ProductEazyCamDomain>?) {
        // An empty or null result also hides the filter card. The empty view keeps whatever texts
        // and button handler were last set on it.
        if (data.isNullOrEmpty()) {
            binding.clEmptyState.visible()
            binding.rvTransaction.gone()
            binding.cardFilter.gone()
            historyTrxAdapter.submitList(null)
        } else {
            binding.clEmptyState.gone()
            binding.rvTransaction.visible()
            historyTrxAdapter.submitList(data)
        }
    }

    private fun initViews() {
        viewModel.getEazyCamHistoryTransaction(null, null, userData.msisdn)
        // These labels must match the when branches below exactly; a label with no branch keeps
        // the previous statusInvoice and deliveryStatus.
        val listStatus = resources.getStringArray(R.array.status_trx_history).toList()
        binding.apply {
            toolbar.title = getString(R.string.transaksi)
            toolbar.navigationIcon = ContextCompat.getDrawable(this@HistoryTransactionEazyCamActivity, R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener {
                finish()
            }

            statusAdapter = ListStatusTransactionAdapter { status, index ->
                filterStatus = true
                selectedStatus = index
                // Rebinds every row, so the payload overload of onBindViewHolder unchecks the old
                // radio and checks the one at the new index.
                statusAdapter.notifyDataSetChanged()
                tvSelectedStatus.text = status
                btmDialog.dismiss()

                // For example, "Pesanan Dikirim" gives statusInvoice "onprocess" and
                // deliveryStatus "ondelivery". "Pesanan Dibatalkan" sends "canceled,fail" with no
                // delivery status.
                when (status) {
                    "Semua Status" -> {
                        statusInvoice = null
                        deliveryStatus = null
                    }
                    "Pesanan Disiapkan" -> {
                        statusInvoice = "onprocess"
                        deliveryStatus = "onprocess" }
                    "Pesanan Dikirim" -> {
                        statusInvoice = "onprocess"
                        deliveryStatus = "ondelivery" }
                    "Pesanan Terkirim" -> {
                        statusInvoice = "onprocess"
                        deliveryStatus = "delivered" }
                    "Pesanan Selesai" -> {
                        statusInvoice = "onprocess"
                        deliveryStatus = "complete" }
                    "Pesanan Dibatalkan" -> {
                        statusInvoice = "canceled,fail"
                        deliveryStatus = null }
                }
                // The view model takes deliveryStatus first and statusInvoice second.
                viewModel.getEazyCamHistoryTransaction(deliveryStatus, statusInvoice, userData.msisdn)
            }

            statusAdapter.submitList(listStatus)
            cardFilter.setOnClickListener {
                showFilterStatusDialog()
            }

            // Tapping a row opens DetailRentalEazyCamActivity, passing the row's invoiceNumber
            // under both extra keys.
            historyTrxAdapter = HistoryTransactionAdapter(dateHelper) { invoice ->
                val intent = Intent(this@HistoryTransactionEazyCamActivity, DetailRentalEazyCamActivity::class.java)
                intent.putExtra("invoiceNumber", invoice?.invoiceNumber)
                intent.putExtra("partnerCode", invoice?.invoiceNumber)
                startActivity(intent)
            }

            rvTransaction.layoutManager = LinearLayoutManager(
                this@HistoryTransactionEazyCamActivity, LinearLayoutManager.VERTICAL, false)
            rvTransaction.adapter = historyTrxAdapter

            // Empties the search field and reloads the whole list with no filters, whatever status
            // is shown.
            ivClearText.setOnClickListener {
                etSearch.setText("")
                viewModel.getEazyCamHistoryTransaction(null, null, userData.msisdn)
            }
        }
    }

    private fun showFilterStatusDialog() {
        // A new dialog is built each time, but the same statusAdapter is attached, so the checked
        // row carries over between openings.
        btmDialog = BottomSheetDialog(this@HistoryTransactionEazyCamActivity, R.style.AppBottomSheetDialogTheme)
        val binding = DialogFilterStatusBinding.inflate(LayoutInflater.from(this@HistoryTransactionEazyCamActivity))

        btmDialog.setContentView(binding.root)
        binding.rvStatus.layoutManager = LinearLayoutManager(
            this@HistoryTransactionEazyCamActivity, LinearLayoutManager.VERTICAL, false
        )
        binding.rvStatus.adapter = statusAdapter
        btmDialog.show()
    }

    /**
     * Declared inner so onBindViewHolder can read the activity's selectedStatus.
     */
    inner class ListStatusTransactionAdapter(val onItemClicked: (String, Int) -> Unit)
        : ListAdapter<String, ListStatusTransactionAdapter.StatusViewHolder>(
        object : DiffUtil.ItemCallback<String>(){
            /**
             * Rows are matched by string equality, so two identical labels would count as the same
             * item.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }) {

        inner class StatusViewHolder(val itemBinding: ItemFilterStatusBinding):
            RecyclerView.ViewHolder(itemBinding.root) {
            fun onBind(status: String) {
                itemBinding.tvStatus.text = status
                itemBinding.root.setOnClickListener {
                    // The row and the radio button report the same label and position, so a tap on
                    // either runs the same filter logic.
                    onItemClicked.invoke(status, absoluteAdapterPosition)
                }
                itemBinding.rbStatus.setOnClickListener {
                    onItemClicked.invoke(status, absoluteAdapterPosition)
                }
            }
        }

        override fun onBindViewHolder(
            holder: StatusViewHolder, position: Int, payloads: MutableList<Any>
        ) {
            // Sets the radio state here, then the base call passes on to the two-argument
            // onBindViewHolder for the label and listeners.
            holder.itemBinding.rbStatus.isChecked = position == selectedStatus
            super.onBindViewHolder(holder, position, payloads)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
            val binding = ItemFilterStatusBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return StatusViewHolder(binding)
        }

        override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
            // Reads the label from currentList, which holds the list last given to submitList.
            holder.onBind(currentList[position])
        }
    }

}
