/*
 * Shows the invoice details of one cloud recording subscription and handles the actions around it.
 * On view creation the invoice is requested with the user's msisdn and the activity's invoice
 * number. When the invoice arrives, its device serial is used to request the cloud status, and
 * only that response makes showData fill the screen, so detailInvoice is stored before showData
 * reads it. The status string from the host activity and the postpaid flag from the cloud status
 * together decide the buy button's label and what it does. A cached camera flow keeps isOnline
 * current, which gates navigation to package selection, and the stop-subscription sheet sends its
 * result back through the unsubscribe state flow into a result sheet.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CloudStatus
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataDetailInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentDetailTransactionBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.BenefitAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.DetailInvoiceUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.UnsubscribeUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.DetailTransactionViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import com.cyrezo.tuya.presentation.devices.smartcamera.playback.TuyaIPCPlaybackActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Must be hosted by CloudActivationActivity, because several methods cast requireActivity() to it
 * to read the status, invoice number, device id, name and brand; with any other host the cast
 * fails.
 */
class DetailTransactionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws if it is
     * read outside that window.
     */
    private var _binding: FragmentDetailTransactionBinding? = null
    private val binding get() = _binding!!

    private val viewModel: DetailTransactionViewModel by viewModel()
    private val userData: UserData by inject()
    private val dateHelper: DateHelper by inject()
    /**
     * Scoped to the activity, so its camera error, online and sleep-mode values are whatever the
     * activity's other screens last set; they are read only when playback is opened.
     */
    private val baseIPCViewModel: BaseIPCViewModel by sharedViewModel()
    private val deviceUseCase: DeviceUseCase by inject()
    /**
     * Starts false and is updated by the cached camera collector in initObserver; until the first
     * emission, the buy button treats the camera as offline and shows the alert instead of
     * navigating.
     */
    private var isOnline: Boolean = false

    /**
     * Copied from the activity in initViews and compared against the literals "enable" and
     * "isolir" in the click handlers and in showData.
     */
    private var status = ""
    /**
     * Set only by the invoice collector. showData runs only after the cloud status response, which
     * is requested from that collector. The unsubscribe click is reachable only once cloudStatus
     * is postpaid, so both readers see a stored invoice.
     */
    private lateinit var detailInvoice: DataDetailInvoice
    /**
     * Null until the cloud status arrives; every check uses ?.postpaid == true, so null counts as
     * not postpaid.
     */
    private var cloudStatus: CloudStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back press finishes the whole activity instead of popping the navigation stack, the same
        // as the toolbar's navigation icon; the callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDetailTransactionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews sends the invoice request and wires the clicks; initObserver then starts the
        // collectors that carry the response through to showData.
        initViews()
        initObserver()
    }

    /**
     * Wires the toolbar and click handlers and starts the invoice load; a missing invoice number
     * on the activity is sent as an empty string rather than skipped.
     */
    private fun initViews() {
        // Read once per view creation, so a later change to the activity's value is not seen until
        // the view is rebuilt.
        status = (requireActivity() as CloudActivationActivity).cloudStatus
        // get detail invoice
        viewModel.getDetailInvoice(
            userData.msisdn,
            (requireActivity() as CloudActivationActivity).dataStatus?.invoiceNumber ?: "",
        )

        // initialize toolbar
        binding.toolbar.title = "Cloud Recording"
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_arrow_back,
        )
        // Same effect as the back callback registered in onCreate.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // The "isolir" status shows an information sheet instead of opening playback; showData
        // greys this button in that state but leaves it enabled, so this branch can still run.
        binding.btnToLiveStreaming.setOnClickListener {
            if (status == "isolir") {
                showDialogIsolir()
            } else {
                goToPlaybackPage()
            }
        }

        binding.btnBuyPrepaid.setOnClickListener {
            // Mirrors the label logic in showData: with status "enable" or "isolir" and a postpaid
            // cloud status, the button reads as stop subscription and opens the cancellation
            // sheet; every other combination acts as a buy button.
            if (status == "enable" || status == "isolir") {
                if (cloudStatus?.postpaid == true) {
                    showDialogEndOfSubscription()
                } else {
                    // For example, status "enable" with postpaid false and the camera online
                    // navigates to package selection, while the same case with the camera offline
                    // shows the offline alert.
                    if (isOnline) {
                        // Both buy paths pass activationMethod as "postpaid".
                        findNavController().navigate(
                            R.id.action_detailTransactionFragment_to_packageCloudFragment,
                            bundleOf("activationMethod" to "postpaid"),
                        )
                    } else {
                        // The empty lambda means OK only closes the alert.
                        WidgetUtils.showAlert1Action(
                            requireContext(),
                            getString(R.string.offline_camera_cloud_activation_title),
                            getString(R.string.offline_camera_cloud_activation_desc),
                            "OK",
                        ) {

                        }.show()
                    }
                }
            } else {
                // Any other status, including the empty default, skips the postpaid check and goes
                // straight to the online test.
                if (isOnline) {
                    findNavController().navigate(
                        R.id.action_detailTransactionFragment_to_packageCloudFragment,
                        bundleOf("activationMethod" to "postpaid"),
                    )
                } else {
                    WidgetUtils.showAlert1Action(
                        requireContext(),
                        getString(R.string.offline_camera_cloud_activation_title),
                        getString(R.string.offline_camera_cloud_activation_desc),
                        "OK",
                    ) {

                    }.show()
                }
            }
        }

        binding.ivTrxHistory.setOnClickListener {
            findNavController().navigate(R.id.action_detailTransactionFragment_to_transactionHistoryFragment)
        }

        // Opens the benefit FAQ page in whichever app handles ACTION_VIEW for that URI.
        binding.tvInfoBenefit.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://vendor.example/faq"),
            )
            startActivity(intent)
        }
    }

    /**
     * Builds the cancellation sheet; reason collects the chosen radio label or the typed text and
     * is read only when the unsubscribe button is tapped.
     */
    private fun showDialogEndOfSubscription() {
        var reason = ""

        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_popup_stop_subscription, null, false)
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)

        dialog.setCancelable(true)
        dialog.setContentView(view)
        // Opens fully expanded and cannot be dragged, so it closes only through cancel,
        // unsubscribe, back or an outside touch.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false

        val etReason = view.findViewById<EditText>(R.id.et_reason)
        val btnUnsubs = view.findViewById<AppCompatButton>(R.id.btn_unsubscribe)
        val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)

        val rgReason = view.findViewById<RadioGroup>(R.id.rg_reason)
        // Picking the option whose label equals the shared "other" string shows the text field and
        // enables the button only if text is already there. Any other option hides the field,
        // enables the button and uses its own label as the reason.
        rgReason.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
            if (radioButton.text.toString() == getString(com.cyrezo.indihomesmart.common.R.string.other)) {
                etReason.visible()

                // Despite the name, this is true when the field already holds text; that enables
                // the button and keeps the text as the reason.
                val isEmpty = etReason.text.isNotEmpty()
                if (isEmpty) reason = etReason.text.toString()
                toggleButton(btnUnsubs, isEmpty)
            } else {
                toggleButton(btnUnsubs, true)
                etReason.gone()
                reason = radioButton.text.toString()
            }
        }

        etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Focus is required, so text changes made while the field is not being edited do
                // not toggle the button; clearing the field disables the button but leaves reason
                // at its last non-empty value.
                val isNotEmpty = etReason.hasFocus() && s != null && s.isNotEmpty()
                toggleButton(btnUnsubs, isNotEmpty)
                if (isNotEmpty)reason = s.toString()
            }
        })

        btnUnsubs.setOnClickListener {
            // Dismisses first, then sends the main ND (or an empty string), the invoice's device
            // serial and the collected reason; loading, success and failure come back through the
            // unsubscribe collector in initObserver.
            dialog.dismiss()

            viewModel.unsubscribePostpaid(userData.currentNdMain ?: "", detailInvoice.deviceSerial, reason)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Enabled uses the normal background with white text; disabled uses the disabled background
     * with grey text, the same styling showData applies to the live streaming button.
     */
    private fun toggleButton(btn: AppCompatButton, state: Boolean) {
        if (state) {
            btn.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button);
            btn.setTextColor(Color.WHITE)
            btn.isEnabled = true
        } else {
            btn.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_disable);
            btn.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B1B5BA))
            btn.isEnabled = false
        }
    }

    /**
     * Information sheet for the "isolir" status, opened from the live streaming button; OK or an
     * outside touch closes it.
     */
    private fun showDialogIsolir() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_popup_isolir, null, false)
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // On Click Btn OK
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The three collectors run under repeatOnLifecycle, so they stop when the view drops below
     * STARTED and restart on return; the camera collector is launched separately and starts from
     * CREATED.
     */
    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // get detail invoice observer
                launch {
                    viewModel.invoiceUiState.collect { result ->
                        when (result) {
                            is DetailInvoiceUiState.ShowLoading -> {
                            }

                            is DetailInvoiceUiState.ShowDetailInvoice -> {
                                val data = result.data
                                // Stored before cloud status is requested, so showData, which that
                                // response triggers, can read it.
                                detailInvoice = data
                                // Chains the second request: cloud status is looked up by the
                                // invoice's device serial under a fixed provider key.
                                viewModel.getCloudStatus("tuya", detailInvoice.deviceSerial)
                            }

                            is DetailInvoiceUiState.CommonError -> {
                                // Errors only show a short snackbar; the screen stays unfilled and
                                // no retry follows.
                                Snackbar.make(binding.root, result.errorMessage, Snackbar.LENGTH_SHORT).show()
                            }

                            else -> {}
                        }
                    }
                }

                // get unsubscribe observer
                launch {
                    // Created each time this collector starts, so every return to STARTED builds a
                    // fresh loading popup shared by the three branches below.
                    val popupLoading = UiUtils().initPopUpLoading(requireContext(), "Permintaan sedang diproses. \n" +
                            "Mohon tunggu,")
                    viewModel.unsubscribeUiState.collect { result ->
                        when (result) {
                            is UnsubscribeUiState.ShowLoading -> {
                                popupLoading.show()
                            }

                            is UnsubscribeUiState.OnSuccess -> {
                                // The loading popup is dismissed before the result sheet appears,
                                // on both success and failure.
                                popupLoading.dismiss()
                                showDialogUnsubscribe(true)
                            }

                            is UnsubscribeUiState.OnFailed -> {
                                popupLoading.dismiss()
                                showDialogUnsubscribe(false, result.message)
                            }
                        }
                    }
                }

                // get cloud status from server observer
                launch {
                    viewModel.cloudStatusUiState.collect { result ->
                        when (result) {
                            is CloudStatusUiState.ShowLoading -> {
                            }

                            is CloudStatusUiState.ShowCloudStatus -> {
                                val data = result.data
                                // Only the nested cloud_status is kept; showData and the buy click
                                // read its postpaid flag.
                                cloudStatus = data.cloud_status

                                // Each emission redraws the whole screen, including a new benefit
                                // adapter.
                                showData()
                            }

                            is CloudStatusUiState.CommonError -> {
                                Snackbar.make(binding.root, result.errorMessage, Snackbar.LENGTH_SHORT).show()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Follows the cached device for the activity's device id; a null cached camera counts
            // as offline.
            deviceUseCase.getCachedCamera((requireActivity() as CloudActivationActivity).deviceId).collect {
                isOnline = it?.deviceStatus == DeviceStatus.ONLINE
            }
        }
    }

    /**
     * Result sheet for cancellation; back and outside touches cannot close it, so the user must
     * press a button.
     */
    private fun showDialogUnsubscribe(isSuccess: Boolean, errMessage: String? = null) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_popup_success_postpaid, null, false)
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()

        val ivFailed = view.findViewById<ImageView>(R.id.iv_failed)
        val ivSuccess = view.findViewById<LottieAnimationView>(R.id.lt_success)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val btnSuccess = view.findViewById<AppCompatButton>(R.id.btn_ok)
        val btnIgnore = view.findViewById<AppCompatButton>(R.id.btn_ignore)

        // On success, both buttons set refreshBanner on the camera screen and finish this
        // activity, so they act the same and differ only in label.
        if (isSuccess) {
            ivSuccess.visible()
            ivFailed.gone()

            tvTitle.text = view.context.getString(R.string.berhasil_berlangganan)
            tvDesc.text = view.context.getString(R.string.berhasil_berlangganan_desc)
            btnSuccess.text = view.context.getString(R.string.aktifkan_cloud)
            btnIgnore.visible()

            btnIgnore.setOnClickListener {
                dialog.dismiss()
                NewTuyaSmartCameraActivity.refreshBanner = true
                requireActivity().finish()
            }
            btnSuccess.setOnClickListener {
                dialog.dismiss()
                NewTuyaSmartCameraActivity.refreshBanner = true
                requireActivity().finish()
            }
        } else {
            // On failure, the server message goes straight into the description, which is blank
            // when it is null, and OK only closes the sheet.
            ivSuccess.gone()
            ivFailed.visible()

            tvTitle.text = view.context.getString(R.string.gagal_berhenti_berlangganan)
            tvDesc.text = errMessage
            btnSuccess.text = getString(R.string.oke)
            btnIgnore.gone()

            btnSuccess.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * The duration is the second space-separated word of the product name. For example, "A 7 B"
     * splits to [A, 7, B] and "#DURATION" becomes "7 hari"; the other three benefits are fixed
     * strings.
     */
    private fun getBenefitData(dataStatus: DataDetailInvoice): List<String> {
        val duration = dataStatus.productDetail.name?.split(" ")
        val benefit = mutableListOf<String>()
        benefit.add(getString(R.string.benefit_detection2))
        benefit.add(getString(R.string.benefit_duration2).replace("#DURATION", "${duration?.get(1)} hari"))
        benefit.add(getString(R.string.benefit_security2))
        benefit.add(getString(R.string.benefit_access2))

        return benefit
    }

    /**
     * Four images in the same order as the four texts from getBenefitData; both lists go to
     * BenefitAdapter together.
     */
    private fun getBenefitImage(): List<Drawable?> {
        return listOf(
            ContextCompat.getDrawable(requireContext(), R.drawable.deteksi_gerakan),
            ContextCompat.getDrawable(requireContext(), R.drawable.file_record),
            ContextCompat.getDrawable(requireContext(), R.drawable.security),
            ContextCompat.getDrawable(requireContext(), R.drawable.share_video),
        )
    }

    /**
     * Fills the screen from detailInvoice and cloudStatus; it is called only from the cloud status
     * collector, after the invoice is stored.
     */
    private fun showData() {
        if (status == "enable" || status == "isolir") {
            if (cloudStatus?.postpaid == true) {
                binding.btnBuyPrepaid.text = getString(R.string.stop_subscribe)
            } else {
                binding.btnBuyPrepaid.text = getString(R.string.beli_paket_cloud)
            }
        } else {
            binding.btnBuyPrepaid.text = getString(R.string.beli_paket_cloud)
        }

        binding.tvCameraName.text = detailInvoice.deviceName
        binding.tvPackageTypeValue.text = detailInvoice.productDetail.name

        // The "isolir" status gets an orange tag with an info icon that opens the explanation
        // sheet, and the live streaming button is styled as disabled while staying clickable.
        if (status == "isolir") {
            binding.tvCloudStatus.text = getString(R.string.cloud_terisolir)
            binding.tvCloudStatus.background = ContextCompat.getDrawable(requireContext(),
                R.drawable.bg_rounded_light_orange)
            binding.tvCloudStatus.setTextColor(Color.parseColor("#F79009"))
            binding.tvCloudStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.info_orange,
                0,
            )
            binding.tvCloudStatus.setOnClickListener {
                showDialogInfoIsolir()
            }
            binding.btnToLiveStreaming.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_disable,
            )
            binding.btnToLiveStreaming.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_B1B5BA,
                ),
            )
        }


        // Postpaid hides the remaining-time rows. Otherwise they show the days left until
        // expireTime and the formatted activation and expiry dates, with missing values passed as
        // 0L.
        if (cloudStatus?.postpaid == true) {
            binding.tvActiveLbl.gone()
            binding.tvActiveValue.gone()
        } else {
            binding.tvActiveLbl.visible()
            binding.tvActiveValue.visible()

            binding.tvActiveValue.text = "Tersisa ${
                dateHelper.calculateDays(cloudStatus?.expireTime ?: 0L)
            } hari paket aktif \nMulai aktif dari ${
                dateHelper.longToDate(cloudStatus?.activateDate ?: 0L)
            } \nBerlaku hingga ${
                dateHelper.longToDate(cloudStatus?.expireTime ?: 0L)
            }"
        }

        // if method voucher
        if (detailInvoice.paymentMethod.channelName == "VOUCHER") {
            // Voucher payments show the code from channelCode; other payments show the channel
            // name, prefixed as a virtual account only when not postpaid.
            binding.tvPaymentMethodValue.text = "Kode Voucher ${detailInvoice.paymentMethod.channelCode}"
        } else {
            if (cloudStatus?.postpaid == true) {
                binding.tvPaymentMethodValue.text = detailInvoice.paymentMethod.channelName
            } else {
                binding.tvPaymentMethodValue.text = "Virtual Account ${detailInvoice.paymentMethod.channelName}"
            }
        }

        // Each call sets a new layout manager and adapter, replacing any earlier list.
        binding.rvBenefit.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false,
            )

            // get benefit data
            val benefitText = getBenefitData(detailInvoice)

            // get benefit image
            val benefitImage = getBenefitImage()

            adapter = BenefitAdapter(benefitText, benefitImage, true)
        }
    }

    /**
     * Explanation sheet opened from the status tag; OK or an outside touch closes it.
     */
    private fun showDialogInfoIsolir() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_popup_info_isolir, null, false)
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)

        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()

        view.findViewById<AppCompatButton>(R.id.btn_oke).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Opens playback with the activity's device identity plus camera flags from the shared view
     * model: isCameraError is true when cameraError holds non-blank text, and isCameraNotConnected
     * is true when cameraOnline is false or still null.
     */
    private fun goToPlaybackPage() {
        val isCameraError = !baseIPCViewModel.cameraError.value.isNullOrBlank()
        val isCameraNotConnected = baseIPCViewModel.cameraOnline.value != true

        startActivity(
            Intent(requireContext(), TuyaIPCPlaybackActivity::class.java).apply {
                putExtra(
                    "deviceId",
                    (requireActivity() as CloudActivationActivity).deviceId,
                )
                putExtra(
                    "deviceName",
                    (requireActivity() as CloudActivationActivity).deviceName,
                )
                putExtra(
                    "brand",
                    (requireActivity() as CloudActivationActivity).brand,
                )
                putExtra(
                    "isSleepMode",
                    baseIPCViewModel.isSleepMode.value,
                )
                // An empty DataStatus is passed, not the activity's own dataStatus.
                putExtra(
                    "dataStatus",
                    DataStatus(),
                )
                putExtra(
                    "isCameraError",
                    isCameraError,
                )
                putExtra(
                    "isCameraNotConnected",
                    isCameraNotConnected,
                )
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before dropping the binding so the RecyclerView no longer holds it;
        // binding must not be read after this point.
        binding.rvBenefit.adapter = null
        _binding = null
    }
}
