/*
 * Shows the user's transaction history in a vertical list, with a bottom-sheet status filter and a
 * shared empty state. When the view is created, the fragment starts collecting the view model's
 * history UI state and then requests the unfiltered history for userData.msisdn. Each status pick
 * maps to a pair of query values, stores them in fields and reloads. Loading states toggle one
 * dialog, data fills the list, and errors reuse the empty-state views. The host activity must
 * implement SetTransparentListener, which is switched on in onResume and off in onStop.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentHistoryTransactionEazyCamBinding
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class HistoryTransactionEazyCamFragment : Fragment() {
    private lateinit var binding: FragmentHistoryTransactionEazyCamBinding
    private lateinit var transparentListener: SetTransparentListener
    private val viewModel: EazyCamViewModel by viewModel()
    private val userData: UserData by inject()

    private var searchQuery: String = ""

    private lateinit var historyTrxAdapter: HistoryTransactionAdapter
    /**
     * Set by showEmptyState under an active filter. It is true after a non-404 error, so the
     * empty-state button re-requests the unfiltered history, and false after a 404, so the button
     * reopens the filter sheet.
     */
    private var tryAgain: Boolean = false

    /**
     * A new sheet is built on every showFilterStatusDialog call. The status click handler and the
     * empty-state button act on whichever instance is current.
     */
    private lateinit var btmDialog: BottomSheetDialog
    private lateinit var statusAdapter: ListStatusTransactionAdapter
    /**
     * Adapter position of the chosen filter row, compared with each bound position to check its
     * radio button. It starts at 0, the first entry of status_trx_history.
     */
    private var selectedStatus: Int = 0
    /**
     * Becomes true on the first status pick and is not reset anywhere in this class. It decides
     * whether errors show the filter card and filter-specific texts.
     */
    private var filterStatus: Boolean = false
    /**
     * Lazy so that requireContext is only called once a state arrives, after the fragment is
     * attached.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Query values for the last picked status; null in both means no filter.
     */
    private var statusInvoice: String? = null
    private var deliveryStatus: String? = null

    private val dateHelper: DateHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryTransactionEazyCamBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserver()
        initViews()
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, so states keep
            // updating the UI while the fragment is stopped. It is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED){
                launch {
                    viewModel.historyTransactionUiState.collect{
                        when(it){
                            is HistoryTransactionUiState.ShowLoading ->{
                                loadingDialog.show()
                            }
                            is HistoryTransactionUiState.ShowData-> {
                                loadingDialog.dismiss()
                                showInvoice(it.data)
                            }
                            is HistoryTransactionUiState.ShowError -> {
                                loadingDialog.dismiss()
                                showEmptyState(it.code)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * code comes from ShowError. Under a filter, only 404 counts as no matching transactions.
     * Without a filter, the texts stay as laid out and the button opens the service activity.
     */
    private fun showEmptyState(code:Int?) {
        if (filterStatus) {
            binding.cardFilter.visible()

            // A null code falls to the else branch and is shown as a system failure with a retry
            // button.
            if (code != null && code == 404) {
                tryAgain = false

                binding.ivEmpty.setImageResource(R.drawable.empty_filter)
                binding.tvEmptyDesc1.text = "Tidak ada transaksi yang sesuai filter"
                binding.tvEmptyDesc.text = "Ubah filter untuk menemukan transaksi lainnya."
                binding.btnEmptyState.text = "Ubah Filter"
            } else {
                tryAgain = true

                binding.ivEmpty.setImageResource(R.drawable.page_not_found)
                binding.tvEmptyDesc1.text = "Transaksi Belum Berhasil"
                binding.tvEmptyDesc.text =
                    "Terdapat gangguan pada sistem. Silakan coba lagi secara berkala."
                binding.btnEmptyState.text = "Coba Lagi"
            }

            binding.btnEmptyState.setOnClickListener {
                if (tryAgain) {
                    // Retry requests without filter values, while tvSelectedStatus and
                    // selectedStatus keep showing the last pick.
                    viewModel.getEazyCamHistoryTransaction(null,null,userData.msisdn)
                } else {
                    btmDialog.show()
                }
            }

        } else {
            binding.cardFilter.gone()

            binding.btnEmptyState.setOnClickListener {
                startActivity(
                    Intent(
                        requireContext(),
                        EazyCamServiceActivity::class.java
                    )
                )
            }
        }


        binding.rvTransaction.gone()
        binding.clEmptyState.visible()

        // Clears the list so no old rows stay in the adapter while the empty state is visible.
        historyTrxAdapter.submitList(null)
    }

    /**
     * Null and empty lists are treated alike. Unlike the filtered-error path, this hides the
     * filter card.
     */
    private fun showInvoice(data: List<ProductEazyCamDomain>?) {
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



    override fun onAttach(context: Context) {
        super.onAttach(context)


        // Throws ClassCastException if the host context does not implement SetTransparentListener.
        // onResume and onStop depend on this field.
        transparentListener = context as SetTransparentListener
    }

    override fun onResume() {
        super.onResume()
        transparentListener.onSetTransparent(true, " Transaction")
    }
    private fun initViews() {
        // Initial request with no delivery or invoice status.
        viewModel.getEazyCamHistoryTransaction(null,null,userData.msisdn)

        // These labels must match the strings in the when below. A label not listed there keeps
        // the previous query values and reloads with them.
        val statusList = resources.getStringArray(R.array.status_trx_history)

        // A row click records its position and rebinds all rows so the radio buttons follow
        // selectedStatus. It then shows the label, closes the sheet, maps the label to query
        // values and reloads. For example, "Pesanan Dikirim" gives statusInvoice "onprocess" and
        // deliveryStatus "ondelivery".
        statusAdapter = ListStatusTransactionAdapter(onItemClicked = { status, position ->
            filterStatus = true
            selectedStatus = position

            statusAdapter.notifyDataSetChanged()
            binding.tvSelectedStatus.text = status
            btmDialog.dismiss()

            when(status){
                "Pesanan Disiapkan" -> {
                    statusInvoice = "onprocess"
                    deliveryStatus = "onprocess"
                }

                "Pesanan Terkirim" -> {
                    statusInvoice = "onprocess"
                    deliveryStatus = "delivered"
                }

                "Pesanan Dikirim" -> {
                    statusInvoice = "onprocess"
                    deliveryStatus = "ondelivery"
                }

                "Pesanan Selesai" -> {
                    statusInvoice = "onprocess"
                    deliveryStatus = "complete"
                }

                "Pesanan Dibatalkan" -> {
                    // This status filters only on invoice status, passing two values joined by a
                    // comma in one string.
                    statusInvoice = "canceled,fail"
                    deliveryStatus = null
                }

                "Semua Status" -> {
                    statusInvoice = null
                    deliveryStatus = null
                }
            }

            viewModel.getEazyCamHistoryTransaction(deliveryStatus,statusInvoice, userData.msisdn)
        })

        // The list is submitted once here. Every later sheet reuses this adapter and its items.
        statusAdapter.submitList(statusList.toList())

        binding.cardFilter.setOnClickListener {
            showFilterStatusDialog()
        }

        // The click handler opens the detail screen with extras read from the tapped item. A null
        // item puts null extras.
        historyTrxAdapter = HistoryTransactionAdapter(dateHelper) {
            val intent = Intent(requireContext(),DetailRentalEazyCamActivity::class.java)
            intent.putExtra("invoiceNumber", it?.invoiceNumber)
            intent.putExtra("partnerCode", it?.invoiceNumber)
            startActivity(intent)

        }

        binding.rvTransaction.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvTransaction.adapter = historyTrxAdapter

        // Clearing the search text reloads the unfiltered history without changing the selected
        // status row or label.
        binding.ivClearText.setOnClickListener {
            binding.etSearch.setText("")

            viewModel.getEazyCamHistoryTransaction(null,null, userData.msisdn)

        }
    }

    private fun showFilterStatusDialog() {
        // A new sheet and binding are created on each call, and the shared statusAdapter moves to
        // the new RecyclerView.
        btmDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        val dialogBinding = DialogFilterStatusBinding.inflate(LayoutInflater.from(requireContext()))

        btmDialog.setContentView(dialogBinding.root)

        dialogBinding.rvStatus.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        dialogBinding.rvStatus.adapter = statusAdapter

        btmDialog.show()
    }

    /**
     * Declared inner so that rows can read the fragment's selectedStatus while binding.
     */
    inner class ListStatusTransactionAdapter(
        val onItemClicked: (String, Int) -> Unit
    ) : ListAdapter<String, ListStatusTransactionAdapter.StatusViewHolder>(
        object : DiffUtil.ItemCallback<String>() {
            /**
             * A label is its own identity, so duplicate labels would be treated as the same item.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    ) {
        inner class StatusViewHolder(val itemBinding: ItemFilterStatusBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun onBind(status: String) {
                itemBinding.tvStatus.text = status
                itemBinding.root.setOnClickListener {
                    // The position is read at click time rather than bind time. It can be
                    // RecyclerView.NO_POSITION (-1) while the layout is changing.
                    onItemClicked(status, absoluteAdapterPosition)
                }
                itemBinding.rbStatus.setOnClickListener {
                    onItemClicked(status, absoluteAdapterPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
            return StatusViewHolder(
                ItemFilterStatusBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        // RecyclerView calls this payload overload for every bind. It sets the check state first,
        // then the default implementation delegates to the two-argument overload for the text and
        // listeners.
        override fun onBindViewHolder(
            holder: StatusViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The radio button reflects the currently selected filter position
            holder.itemBinding.rbStatus.isChecked = position == selectedStatus
            super.onBindViewHolder(holder, position, payloads)
        }

        override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
            holder.onBind(currentList[position])
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the transparency set in onResume, so the two calls stay paired across stop and
        // resume.
        transparentListener.onSetTransparent(false, " Transaction")
    }
}
