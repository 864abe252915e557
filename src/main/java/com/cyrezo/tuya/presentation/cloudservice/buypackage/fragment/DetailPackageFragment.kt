/*
 * Shows the details of one cloud recording package, prepaid or postpaid, taken from the fragment
 * arguments, and leads the buy button into the payment flow. onCreate reads productCloud and
 * isPostpaid, and initViews uses them to fill the layout. The buy button asks the activity-shared
 * view model for the device's cloud status, but only when the cached camera state says the camera
 * is online. The cloudStatusUiState observer then either goes straight to the prepaid or postpaid
 * payment screen, or first shows a bottom-sheet confirmation that can chain into an email prompt.
 * Time spent between onResume and onPause is sent as an analytics event.
 */
package com.cyrezo.tuya.presentation.cloudservice.buypackage.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.ProductCloud
import com.cyrezo.indihomesmart.common.domain.model.DeviceStatus
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentDetailPackageBinding
import com.cyrezo.tuya.databinding.ItemDescPackageBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.buypackage.viewModel.BuypackageViewModel

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class DetailPackageFragment : Fragment() {

    private var _binding: FragmentDetailPackageBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val stringFormatter: StringFormatter by inject()
    private val viewModel: BuypackageViewModel by sharedViewModel()
    private val userData: UserData by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Set once when the fragment is constructed and reset in every onResume, so each pause
     * measures only the latest visible period.
     */
    private var analyticsStartTime = System.currentTimeMillis()

    private var productCloud: ProductCloud? = null
    private var isPostpaid = false
    private val deviceUseCase: DeviceUseCase by inject()
    /**
     * Stays false until the cached camera flow emits, so a tap on buy before that shows the
     * offline alert.
     */
    private var isOnline = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys "package" and "postpaid". Without arguments, productCloud stays null, the
        // package views keep their layout defaults, and the fragment is treated as prepaid.
        arguments?.let {
            productCloud = it.getParcelable("package")
            isPostpaid = it.getBoolean("postpaid", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDetailPackageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("USER: ${userData.currentNdMain}")
        initViews()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        analyticsStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        val eventName =
            if (isPostpaid) "cloud_postpaid_explore" else "cloud_prepaid_explore"
        // The duration is measured from analyticsStartTime, which onResume last reset.
        val duration = analyticsDurationInSeconds(analyticsStartTime)
        // For postpaid only the name is sent. For prepaid, productName "X" and name "Y" give "X
        // Y". A null productCloud puts the text "null" into the string through the template.
        val source = if (isPostpaid) {
            "${productCloud?.name}"
        } else {
            "${productCloud?.productName} ${productCloud?.name}"
        }

        // The cast requires the host to be CloudActivationActivity, and the event is tracked
        // before super.onPause runs.
        analyticsHelper.trackEventAnalytics(
            eventName,
            EventProperties(
                1,
                duration,
                "OK",
                (requireActivity() as CloudActivationActivity).deviceId,
                source,
            ),
        )

        super.onPause()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            launch {
                // Collection starts each time the view lifecycle reaches STARTED and is cancelled
                // when it drops below, so UI work such as toasts and navigation only happens while
                // the view is visible.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.cloudStatusUiState.collect { cloudUiState ->
                        when (cloudUiState) {
                            is CloudStatusUiState.ShowLoading -> {

                            }
                            is CloudStatusUiState.CommonError -> {
                                Toast.makeText(requireContext(), cloudUiState.errorMessage, Toast.LENGTH_SHORT
                                ).show()
                            }
                            is CloudStatusUiState.ShowCloudStatus -> {
                                // A dialog appears only when the status is "enable" and the active
                                // product name differs from this package. For example, active "A"
                                // with this package "B" shows the dialog. Active "B", or any other
                                // status, navigates directly with resetPackageConfirmation null.
                                if (cloudUiState.data.cloud_status?.status == "enable" && cloudUiState.data.productDetail?.name != productCloud?.productName){
                                    // The "#" in the string resource is replaced by the new
                                    // package's productName, or by an empty string when it is
                                    // null.
                                    val confirmationTitle =
                                        getString(R.string.change_subs_desc).replace("#",productCloud?.productName ?: "")
                                    // toString on a null productDetail name inserts the literal
                                    // "null" in place of "#".
                                    val confirmationNote = getString(R.string.change_subs_note).replace("#",cloudUiState.data.productDetail?.name.toString())

                                    // The checkbox is shown and the next button stays disabled
                                    // until the user ticks it.
                                    showDialogChangePackage(
                                        confirmationTitle,
                                        confirmationNote,
                                        R.drawable.ic_switch_package,
                                        getString(R.string.next_2),
                                        isEmptyEmail = false,
                                        hideCheckBox = false
                                    )
                                }else{
                                    if(isPostpaid){
                                        // Passing null leaves the resetPackageConfirmation key out
                                        // of the bundle entirely.
                                        gotoPaymentMethodPostpaid(null)
                                    }else{
                                        gotoPaymentMethod(null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Tied to the view lifecycle, so collection stops with the view. Each cached camera
        // emission overwrites isOnline, and a null response counts as offline.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            deviceUseCase.getCachedCamera((requireActivity() as CloudActivationActivity).deviceId).collect{ cameraResponse ->
                isOnline = cameraResponse?.deviceStatus == DeviceStatus.ONLINE
            }

        }
    }

    private fun initViews() {
        binding.toolbar.title = getString(R.string.package_detail)
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        productCloud?.let {
            // The postpaid branch hides the active-period row and recording days. The prepaid
            // branch shows them and can show a struck-through original price.
            if (isPostpaid) {
                binding.tvActiveLbl.gone()
                binding.tvActiveValue.gone()
                binding.separator2.gone()
                // Removes every "Paket" substring, so "Paket Basic" becomes " Basic" with its
                // leading space kept.
                binding.tvPackageTypeValue.text = it.name.replace("Paket","")
                binding.btnBuy.text = getString(R.string.subscribe)
                binding.tvPriceLbl.text = "Harga Paket / bulan"
                binding.tvActive.text = it.name.replace("Paket","")
                binding.tvDayRecording.gone()
            } else {
                binding.tvActiveLbl.visible()
                binding.tvActiveValue.visible()
                binding.separator2.visible()
                binding.btnBuy.text = getString(R.string.buy)
                binding.tvPackageTypeValue.text = it.productName
                binding.tvDayRecording.text = it.productName
                // With a nonzero discount, the original price appears crossed out here, while
                // finalPrice is shown below as the amount to pay.
                if (it.discount != 0) {
                    binding.tvDiscountedPrice.visible()
                    binding.tvDiscountedPrice.text = stringFormatter.toIDR(it.price)
                    // The strike-through flag is added to the flags already on the paint.
                    binding.tvDiscountedPrice.paintFlags =
                        binding.tvDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvDiscountedPrice.gone()
                }
                binding.tvActive.text = it.name
                // The duration from metadata is shown with the suffix "Hari".
                binding.tvActiveValue.text = "${it.metadata.duration} Hari"
            }
            binding.tvPriceValue.text = stringFormatter.toIDR(it.finalPrice)
            binding.rvDesc.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            // Each "#"-separated piece of the description becomes one row, so "A#B" gives two
            // rows. An empty description still gives one empty row.
            binding.rvDesc.adapter = DescAdapter(it.description.split("#"))
        }

        // When online, only a status request is made here. Navigation or the dialog follows later,
        // when the observer receives ShowCloudStatus. When offline, an alert with an empty action
        // is shown.
        binding.btnBuy.setOnClickListener {
            //check if camera online
            if(isOnline){
                viewModel.getCloudStatus(brand = "tuya" , deviceSerial = (requireActivity() as CloudActivationActivity).deviceId)
            }
            else{
                WidgetUtils.showAlert1Action(
                    requireContext(),
                    getString(R.string.offline_camera_cloud_activation_title),
                    getString(R.string.offline_camera_cloud_activation_desc),
                    "OK"
                ){

                }.show()
            }
        }
    }

    /**
     * Lists the description strings as one text row each, inflated from ItemDescPackageBinding.
     */
    inner class DescAdapter(private val list: List<String>) :
        RecyclerView.Adapter<DescAdapter.DescViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DescViewHolder {

            val itemBinding =
                ItemDescPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DescViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: DescViewHolder, position: Int) {
            holder.onBind(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class DescViewHolder(private val itemBinding: ItemDescPackageBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun onBind(desc: String) {
                itemBinding.tvItemDesc.text = desc
            }
        }
    }

    /**
     * The "deviceId" key carries the product id, or 0 when productCloud is null. "productName"
     * carries the activity's deviceName. A null resetPackageConfirmation omits that key.
     */
    private fun gotoPaymentMethod(resetPackageConfirmation: Boolean?) {
        val bundle = Bundle()
        bundle.putString("productName", (requireActivity() as CloudActivationActivity).deviceName)
        resetPackageConfirmation?.let {
            bundle.putBoolean("resetPackageConfirmation", it)
        }
        bundle.putString("deviceSerial", (requireActivity() as CloudActivationActivity).deviceId)
        bundle.putInt("deviceId", productCloud?.id ?: 0)
        bundle.putParcelable("productCloud", productCloud)

        findNavController().navigate(
            R.id.action_detailPackageFragment_to_paymentMethodFragment,
            bundle
        )
    }

    /**
     * Builds the same bundle keys as gotoPaymentMethod and differs only in the navigation action.
     */
    private fun gotoPaymentMethodPostpaid(resetPackageConfirmation: Boolean?) {
        val bundle = Bundle()
        bundle.putString("productName", (requireActivity() as CloudActivationActivity).deviceName)
        resetPackageConfirmation?.let {
            bundle.putBoolean("resetPackageConfirmation", it)
        }
        bundle.putString("deviceSerial", (requireActivity() as CloudActivationActivity).deviceId)
        bundle.putInt("deviceId", productCloud?.id ?: 0)
        bundle.putParcelable("productCloud", productCloud)

        findNavController().navigate(
            R.id.action_detailPackageFragment_to_paymentMethodPostpaidFragment,
            bundle
        )
    }

    /**
     * One layout serves two steps: the package-change confirmation and the prompt to update the
     * email. isEmptyEmail decides what the next button does, and hideCheckBox decides whether it
     * needs the checkbox first.
     */
    private fun showDialogChangePackage(desc: String, note: String, icon: Int,btnText: String, isEmptyEmail: Boolean, hideCheckBox: Boolean) {
        // Inflated without a parent because the bottom sheet attaches the view in setContentView.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_subscription, null, false)
        val ivDialog = view.findViewById<ImageView>(R.id.iv_dialog)
        val llConfirm = view.findViewById<LinearLayout>(R.id.ll_confirm)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        val tvNote = view.findViewById<TextView>(R.id.tv_notes)
        val cbConfirm = view.findViewById<CheckBox>(R.id.cb_confirm)
        val btnNext = view.findViewById<AppCompatButton>(R.id.btn_next)
        val tvBack = view.findViewById<TextView>(R.id.tv_back)

        ivDialog.setImageResource(icon)
        tvDesc.text = desc
        tvNote.text = note
        btnNext.text = btnText
        // Hidden checkbox means the button is enabled at once. A visible checkbox starts it
        // disabled until the listener below enables it.
        if(hideCheckBox){
            llConfirm.gone()
            btnNext.isEnabled = true
        }else{
            llConfirm.visible()
            btnNext.isEnabled = false
        }

        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        )
        // Opens fully expanded, and the user can drag it or cancel it by tapping outside or
        // pressing back.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = true
        dialog.setCancelable(true)
        dialog.setContentView(view)

        tvBack.setOnClickListener {
            dialog.dismiss()
        }

        // Dismisses first, then branches. In the email step it opens the update-email screen with
        // resetPackageConfirmation true. Otherwise, an empty or null email opens this dialog again
        // as the email step, and a present email goes to the matching payment screen with true.
        btnNext.setOnClickListener {
            dialog.dismiss()

            if(isEmptyEmail){
                val bundle = Bundle()
                bundle.putString("productName", (requireActivity() as CloudActivationActivity).deviceName)
                bundle.putString("deviceSerial", (requireActivity() as CloudActivationActivity).deviceId)
                bundle.putInt("deviceId", productCloud?.id ?: 0)
                bundle.putParcelable("productCloud", productCloud)
                bundle.putBoolean("resetPackageConfirmation", true)

                findNavController().navigate(R.id.action_detailPackageFragment_to_updateEmailFragment, bundle
                )
            }else{
                if(userData.email.isNullOrEmpty()){
                    val confirmationTitle =
                        getString(R.string.desc_not_update_email_yet)
                    val confirmationNote = getString(R.string.update_email_note)

                    showDialogChangePackage(
                        confirmationTitle,
                        confirmationNote,
                        R.drawable.ic_check_email,
                        getString(R.string.update_email),
                        isEmptyEmail = true,
                        hideCheckBox = true
                    )
                }else{
                    if(isPostpaid){
                        gotoPaymentMethodPostpaid(true)
                    }else{
                        gotoPaymentMethod(true)
                    }
                }
            }

        }

        // Keeps the next button's enabled state equal to the checkbox, so unticking disables it
        // again.
        cbConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            btnNext.isEnabled = isChecked
        }

        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }
}
