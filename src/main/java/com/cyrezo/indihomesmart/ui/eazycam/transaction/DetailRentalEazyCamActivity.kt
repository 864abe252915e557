/*
 * Shows the detail screen for one EazyCam rental order, which is either a cloud service
 * subscription or a physical device order, chosen from intent extras. onCreate builds the views,
 * and initViews picks which fetch to ask the view model for. initObserver collects four UI state
 * flows. Their handlers toggle one shared loading dialog, cache the result in a field and render
 * it into the same header views. Device orders go through mapTrackingData and
 * setTrackingDeviceStatus, which draw a dot timeline and a received button; confirming receipt
 * calls updateShippingStatus, whose result comes back through handleUpdateShippingState. Cloud
 * orders go through setTrackingCloudStatus, and the cached cloud data later decides which entries
 * the menu bottom sheet shows.
 */
package com.cyrezo.indihomesmart.ui.eazycam.transaction

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.databinding.DialogMenuDetailEazycamBinding
import com.cyrezo.indihomesmart.common.domain.model.DataDetailInvoiceEazyCamDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailCloudEazyCamDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DetailInvoiceDeviceEazyCamDataDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.TrackingData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.DetailInvoiceEazyCamUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.DetailOrderCloudEazyCamUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.DetailOrderDevicesEazyCamUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.eazycam.UpdateShippingUiState
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityDetailRentalEazyCamBinding
import com.cyrezo.indihomesmart.databinding.DialogDeliveredConfirmationBinding
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import com.cyrezo.indihomesmart.utils.dialog.DialogUtils
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The suppression covers the pre-Tiramisu getParcelable(String) call used for cameraData, which
 * the platform deprecated from API 33 on.
 */
@Suppress("DEPRECATION")
class DetailRentalEazyCamActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailRentalEazyCamBinding
    /**
     * Koin supplies this view model. Its four state flows feed the internal handle methods below,
     * and updateShippingStatus is called from the confirmation dialog.
     */
    internal val viewModel by viewModel<EazyCamViewModel>()
    private val userData: UserData by inject()
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Intent extras are read lazily on first access and are null when the activity was started
     * without extras.
     */
    private val invoiceNumber by lazy { intent.extras?.getString("invoiceNumber") }
    /**
     * Bundle.getBoolean gives false for a missing key, so this is null only when there are no
     * extras at all. Callers therefore compare it with == true, and null falls into the device
     * branch.
     */
    private val isCloudService by lazy { intent.extras?.getBoolean("isCloudService") }
    /**
     * Compared with "EazyCamRentalDeviceFragment" in initViews to choose between the order-detail
     * and invoice-detail fetches for devices.
     */
    private val prevPage by lazy { intent.extras?.getString("prevPage") }
    private val stringFormatter by inject<StringFormatter>()
    /**
     * Each of these three fields holds the last successful result of its own fetch. Only
     * deviceEazyCamData is read again later, by showOtherMenuDialog.
     */
    private var dataInvoiceEazyCam: DetailInvoiceDeviceEazyCamDataDomain? = null
    private var dataTransactionInvoice: DataDetailInvoiceEazyCamDomain? = null
    private var deviceEazyCamData: DetailCloudEazyCamDataDomain? = null
    /**
     * Null when the extra is absent. btnActivateCld uses that to choose between opening the camera
     * screen and showing the no-camera dialog.
     */
    private val cameraData by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("cameraData", DeviceData::class.java)
        } else {
            intent.extras?.getParcelable<DeviceData>("cameraData")
        }
    }
    private val dateHelper by inject<DateHelper>()
    /**
     * Created afresh on every btnReceived click. handleUpdateShippingState dismisses it, so
     * shipping update states are expected only after that click has built the dialog.
     */
    private lateinit var dialogConfirm: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailRentalEazyCamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews starts the fetch before initObserver subscribes to the state flows that report
        // its result.
        initViews()
        initObserver()
    }

    private fun initViews() {
        // status bar
        val uiUtils = UiUtils()
        uiUtils.setStatusBarTransparent(this, binding.root, true)

        // Cloud mode swaps the toolbar and status titles, fetches the cloud order, and shows the
        // cloud timeline in place of the device timeline.
        if (isCloudService == true) {
            binding.toolbar.title = getString(R.string.detail_layanan)
            binding.tvDeliveryStatusTitle.text = getString(R.string.status_layanan)
            viewModel.getDetailOrderCloudEazyCam(userData.id, invoiceNumber.toString())
            binding.clTrackingDevice.gone()
            binding.clTrackingCloud.visible()
        } else {
            // Both device fetches render into the same views. The order-detail path goes through
            // showDetailDeviceEazyCam, and the invoice path goes through
            // showDetailTransactionInvoiceDevice.
            val fromDeviceRentPage = prevPage == "EazyCamRentalDeviceFragment"
            if (fromDeviceRentPage) {
                viewModel.getDetailOrderDevicesEazyCam(userData.id, invoiceNumber ?: "")
            } else {
                viewModel.getDetailInvoiceDeviceEazyCam(userData.id, invoiceNumber ?: "")
            }
            binding.clTrackingDevice.visible()
            binding.clTrackingCloud.gone()
        }

        binding.ivMenu.setOnClickListener {
            showOtherMenuDialog()
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

    }

    private fun initObserver() {
        lifecycleScope.launch {
            // With the CREATED state, the collectors run from here until the activity is
            // destroyed. Each collect suspends indefinitely, so every flow gets its own child
            // launch so that one flow cannot block the others.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.detailOrderCloudEazyCamUiState.collect { handleOrderCloudEazyCamState(it) }
                }
                launch {
                    viewModel.updateShippingUiState.collect { handleUpdateShippingState(it) }
                }
                launch {
                    viewModel.detailInvoiceDeviceEazyCamUiState.collect { handleInvoiceDeviceEazyCam(it) }
                }
                launch {
                    viewModel.detailOrderDevicesEazyCamUiState.collect { handleDetailOrderDeviceUiState(it) }
                }
            }
        }
    }

    /**
     * ShowLoading shows the shared loading dialog and the other two states dismiss it. An error
     * here shows no message, unlike the other handlers, and any other state is ignored.
     */
    internal fun handleOrderCloudEazyCamState(state: DetailOrderCloudEazyCamUiState) {
        when (state) {
            is DetailOrderCloudEazyCamUiState.ShowLoading -> {
                loadingDialog.show()
            }

            is DetailOrderCloudEazyCamUiState.OnSuccess -> {
                loadingDialog.dismiss()
                // Cached so the menu sheet can later read detail_cloud.status.
                deviceEazyCamData = state.data

                // load data
                showDetailCloudInvoice(state.data)
            }

            is DetailOrderCloudEazyCamUiState.OnError -> {
                loadingDialog.dismiss()
            }

            else -> {}
        }
    }

    /**
     * Success moves the device timeline to its completed step. It shows the completion group with
     * the returned date, greys dot3, and disables and restyles the received button so it cannot be
     * confirmed twice.
     */
    internal fun handleUpdateShippingState(state: UpdateShippingUiState) {
        when (state) {
            is UpdateShippingUiState.ShowLoading -> {
                loadingDialog.show()
            }

            is UpdateShippingUiState.OnSuccess -> {
                loadingDialog.dismiss()
                dialogConfirm.dismiss()
                binding.groupComplete.visibility = View.VISIBLE
                binding.tvCompleteDate.text = state.data?.completedDate
                binding.dot3.setImageResource(R.drawable.bg_circle_gray)
                binding.btnReceived.isEnabled = false
                // set button background
                binding.btnReceived.background = ContextCompat.getDrawable(
                    this@DetailRentalEazyCamActivity,
                    R.drawable.bg_button_disable
                )
            }

            is UpdateShippingUiState.OnFailure -> {
                loadingDialog.dismiss()
                // Failure also closes the confirmation dialog. A null message gives an empty
                // Snackbar text.
                dialogConfirm.dismiss()
                Snackbar.make(binding.root, state.message ?: "", Snackbar.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    /**
     * Handles the invoice-based device fetch. The data is cached in dataTransactionInvoice before
     * rendering.
     */
    internal fun handleInvoiceDeviceEazyCam(state: DetailInvoiceEazyCamUiState) {
        when (state) {
            is DetailInvoiceEazyCamUiState.ShowLoading -> {
                loadingDialog.show()
            }

            is DetailInvoiceEazyCamUiState.ShowData -> {
                loadingDialog.dismiss()
                dataTransactionInvoice = state.data
                // load data
                showDetailTransactionInvoiceDevice(state.data)
            }

            is DetailInvoiceEazyCamUiState.ShowError -> {
                loadingDialog.dismiss()
                Snackbar.make(binding.root, state.message ?: "", Snackbar.LENGTH_SHORT)
                    .show()
            }

            else -> {}
        }
    }

    /**
     * Handles the order-based device fetch started when prevPage names the device rental fragment.
     */
    internal fun handleDetailOrderDeviceUiState(state: DetailOrderDevicesEazyCamUiState) {
        when (state) {
            is DetailOrderDevicesEazyCamUiState.ShowLoading -> {
                loadingDialog.show()
            }

            is DetailOrderDevicesEazyCamUiState.OnSuccess -> {
                loadingDialog.dismiss()
                dataInvoiceEazyCam = state.data

                // load data
                showDetailDeviceEazyCam(dataInvoiceEazyCam)
            }

            is DetailOrderDevicesEazyCamUiState.OnError -> {
                loadingDialog.dismiss()
                Snackbar.make(binding.root, state.message ?: "", Snackbar.LENGTH_SHORT)
                    .show()
            }

            else -> {}
        }
    }

    /**
     * Null data leaves the screen untouched. Only the first image URL is loaded, with the
     * placeholder shown while it loads.
     */
    private fun showDetailDeviceEazyCam(data: DetailInvoiceDeviceEazyCamDataDomain?) {
        data?.let {
            // * Cloud Device
            val item = data.detail_device
            Glide.with(this)
                .load(item?.imageUrl?.firstOrNull())
                .apply(RequestOptions().placeholder(R.drawable.img_error_placeholder))
                .into(binding.ivCam)

            binding.tvName.text = item?.deviceName
            binding.tvQty.text = String.format("%s Pcs", item?.quantity.toString())
            binding.tvStatus.text = item?.status_layanan
            binding.tvBillingName.text = item?.paymentMethod?.channelName
            // A missing total is formatted as zero.
            binding.tvTotal.text = stringFormatter.toIDR(item?.total ?: 0)
            binding.tvInvoiceNumber.text = item?.invoiceNumber

            val trackingData = mapTrackingData(data)
            // The raw shipping code feeds two inputs. Its mapped label becomes statusDelivery for
            // the timeline, and the raw code becomes status for the button. For example,
            // "delivered" becomes "Pesanan Diterima", and the raw "delivered" enables btnReceived.
            val status = mapStatus(data.tracking?.shippingStatus ?: "")
            setTrackingDeviceStatus(trackingData, status, data.tracking?.shippingStatus)
        }
    }

    /**
     * Turns a raw shipping code into the label text that setTrackingDeviceStatus matches on.
     * Unknown or empty codes give "", which matches no label, so only dot4 ends up red.
     */
    private fun mapStatus(status: String): String {
        return when (status) {
            "onprocess" -> "Pesanan Disiapkan"
            "ondelivery" -> "Sedang Dikirim"
            "delivered" -> "Pesanan Diterima"
            "complete" -> "Pesanan Selesai"
            else -> ""
        }
    }

    /**
     * When data is given it wins and its tracking block is copied. Otherwise the invoice fields
     * are used, and if both are null every field of the result is null.
     */
    private fun mapTrackingData(
        data: DetailInvoiceDeviceEazyCamDataDomain? = null,
        dataTransactionInvoice: DataDetailInvoiceEazyCamDomain? = null
    ): TrackingData {
        return if (data != null) {
            // * data cloud device
            TrackingData(
                process_date = data.tracking?.process_date,
                delivered_date = data.tracking?.delivered_date,
                delivery_date = data.tracking?.delivery_date,
                completed_date = data.tracking?.completed_date,
                shipping_name = data.tracking?.shipping_name,
                tracking_number = data.tracking?.tracking_number,
                tracking_url = data.tracking?.tracking_url,
                partnerCode = data.tracking?.partnerCode
            )
        } else {
            // * data on device
            TrackingData(
                process_date = dataTransactionInvoice?.process_date,
                delivered_date = dataTransactionInvoice?.delivered_date,
                delivery_date = dataTransactionInvoice?.delivery_date,
                completed_date = dataTransactionInvoice?.completed_date,
                shipping_name = dataTransactionInvoice?.shipping_name,
                tracking_number = dataTransactionInvoice?.tracking_number,
                tracking_url = dataTransactionInvoice?.tracking_url,
                partnerCode = dataTransactionInvoice?.partnerCode
            )
        }
    }

    /**
     * Renders the cloud subscription header. Status text comes from convertRawStatus, not from the
     * raw code.
     */
    private fun showDetailCloudInvoice(data: DetailCloudEazyCamDataDomain?) {
        data?.let {
            // * Cloud Service
            val item = data.detail_cloud
            Glide.with(this)
                .load(item?.imageUrl?.firstOrNull())
                .apply(RequestOptions().placeholder(R.drawable.img_error_placeholder))
                .into(binding.ivCam)

            binding.tvName.text = item?.deviceName
            binding.tvStatus.text = convertRawStatus(item?.status ?: "")
            // substringAfter returns the whole string when there is no space, so "A B" shows "B"
            // and "AB" shows "AB". The elvis fallback only applies when channelName is null, and
            // then it is null too.
            binding.tvBillingName.text =
                item?.paymentMethod?.channelName?.substringAfter(" ")
                    ?: item?.paymentMethod?.channelName
            binding.tvTotal.text = stringFormatter.toIDR(item?.total ?: 0)
            binding.tvInvoiceNumber.text = item?.invoiceNumber

            setTrackingCloudStatus(data)

        }
    }

    /**
     * The raw cloud status picks which timeline groups become visible. Dates get a " WIB" suffix,
     * updatedAt fills the activated row and createdAt fills the process row. Any status not listed
     * changes no timeline views.
     */
    private fun setTrackingCloudStatus(data: DetailCloudEazyCamDataDomain?) {
        val item = data?.detail_cloud
        when (item?.status) {
            "complete" -> {
                binding.groupOnProcess.visible()
                binding.groupOnActivated.visible()
                binding.tvDateActivated.text =
                    String.format("%s WIB", dateHelper.flexibleFormatDate(item.updatedAt ?: "", "dd MMMM yyyy, HH:mm"))
                binding.tvDateOnProcess.text =
                    String.format("%s WIB", dateHelper.flexibleFormatDate(item.createdAt ?: "",  "dd MMMM yyyy, HH:mm"))
                // set icon red
                binding.dotOnActivated.setImageResource(R.drawable.bg_circle_red)
                // Hidden for complete, canceled and fail, so the activation button stays visible
                // only for onprocess and unlisted statuses.
                binding.btnActivateCld.gone()
            }

            "onprocess" -> {
                binding.groupOnProcess.visible()

                // set icon red
                binding.dotOnProcess.setImageResource(R.drawable.bg_circle_red)

                binding.tvDateOnProcess.text =
                    String.format("%s WIB", dateHelper.flexibleFormatDate(item.createdAt ?: "", "dd MMMM yyyy, HH:mm"))
            }

            "canceled", "fail" -> {
                binding.groupOnProcess.visible()
                binding.groupOnActivated.visible()
                binding.groupOnFailed.visible()

                // set icon red
                binding.dotOnFail.setImageResource(R.drawable.bg_circle_red)
                binding.btnActivateCld.gone()

                binding.tvDateActivated.text = String.format("%s WIB", dateHelper.flexibleFormatDate( item.updatedAt ?: "", "dd MMMM yyyy, HH:mm"))
                binding.tvDateOnProcess.text = String.format("%s WIB", dateHelper.flexibleFormatDate(item.createdAt ?: "", "dd MMMM yyyy, HH:mm"))
            }
        }

        // The listener is set whatever the status. It forwards the camera fields from the intent,
        // plus a flag asking the camera screen to show its cloud activation dialog.
        binding.btnActivateCld.setOnClickListener {
            if (cameraData != null) {
                // kamera ada
                // ! open console untuk aktifin cloudservice
                val intent = Intent(this, NewTuyaSmartCameraActivity::class.java)
                intent.putExtra("deviceId", cameraData?.serialNumber)
                intent.putExtra("deviceName", cameraData?.deviceName)
                intent.putExtra("uuid", cameraData?.uuid)
                intent.putExtra("category", cameraData?.category)
                intent.putExtra("brand", "tuya")
                intent.putExtra("showActivationCloudDialog", true)
                startActivity(intent)
            } else {
                // kamera tidak ada
                // ! dialog info kalo kamera ga ada
                val dialog = DialogUtils().showDialogNoCamera(this)
                dialog.show()
            }
        }

    }

    /**
     * Every product field is taken from the first entry in productList.
     */
    private fun showDetailTransactionInvoiceDevice(data: DataDetailInvoiceEazyCamDomain?) {
        Timber.tag("DETAIL_DEVICE_INVOICE").i(data.toString())
        data?.let {
            Glide.with(this)
                .load(data.productList[0].imageDetail.firstOrNull())
                .apply(RequestOptions().placeholder(R.drawable.img_error_placeholder))
                .into(binding.ivCam)

            binding.tvName.text = data.productList[0].nameDevice
            binding.tvQty.text = String.format("%s Pcs", data.productList[0].quantity.toString())
            // status_delivery is shown as is and also passed as the timeline label, so it has to
            // equal one of the label strings matched in setTrackingDeviceStatus for the timeline
            // to advance.
            binding.tvStatus.text = data.status_delivery
            binding.tvBillingName.text =
                data.paymentMethod.channelName?.substringAfter(" ")
                    ?: data.paymentMethod.channelName
            binding.tvTotal.text = stringFormatter.toIDR(data.totalPrice)
            binding.tvInvoiceNumber.text = data.invoiceNumber

            // Uses the named argument so mapTrackingData takes its invoice branch.
            val trackingData = mapTrackingData(dataTransactionInvoice = data)
            setTrackingDeviceStatus(trackingData, data.status_delivery, data.status)
        }
    }

    /**
     * statusDelivery is the human label and drives the timeline rows and dots. status is the raw
     * code and drives the footer button.
     */
    private fun setTrackingDeviceStatus(
        trackingData: TrackingData,
        statusDelivery: String?,
        status: String?
    ) {
        Timber.tag("STATUS").i(statusDelivery)

        binding.clTrackingDevice.visible()


        when (statusDelivery) {
            "Pesanan Disiapkan" -> {
                // hide groupOnCourier
                binding.clOnCourier.gone()
                binding.dot1.gone()
                binding.trackLine.gone()
                // running circle icon
                binding.dot2.setImageResource(R.drawable.bg_circle_red) // circle active
            }

            "Pesanan Diterima", "Sedang Dikirim", "Pesanan Selesai" -> {
                binding.clOnCourier.visible()
                val onCourier = getString(R.string.on_courier)
                // The on_courier string carries a #NAME token that is replaced with the courier
                // name, or with "" when there is none.
                binding.tvOnCourier.text = onCourier.replace("#NAME", trackingData.shipping_name ?: "")
                binding.dot1.setImageResource(R.drawable.bg_circle_red) // circle active
                binding.dot2.setImageResource(R.drawable.bg_circle_gray)// circle inactive
                binding.tvNoResi.text = trackingData.tracking_number
            }
        }

        // These assignments run after the when and replace its dot images, so final colours follow
        // them. For "Sedang Dikirim", dot1 is red and dot2 and dot3 are grey. For "Pesanan
        // Diterima", only dot3 and dot4 are red.
        binding.dot2.setImageResource(
            if (statusDelivery == "Pesanan Disiapkan") R.drawable.bg_circle_red
            else R.drawable.bg_circle_gray
        ) // circle inactive+

        binding.dot1.setImageResource(
            if (statusDelivery == "Sedang Dikirim") R.drawable.bg_circle_red
            else R.drawable.bg_circle_gray
        ) // circle inactive+

        binding.dot3.setImageResource(
            if (statusDelivery == "Pesanan Diterima") R.drawable.bg_circle_red
            else R.drawable.bg_circle_gray
        )

        binding.dot4.setImageResource(R.drawable.bg_circle_red)

        // Only the raw code "delivered" enables the received button. "complete" hides the footer,
        // and every other code shows the footer with the button disabled.
        if (status == "delivered") {
            binding.footer.visible()
            binding.btnReceived.isEnabled = true
            // set button background
            binding.btnReceived.background =
                ContextCompat.getDrawable(this@DetailRentalEazyCamActivity, R.drawable.bg_button)
        } else if (status == "complete") {
            binding.footer.gone()
            binding.btnReceived.isEnabled = false
            // set button background
            binding.btnReceived.background =
                ContextCompat.getDrawable(this@DetailRentalEazyCamActivity, R.drawable.bg_button_disable)
        } else {
            binding.footer.visible()
            binding.btnReceived.isEnabled = false
            // set button background
            binding.btnReceived.background =
                ContextCompat.getDrawable(this@DetailRentalEazyCamActivity, R.drawable.bg_button_disable)
        }

        // The delivered row shows for "Pesanan Diterima" and "Pesanan Selesai", while the
        // completed row shows only for "Pesanan Selesai".
        binding.groupDelivered.visibility = if (statusDelivery != "Pesanan Diterima") {
            if (statusDelivery == "Pesanan Selesai") {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.VISIBLE
        }
        binding.groupComplete.visibility = if (statusDelivery != "Pesanan Selesai") {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Tracking dates are shown as received, without the formatting used on the cloud timeline.
        binding.tvDateProcess.text = trackingData.process_date
        binding.tvDeliveryDate.text = trackingData.delivery_date
        binding.tvDeliveredDate.text = trackingData.delivered_date
        binding.tvCompleteDate.text = trackingData.completed_date
        // Listeners are reassigned on every render, so they capture the latest trackingData.
        binding.tvCopy.setOnClickListener {
            stringFormatter.copyText(
                this@DetailRentalEazyCamActivity,
                binding.tvNoResi.text.toString(),
                getString(R.string.success_copy_no_tracking)
            )
        }
        binding.btnTrack.setOnClickListener {
            // With no tracking URL the tap does nothing. When no app can open the URL, the
            // exception is only logged.
            val url = trackingData.tracking_url ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
        binding.btnReceived.setOnClickListener {
            val build =
                AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            // This local binding shadows the activity's binding inside the lambda, so btnCancel
            // and btnConfirm refer to the dialog's own views.
            val binding = DialogDeliveredConfirmationBinding.inflate(inflater, null, false)
            build.setView(binding.root)
            dialogConfirm = build.create()
            // A transparent background inset by 50 px on every side keeps the dialog layout's own
            // shape visible.
            val inset: InsetDrawable = InsetDrawable(ColorDrawable(0), 50)
            dialogConfirm.window?.setBackgroundDrawable(inset)

            binding.btnCancel.setOnClickListener {
                dialogConfirm.dismiss()
            }

            // Confirm does not close the dialog itself. handleUpdateShippingState dismisses it on
            // success or failure, and a missing partner code or invoice number is sent as "".
            binding.btnConfirm.setOnClickListener {
                viewModel.updateShippingStatus(
                    trackingData.partnerCode ?: "",
                    invoiceNumber ?: ""
                )
            }

            dialogConfirm.show()
        }

    }

    /**
     * Maps the raw cloud status to the label shown in tvStatus. Unlisted statuses show "".
     */
    private fun convertRawStatus(status: String): String {
        return when (status) {
            "onprocess" -> "Belum Aktif"
            "complete" -> "Aktif"
            "canceled", "fail" -> "Non Aktif"
            else -> ""
        }
    }

    /**
     * tvStopRent stays visible only in cloud mode with status "complete", an unlisted status or no
     * cached data, and in device mode it is always shown. It only dismisses the sheet.
     */
    private fun showOtherMenuDialog() {
        // get data cloud, if status active, show button stop sewa
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val dialogViewBinding = DialogMenuDetailEazycamBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogViewBinding.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        if (isCloudService == true) {
            when(deviceEazyCamData?.detail_cloud?.status) {
                "complete" -> {
                    // do nothing
                }

                "onprocess" -> {
                    dialogViewBinding.tvStopRent.gone()
                }

                "canceled", "fail" -> {
                    dialogViewBinding.tvStopRent.gone()
                }
            }
        }

        dialogViewBinding.tvSeeOther.setOnClickListener {
            dialog.dismiss()
            // Both navigation entries close the sheet before starting the next screen, so it is
            // not left open behind it.
            startActivity(Intent(this, EazyCamServiceActivity::class.java))
        }

        dialogViewBinding.tvToTransaction.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, HistoryTransactionEazyCamActivity::class.java))
        }

        dialogViewBinding.tvStopRent.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
