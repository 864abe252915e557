/*
 * Shows a camera's cloud-storage packages, lets the user pick one, confirm a package switch and
 * redeem a voucher. The host must be a CloudActivationActivity, whose deviceId, deviceName and
 * brand are read directly. Package picks reach the fragment through CloudServiceAdapter callbacks,
 * which fill selectedCloudProduct and the other selection fields before the buy path reads them.
 * Data arrives through four collectors started in initObserver plus a cached-camera flow; the
 * fragment reacts by showing data, shimmer or dialogs. cloudStatus, binding and popUpDialog are
 * lateinit and must be set before the paths that read them run.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.SelectedCloudProduct
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataCloud
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataInvoice
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.utils.DateHelper
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentBuyPackageBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.CloudServiceAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.adapter.BenefitAdapter
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel
import com.cyrezo.tuya.presentation.devices.smartcamera.NewTuyaSmartCameraActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All screen state lives in this fragment's fields, and the collector functions in initObserver
 * receive the fragment itself so they can read and write that state.
 */
class BuyPackageFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it can only be touched after that call and while the view
     * exists.
     */
    internal lateinit var binding: FragmentBuyPackageBinding
    /**
     * Holds only the latest coroutine launched by updateData, so a new pick can cancel a
     * still-running update.
     */
    private var job : Job? = null
    /**
     * One list instance is handed to the adapter on every refresh, and showData replaces its
     * contents in place.
     */
    internal val cloudServiceData: MutableList<DataCloud> = mutableListOf()
    internal val viewModel: BuypackageViewModel by viewModel()
    private val formatter : StringFormatter by inject()
    private var brandDevice= ""
    /**
     * Copied from the host's deviceId in onCreate, then used for the status request, voucher
     * redemption and the payment bundles.
     */
    internal var deviceSerial = ""
    /**
     * False by default, so the Apply button shows the offline alert until this is set to true.
     */
    internal var isOnline = false
    /**
     * The chosen product's id, which the bundles store under the key "deviceId".
     */
    private var selectedProductID = 0
    private var dataCloud : DataCloud? = null
    private var productCloud : ProductCloud? = null
    /**
     * One instance is changed in place on every pick rather than replaced, then put into bundles
     * as a Parcelable.
     */
    private var selectedCloudProduct = SelectedCloudProduct()
    private var productName = ""
    /**
     * Read by the buy callback and by the failed-voucher dialog, so it must be assigned before
     * either runs or access throws.
     */
    internal lateinit var cloudStatus : DataStatus
    /**
     * The adapter is built with the fragment, but its callbacks run only on user action. By then
     * requireActivity succeeds and the host cast applies.
     */
    internal val adapter = CloudServiceAdapter(
        formatter,
        onProductSelected = { data, product, position, id ->
            dataCloud = data
            selectedProductID = product.id
            selectedCloudProduct.packageName = data.productName
            selectedCloudProduct.finalPrice = product.finalPrice
            selectedCloudProduct.deviceName = (requireActivity() as CloudActivationActivity).deviceName
            selectedCloudProduct.deviceId = (requireActivity() as CloudActivationActivity).deviceId
            updateData(data, product, position, id)
            productCloud = product
        },
        onBuyClicked = {
            if (cloudStatus.cloud_status?.status=="enable" && cloudStatus.productDetail?.name != dataCloud?.productName){
                // Switching is offered only when a subscription is "enable" and its product name
                // differs from the pick. For example, current "A" and chosen "B" opens this sheet,
                // while re-choosing "A" goes straight to payment. "#" in each string is replaced
                // by the package name. Passing false for hideCheckBox keeps the confirm box
                // visible, so Next starts disabled.
                showDialogChangePackage(
                    getString(R.string.change_subs_desc).replace("#",selectedCloudProduct.packageName.toString()),
                    getString(R.string.change_subs_note).replace("#",cloudStatus.productDetail?.name.toString()),
                    R.drawable.ic_switch_package,
                    getString(R.string.next_2),
                    false,
                    false
                )
            }else{
                // Also reached when the status is anything but "enable", such as no active cloud
                // plan.
                gotoPaymentMethod()
            }
        }
    )
    /**
     * Reset on every onResume, so it marks the start of the latest visible stretch, not the first
     * open.
     */
    internal var analyticsStartTime: Long = 0L
    private val userData: UserData by inject()
    private val dateHelper : DateHelper by inject()
    internal var services = listOf<DataCloud>()
    /**
     * Built by initPopUpLoading at the end of onViewCreated.
     */
    internal lateinit var popUpDialog : AlertDialog
    private val deviceUseCase : DeviceUseCase by inject()

    /**
     * The host is cast to CloudActivationActivity; any other host throws ClassCastException here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brandDevice = (requireActivity() as CloudActivationActivity).brand
        deviceSerial = (requireActivity() as CloudActivationActivity).deviceId
    }

    override fun onResume() {
        super.onResume()
        analyticsStartTime = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBuyPackageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView attaches the adapter before the collectors start, so incoming package data has
     * somewhere to go. fetchCloudService then sends the requests those collectors wait on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        fetchCloudService()
        initPopUpLoading(getString(R.string.precessing_voucher))
    }

    /**
     * The order must match getBenefitImage index by index, because BenefitAdapter receives both
     * lists side by side; a new benefit needs an entry in each.
     */
    private fun getBenefitData() : List<String>{
        val benefitData = mutableListOf<String>()
        benefitData.add(getString(R.string.benefit_detection))
        benefitData.add(getString(R.string.benefit_security))
        benefitData.add(getString(R.string.benefit_access))
        benefitData.add(getString(R.string.benefit_moment))
        return benefitData
    }
    /**
     * Four drawables that pair with the four strings of getBenefitData by position.
     */
    private fun getBenefitImage() : List<Drawable?>{
        return listOf(
            ContextCompat.getDrawable(requireContext(), R.drawable.deteksi_gerakan),
            ContextCompat.getDrawable(requireContext(), R.drawable.security),
            ContextCompat.getDrawable(requireContext(), R.drawable.file_record),
            ContextCompat.getDrawable(requireContext(), R.drawable.share_video)
        )

    }
    private fun initView(){
        binding.tvCameraName.text = (requireActivity() as CloudActivationActivity).deviceName
        binding.rvBenefit.adapter = BenefitAdapter(getBenefitData(),getBenefitImage(),true)
        binding.rvBenefit.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        binding.rvPackage.adapter = adapter
        binding.rvPackage.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The keyboard is hidden first so the result dialog isn't covered. Online, the user's
        // msisdn, the device serial and the raw voucher text are sent unchanged, so empty text is
        // sent too.
        binding.btnApply.setOnClickListener{
            hideKeyboard()
            if(isOnline){
                viewModel.createInvoiceByVoucher(userData.msisdn,deviceSerial,binding.etVoucher.text.toString())
            }else{
                WidgetUtils.showAlert1Action(
                    requireContext(),
                    getString(R.string.offline_camera_cloud_activation_title),
                    getString(R.string.offline_camera_cloud_activation_desc),
                    "OK"
                ) { }.show()
            }

        }
    }

    /**
     * resetPackageConfirmation is put only when non-null, so the plain call from the buy callback
     * leaves that key out while the switch-confirm path sets it true.
     */
    private fun gotoPaymentMethod(resetPackageConfirmation: Boolean? = null){
        val bundle = Bundle().apply {
            putParcelable("selectedCloudProduct",selectedCloudProduct)
            putString("productName",productName)
            resetPackageConfirmation?.let { putBoolean("resetPackageConfirmation", it) }
            putString("deviceSerial", deviceSerial)
            putInt("deviceId", selectedProductID)
            putParcelable("productCloud",productCloud)
        }
    }

    /**
     * Works in two modes. Called from buy, it shows the confirm checkbox and Next stays disabled
     * until ticked. If the user has no email, Next reopens this sheet in email mode with
     * isEmptyEmail and hideCheckBox true. That second sheet's Next never recurses, so at most two
     * sheets are chained.
     */
    private fun showDialogChangePackage(desc: String, note: String, icon : Int, btnText : String, isEmptyEmail : Boolean, hideCheckBox : Boolean){
        // Inside apply, this is the inflated view, so findViewById searches only the sheet layout
        // and setContentView(this) installs it.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_subscription, null, false).apply {
            val iv = findViewById<ImageView>(R.id.iv_dialog)
            val llConfirm = findViewById<LinearLayout>(R.id.ll_confirm)
            val tvDesc = findViewById<TextView>(R.id.tv_desc)
            val tvNote = findViewById<TextView>(R.id.tv_notes)
            val cbConfirm = findViewById<CheckBox>(R.id.cb_confirm)
            val btnNext = findViewById<AppCompatButton>(R.id.btn_next)
            val tvBack = findViewById<TextView>(R.id.tv_back)
            iv.setImageResource(icon)
            tvDesc.text = desc
            tvNote.text = note
            btnNext.text = btnText

            if (hideCheckBox){
                llConfirm.gone()
                btnNext.isEnabled = true
            }else{
                llConfirm.visible()
                btnNext.isEnabled = false
            }
            val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
            // Opens fully expanded while staying draggable and cancelable, so Back, a swipe or an
            // outside tap closes it without action.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.isDraggable = true
            dialog.setCancelable(true)
            dialog.setContentView(this)
            tvBack.setOnClickListener {
                dialog.dismiss()
            }
            btnNext.setOnClickListener {
                // Dismissed before branching, so the email prompt replaces this sheet instead of
                // stacking on it.
                dialog.dismiss()
                if (isEmptyEmail){
                    val bundle = Bundle().apply {
                        putParcelable("selectedCloudProduct",selectedCloudProduct)
                        putString("productName",productName)
                        putString("deviceSerial", deviceSerial)
                        putInt("deviceId", selectedProductID)
                        putParcelable("productCloud",productCloud)
                        putBoolean("resetPackageConfirmation",true)
                    }
                }else{
                    val email = userData.email
                    if (email.isNullOrEmpty()) {
                        showDialogChangePackage(
                            getString(R.string.desc_not_update_email_yet),
                            getString(R.string.update_email_note),
                            R.drawable.ic_check_email,
                            getString(R.string.update_email),
                            true,
                            true
                        )
                    } else {
                        gotoPaymentMethod(true)
                    }
                }
            }
            // The listener is attached in both modes, but in email mode the row is gone and Next
            // was already enabled.
            cbConfirm.setOnCheckedChangeListener { compoundButton, isChecked ->
                btnNext.isEnabled = isChecked
            }
            dialog.show()
        }
    }



    /**
     * The four collectors are children of one view-lifecycle coroutine, so they run concurrently
     * and are all cancelled when the view is destroyed.
     */
    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                collectServiceProducts(this@BuyPackageFragment)
            }
            launch {
                collectCloudStatus(this@BuyPackageFragment)
            }
            launch {
                collectVoucherState(this@BuyPackageFragment)
            }
            launch {
                collectVoucherInput(this@BuyPackageFragment)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Uses the same host deviceId as deviceSerial, and each cached-camera emission goes to
            // the collector built by deviceDataCollector.
            deviceUseCase.getCachedCamera((requireActivity() as CloudActivationActivity).deviceId)
                .collect(deviceDataCollector(this@BuyPackageFragment))
        }
    }

    /**
     * isSuccess chooses the blue detail layout or the grey failure text. The sheet can't be
     * cancelled, so only the Okay button closes it.
     */
    internal fun showVoucherDialog(isSuccess : Boolean, dataInvoice: DataInvoice?){
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_voucher, null,false)
        val dialog = BottomSheetDialog(requireContext(),R.style.AppBottomSheetDialogTheme)
        dialog.behavior.state = 3
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        val clVoucher = dialogView.findViewById<ConstraintLayout>(R.id.cl_voucher)
        val clDetailVoucher = dialogView.findViewById<ConstraintLayout>(R.id.cl_detail_voucher)
        val imgCheckWhite = dialogView.findViewById<ImageView>(R.id.iv_check_white)
        val failedDesc = dialogView.findViewById<TextView>(R.id.tv_failed_desc)
        val packageType = dialogView.findViewById<TextView>(R.id.tv_package_type)
        val activePeriod = dialogView.findViewById<TextView>(R.id.tv_active_period)

        if (isSuccess){
            clVoucher.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_voucher_blue)
            activePeriod.text = "${dataInvoice?.productDetail?.metadata?.duration} Hari"
            packageType.text = dataInvoice?.productDetail?.name
            imgCheckWhite.visible()
            clDetailVoucher.visible()
            failedDesc.gone()
            dialogView.findViewById<TextView>(R.id.tv_package_type_value).text = dataInvoice?.productDetail?.name
            dialogView.findViewById<TextView>(R.id.tv_active_period_value).text = "${dataInvoice?.productDetail?.metadata?.duration} Hari"
            dialogView.findViewById<TextView>(R.id.tv_voucher_code_value).text = dataInvoice?.voucherCode
            dialogView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.redeem_success)
            // Set only when expireTime is non-null; otherwise the field gets null text.
            dialogView.findViewById<TextView>(R.id.tv_active_to_value).text =dataInvoice?.expireTime?.let { com.cyrezo.indihomesmart.common.utils.DateHelper().formatDate(it) }
        }else{
            clVoucher.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_voucher_grey)
            activePeriod.text = "${dataInvoice?.failedVoucherData?.data?.voucher?.metadata?.duration} Hari"
            packageType.text = dataInvoice?.failedVoucherData?.data?.voucher?.name
            imgCheckWhite.gone()
            clDetailVoucher.gone()
            failedDesc.visible()
            dialogView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.redeem_failed)
            // A missing expiry falls back to 0L before the day count is taken.
            val expiredBefore = cloudStatus.cloud_status?.expireTime ?: 0L // expired cloud sebelum terjadi pergantian paket
            // "#NAME" becomes the current package name and "#PERIOD" the result of calculateDays
            // on the old expiry.
            failedDesc.text = getString(R.string.redeem_failed_desc).replace("#NAME",this.cloudStatus.productDetail?.name.toString()).replace("#PERIOD","${dateHelper.calculateDays(expiredBefore)}")
        }
        dialogView.findViewById<AppCompatButton>(R.id.btn_okay).setOnClickListener {
            // Success sets the static refreshBanner flag and finishes the whole host activity,
            // leaving the activation flow. Failure only closes the sheet so another code can be
            // tried.
            if (isSuccess){
                NewTuyaSmartCameraActivity.refreshBanner = true
                requireActivity().finish()
            }else{
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * clVoucher is not hidden here, yet hideShimmerLoading shows it along with the rest.
     */
    internal fun showShimmerLoading() {
        with(binding) {
            layoutShimmer.root.apply {
                showShimmer(true)
                visible()
            }
            clCamera.gone()
            rvPackage.gone()
            clBenefit.gone()
        }
    }

    /**
     * With isErr true only the shimmer is removed, and the content views stay as they were.
     */
    internal fun hideShimmerLoading(isErr:Boolean) {
        with(binding){
            layoutShimmer.root.apply {
                hideShimmer()
                gone()
            }
            if (!isErr){
                clCamera.visible()
                clVoucher.visible()
                rvPackage.visible()
                clBenefit.visible()
            }
        }
    }

    /**
     * Clearing then adding keeps the same list instance, so the adapter always gets one reference.
     */
    internal fun showData(data : List<DataCloud>){
        cloudServiceData.clear()
        cloudServiceData.addAll(data)
        adapter.updateData(cloudServiceData)
    }

    /**
     * Both requests use the "tuya" provider; the service list is filtered by "cloud_storage".
     */
    private fun fetchCloudService(){
        viewModel.getCloudStatus("tuya",deviceSerial)
        viewModel.getCloudService("tuya","cloud_storage")
    }

    /**
     * The callback's position is passed as position and its id as absoluteAdapterPosition. The
     * call then goes to a four-argument overload with the order swapped, on the fragment's
     * lifecycleScope rather than the view's.
     */
    fun updateData(dataCLoud: DataCloud, product : ProductCloud, position: Int, absoluteAdapterPosition : Int){

        // cancel the previous update before starting a new one
        if (job?.isActive == true)
            job?.cancel()

        job = lifecycleScope.launch {
            updateData(product, dataCLoud, absoluteAdapterPosition, position)
        }
    }

    /**
     * Only builds the dialog, which can't be cancelled; showing and dismissing it is left to other
     * callers.
     */
    private fun initPopUpLoading(message : String){
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_dialog, null,false)
        with(dialogView){
            findViewById<TextView>(R.id.tv_loading_message).text = message
        }

        val builderDialog = MaterialAlertDialogBuilder(requireContext(), R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
            .setView(dialogView).setCancelable(false)
        popUpDialog = builderDialog.create()
    }

    /**
     * When the fragment has no view, the token is null; the 0 passes no hide flags.
     */
    private fun hideKeyboard(){
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
