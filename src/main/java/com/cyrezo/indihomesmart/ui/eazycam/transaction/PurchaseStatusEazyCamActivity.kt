/*
 * Shows an order's delivery progress, built from string extras in the launching intent, and lets
 * the user confirm that the order arrived. onCreate inflates the binding and then calls initViews.
 * initViews sets the timeline dots, view groups, dates and click handlers from the status string.
 * initObserver then collects the view model's shipping update state. Tapping confirm in the dialog
 * opened by btnReceived calls updateShippingStatus. Both OnSuccess and OnFailure dismiss the
 * loading dialog and dialogConfirm, and OnSuccess also switches the screen to the completed
 * layout.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.eazycam.UpdateShippingUiState
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityPurchaseStatusEazyCamBinding
import com.cyrezo.indihomesmart.databinding.DialogDeliveredConfirmationBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseStatusEazyCamActivity : AppCompatActivity() {

    lateinit var binding: ActivityPurchaseStatusEazyCamBinding
    /**
     * Assigned only inside the btnReceived click handler, and a new dialog replaces it on each
     * tap. Reading it before the first tap throws UninitializedPropertyAccessException.
     */
    lateinit var dialogConfirm: AlertDialog

    /**
     * Each extra is read from the intent once, on first access. It is null when the extras bundle
     * or the key is missing, so the status comparisons below all fail and the text views get null
     * text.
     */
    private val statusDelivery by lazy {
        intent.extras?.getString("statusDelivery")
    }

    private val trackingUrl by lazy {
        intent.extras?.getString("trackingUrl")
    }

    private val trackingNumber by lazy {
        intent.extras?.getString("trackingNumber")
    }

    private val processDate by lazy {
        intent.extras?.getString("processDate")
    }

    private val deliveryDate by lazy {
        intent.extras?.getString("deliveryDate")
    }

    private val deliveredDate by lazy {
        intent.extras?.getString("deliveredDate")
    }

    private val completedDate by lazy {
        intent.extras?.getString("completedDate")
    }

    private val shippingName by lazy {
        intent.extras?.getString("shippingName")
    }

    private val invoiceNumber by lazy {
        intent.extras?.getString("invoiceNumber")
    }

    private val partnerCode by lazy {
        intent.extras?.getString("partnerCode")
    }

    private val viewModel: EazyCamViewModel by viewModel()

    private val stringFormatter: StringFormatter by inject()

    /**
     * The dialog is created on the first ShowLoading state, not when the activity starts.
     */
    internal val loadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseStatusEazyCamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        // Runs after initViews, so the views and listeners are set before any state update can
        // change them.
        initObserver()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED, so updates still reach the
            // views while it is stopped. Collection ends when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.updateShippingUiState.collect {
                    when(it) {
                        is UpdateShippingUiState.ShowLoading -> {
                            loadingDialog.show()
                        }
                        is UpdateShippingUiState.OnSuccess -> {
                            loadingDialog.dismiss()
                            dialogConfirm.dismiss()
                            with(binding) {
                                footer.gone()
                                tvPurchaseStatus.text = "Pesanan Selesai"
                                groupComplete.visible()
                                // If the response data is null, the completed date text is
                                // cleared.
                                tvCompleteDate.text = it.data?.completedDate
                                // Once the order is complete, the received-step dot goes back to
                                // gray.
                                dot3.setImageResource(R.drawable.bg_circle_gray)
                            }
                        }
                        is UpdateShippingUiState.OnFailure -> {
                            loadingDialog.dismiss()
                            dialogConfirm.dismiss()
                            // A null message shows an empty snackbar.
                            Snackbar.make(binding.root, it.message ?: "", Snackbar.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun initViews() {

        binding.toolbar.run {
            title = getString(R.string.status_pemesanan)
            setNavigationOnClickListener { finish() }
        }

        with(binding) {
            // The status string is shown exactly as passed. Any value other than the four statuses
            // checked below skips both branches.
            tvPurchaseStatus.text = statusDelivery

            // For example, "Pesanan Disiapkan" hides the courier row and the tracking-number row.
            // The three later statuses show the courier text, with shippingName (or an empty
            // string) put in place of "#NAME".
            if(statusDelivery == "Pesanan Disiapkan") {
                clOnCourier.gone()
                dot1.gone()
                trackLine.gone()
                dot2.setImageResource(R.drawable.bg_circle_red)
                clResi.gone()
            } else if (statusDelivery == "Sedang Dikirim" || statusDelivery == "Pesanan Diterima" || statusDelivery == "Pesanan Selesai") {
                clOnCourier.visible()
                tvOnCourier.text = getString(R.string.on_courier).replace("#NAME", shippingName ?: "")
                dot1.setImageResource(R.drawable.bg_circle_red)
                dot2.setImageResource(R.drawable.bg_circle_gray)
                tvNoResi.text = trackingNumber
            }

            // These lines override the dot images set in the branches above, so the final colors
            // come only from here. For example, "Sedang Dikirim" gives dot1 red, dot2 gray, dot3
            // gray and dot4 red.
            dot2.setImageResource(if(statusDelivery == "Pesanan Disiapkan") R.drawable.bg_circle_red else R.drawable.bg_circle_gray)
            dot1.setImageResource(if(statusDelivery == "Sedang Dikirim") R.drawable.bg_circle_red else R.drawable.bg_circle_gray)
            dot3.setImageResource(if(statusDelivery == "Pesanan Diterima") R.drawable.bg_circle_red else R.drawable.bg_circle_gray)
            dot4.setImageResource(R.drawable.bg_circle_red)

            // The footer is shown only while the order is marked received and not yet completed.
            footer.visibility = if(statusDelivery == "Pesanan Diterima") View.VISIBLE else View.GONE

            // The delivered date group stays visible after completion, because the completed state
            // also includes the delivered step.
            groupDelivered.visibility = if(statusDelivery == "Pesanan Diterima" || statusDelivery == "Pesanan Selesai") View.VISIBLE else View.GONE

            groupComplete.visibility = if(statusDelivery == "Pesanan Selesai") View.VISIBLE else View.GONE

            tvDateProcess.text = processDate
            tvDeliveryDate.text = deliveryDate
            tvDeliveredDate.text = deliveredDate
            tvCompleteDate.text = completedDate

            tvCopy.setOnClickListener {
                // Copies the text shown on screen, which is the trackingNumber extra or empty.
                stringFormatter.copyText(
                    this@PurchaseStatusEazyCamActivity,
                    tvNoResi.text.toString(),
                    getString(R.string.success_copy_no_tracking)
                )
            }

            btnTrack.setOnClickListener {
                // Opens the tracking URL in whatever app handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(trackingUrl)))
            }

            btnReceived.setOnClickListener {
                val builder = AlertDialog.Builder(this@PurchaseStatusEazyCamActivity)
                val inflater = LayoutInflater.from(this@PurchaseStatusEazyCamActivity)
                val dgBinding = DialogDeliveredConfirmationBinding.inflate(inflater, null, false)
                builder.setView(dgBinding.root)
                // A new dialog and binding are built on every tap, so the cancel and confirm
                // listeners always act on the dialog currently shown.
                dialogConfirm = builder.create()
                // The transparent background is inset 50 pixels on each side, which leaves a
                // margin around the dialog layout's own background.
                val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
                dialogConfirm.window?.setBackgroundDrawable(insetDrawable)

                dgBinding.btnCancel.setOnClickListener {
                    dialogConfirm.dismiss()
                }

                dgBinding.btnConfirm.setOnClickListener {
                    // Missing codes are sent as empty strings. The dialog stays open until the
                    // observer dismisses it on OnSuccess or OnFailure.
                    viewModel.updateShippingStatus(
                        partnerCode ?: "",
                        invoiceNumber ?: ""
                    )
                }
                dialogConfirm.show()
            }
        }
    }
}
