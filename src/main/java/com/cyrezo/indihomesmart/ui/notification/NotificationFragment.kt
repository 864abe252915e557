/*
 * Runs the notification screen: a ViewPager holding a device notification list and, under one
 * user-data condition, a second message list, with tabs, date-range filters, delete and read-all
 * actions, and back-press handling. Data flows from the view model's flows, collected in the view
 * lifecycle scope, into the two list views; user actions on those views call back into the view
 * model. The pager writes viewModel.selectedPage, which onPause and onBackPressed read.
 * analyticStartTime and hasSendAnalytics carry state from onResume through page changes to
 * onPause. onCreate copies cameraData out of the arguments before checkNotification, run last in
 * onViewCreated, clears them.
 */
package com.cyrezo.indihomesmart.ui.notification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.BrandType
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.OnBackPressedCallback
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.databinding.FragmentNotificationBinding
import com.cyrezo.indihomesmart.services.NotifHelper
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamRentAndServiceActivity
import com.cyrezo.indihomesmart.ui.eazycam.transaction.DetailRentalEazyCamActivity
import com.cyrezo.indihomesmart.ui.notification.view.DeviceNotificationList
import com.cyrezo.indihomesmart.ui.notification.view.MessageNotificationList
import com.cyrezo.tuya.presentation.adddevice.AddTuyaDeviceActivity
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NotificationFragment : Fragment(), OnBackPressedCallback {

    /**
     * Set in onViewCreated by casting the host context, so the host activity must implement
     * SetTransparentListener or the cast throws; onResume depends on it being set.
     */
    private lateinit var transparentListener: SetTransparentListener
    /**
     * Created on first access and kept for the whole fragment instance, so onCreateView returns
     * the same root view every time it runs.
     */
    private val viewBinding by lazy { FragmentNotificationBinding.inflate(layoutInflater) }
    /**
     * Both list views are built with requireContext(), so they must first be touched while the
     * fragment is attached; setupTab and the listener setup do that.
     */
    internal val deviceNotificationView by lazy { DeviceNotificationList(requireContext()) }
    internal val messageNotificationView by lazy { MessageNotificationList(requireContext()) }
    internal var pagerAdapter: NotificationPageAdapter? = null
    internal val viewModel by viewModel<NotificationViewModel>()
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Copied from the "cameraData" argument in onCreate; stays null when absent and is only
     * forwarded to the rental activity for the cloud status.
     */
    private var cameraData: DeviceData? = null
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Reset on every onResume; used as the start point for the duration sent with the open-page
     * analytics events.
     */
    private var analyticStartTime = 0L
    /**
     * Becomes true once a page change has sent its event, so onPause does not send a second one
     * for the same resume.
     */
    private var hasSendAnalytics = false
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the grant result is ignored, so the screen behaves the same
     * either way.
     */
    private val requestNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The typed getParcelable overload exists only from API 33; older versions use the
            // untyped call.
            cameraData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "cameraData",
                    DeviceData::class.java,
                )
            } else {
                it.getParcelable("cameraData")
            }
        }
        // Applied on every creation of this fragment.
        setLocale()
    }

    /**
     * Locale.setDefault changes the process-wide default, so any later default-locale formatting
     * anywhere in the app uses Indonesian, not just this screen.
     */
    private fun setLocale() {
        val locale = Locale("id", "ID")
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        requireContext().createConfigurationContext(config)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return viewBinding.root
    }

    /**
     * Pops this destination and navigates to it again, yielding a new fragment instance so
     * onCreate, onViewCreated and argument handling all run again.
     */
    private fun refreshFragment() {
        findNavController().popBackStack()
        findNavController().navigate(R.id.notificationFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast happens here rather than in onAttach, so transparentListener is unavailable
        // before the view exists.
        transparentListener = context as SetTransparentListener
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the request is skipped
        // below that and repeated on every view creation while it stays ungranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        viewBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        setupTab()
        // Same condition setupTab uses to choose two pages: empty username, id "0"
        // (case-insensitive) or empty id. The tab strip is shown only then, because with a single
        // device page there is nothing to switch between.
        if (viewModel.userData.username.isNullOrEmpty() ||
            viewModel.userData.id.equals("0", true) ||
            viewModel.userData.id.isEmpty()
        ) {
            viewBinding.notificationTab.visibility = View.VISIBLE
        } else {
            viewBinding.notificationTab.visibility = View.GONE
        }
        // Observers and click listeners are attached before checkNotification, which may navigate
        // straight to a detail screen.
        initMessageObserver()
        initDeviceMessageObserver()
        setMessageClickListener()
        setDeviceMessageClickListener()
        checkNotification()
    }

    override fun onResume() {
        super.onResume()
        // NotifHelper.fromNotif is a shared flag. Clearing it right after refreshFragment makes
        // the rebuild happen once per time the flag is set.
        if (NotifHelper.fromNotif) {
            refreshFragment()
            NotifHelper.fromNotif = false
        }
        hasSendAnalytics = false
        // Each resume starts a new analytics window, so a later page change or onPause measures
        // its duration from here.
        analyticStartTime = System.currentTimeMillis()
        transparentListener.onSetTransparent(false, "Notification")
        val uiUtil = UiUtils()
        uiUtil.setStatusBarLight(false, this.javaClass.simpleName, requireActivity())
    }

    /**
     * Handles a message passed in "EXTRA_MESSAGE_MODEL". The arguments are cleared first so a
     * recreated view does not open the same detail again. cameraData is unaffected because
     * onCreate already copied it.
     */
    private fun checkNotification() {
        arguments?.let {
            val messageData = it.getParcelable<MessageDataModel>("EXTRA_MESSAGE_MODEL")
            messageData?.let { message ->
                arguments?.clear()

                if (message.itemType == NotificationPageItemType.MESSAGE) {
                    // Index 1 exists only when the message page was added. With one page, getTabAt
                    // returns null and the safe call skips the selection.
                    viewBinding.notificationTab.getTabAt(1)?.select()
                    // A message with an empty id only switches to the message tab and opens no
                    // detail.
                    if (message.id.isNotEmpty()) {
                        viewModel.readMessage(NotificationPageItemType.MESSAGE, message)
                        findNavController().navigate(
                            R.id.action_notification_to_detail,
                            Bundle().also { it.putParcelable("EXTRA_MESSAGE_MODEL", message) },
                        )
                    }
                } else if (message.itemType == NotificationPageItemType.DEVICE) {
                    // Device items always open their detail, with no id check.
                    viewModel.readMessage(NotificationPageItemType.DEVICE, message)
                    findNavController().navigate(
                        R.id.action_device_notification_to_detail,
                        Bundle().also { it.putParcelable("EXTRA_MESSAGE_MODEL", message) },
                    )
                }
            }
        }
    }

    private fun setupTab() {
        with(viewBinding) {
            // Page order fixes the meaning of selectedPage: 0 is the device list and 1 is the
            // message list, matching the analytics and back-press branches.
            val listOfPageView = if (viewModel.userData.username.isNullOrEmpty() ||
                viewModel.userData.id.equals("0", true) ||
                viewModel.userData.id.isEmpty()
            ) {
                listOf(deviceNotificationView, messageNotificationView)
            } else {
                listOf(deviceNotificationView)
            }
            val adapter =
                NotificationPageAdapter(requireContext(), listOfPageView)
            // Listeners are cleared before setupWithViewPager so the TabLayout's own listener is
            // re-added afterwards. Repeated setupTab calls on the reused binding therefore do not
            // stack another page listener.
            viewPagerContent.clearOnPageChangeListeners()
            viewPagerContent.adapter = adapter
            notificationTab.setupWithViewPager(viewPagerContent)
            // Must run after setupWithViewPager, which recreates the tabs from the adapter and
            // would discard earlier custom views.
            setCustomTabItem(notificationTab, adapter)
            pagerAdapter = adapter

            viewPagerContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // ViewPager does not call this for the page shown initially, so an event is sent
                // only on an actual page change; onPause covers the case where the user never
                // switches.
                override fun onPageSelected(position: Int) {
                    viewModel.selectedPage = position
                    val eventName = when (viewModel.selectedPage) {
                        0 -> "open_device_notification"
                        1 -> "open_message_notification"
                        else -> null
                    }
                    eventName?.let {
                        analyticsHelper.trackEventAnalytics(
                            it,
                            EventProperties(
                                1,
                                this@NotificationFragment.analyticsDurationInSeconds(analyticStartTime),
                                "OK",
                            ),
                        )
                        hasSendAnalytics = true
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    private fun setMessageClickListener() {
        // The link's "status" query parameter picks a special destination. The four listed
        // statuses start an activity and return early, without calling readMessage. Any other or
        // missing status falls through to mark the message read and open its detail.
        messageNotificationView.setOnItemClickListener { message ->
            Timber.tag("CLICK_NOTIFICATION").i(message.link)

            val uri = Uri.parse(message.link)
            // A missing parameter becomes an empty string, which matches no branch and falls
            // through to the detail screen.
            val status = uri.getQueryParameter("status") ?: ""
            when (status) {
                "eazycam_device_pairing" -> {
                    val intent = Intent(requireContext(), AddTuyaDeviceActivity::class.java)
                    intent.putExtra("isForceToResetDevice", true)
                    intent.putExtra("param_brand_name", BrandType.EAZY_CAM.displayName)
                    startActivity(intent)
                    return@setOnItemClickListener
                }
                "eazycam_device_indelivery" -> {
                    val intent =
                        Intent(requireContext(), DetailRentalEazyCamActivity::class.java)
                    // The invoice number is taken from the same link and may be null if the link
                    // lacks that parameter.
                    intent.putExtra("invoiceNumber", uri.getQueryParameter("invoiceNumber"))
                    startActivity(intent)
                    return@setOnItemClickListener
                }
                "eazycam_cloud_onprocess" -> {
                    val intent =
                        Intent(requireContext(), EazyCamRentAndServiceActivity::class.java)
                    intent.putExtra("toCloud", true)
                    // Passes whatever cameraData holds, null included, when no "cameraData"
                    // argument was given.
                    intent.putExtra("cameraData", cameraData)
                    startActivity(intent)
                    return@setOnItemClickListener
                }
                "eazycam_device_onprocess" -> {
                    startActivity(Intent(requireContext(), EazyCamRentAndServiceActivity::class.java))
                    return@setOnItemClickListener
                }
            }

            viewModel.readMessage(NotificationPageItemType.MESSAGE, message)
            findNavController().navigate(
                R.id.action_notification_to_detail,
                Bundle().also { it.putParcelable("EXTRA_MESSAGE_MODEL", message) },
            )
        }
        messageNotificationView.setOnClickFilterListener {
            showDatePicker(MessageDateRangeListener(this))
        }
        // Clearing the filter nulls both dates before refreshing, so the reload runs without a
        // date range.
        messageNotificationView.setOnCloseFilterDateListener {
            viewModel.messageStartDate = null
            viewModel.messageEndDate = null
            refreshMessage()
        }
        messageNotificationView.setMessageAction(
            onDeleteMessage = {
                viewModel.deleteMessage(NotificationPageItemType.MESSAGE, it)
            },
            onReadAllMessage = {
                viewModel.readAllMessage(NotificationPageItemType.MESSAGE, it)
            },
        )
        messageNotificationView.setOnRefreshList {
            refreshMessage()
        }
    }

    internal fun refreshMessage() {
        // collectLatest keeps suspending while the flow emits, so nothing after it in this
        // coroutine would run; the unread check is placed before it. The collection ends when the
        // view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.checkUnReadMessage()
            viewModel.messages.collectLatest { messages ->
                submitMessages(messages)
            }
        }
    }

    private fun setDeviceMessageClickListener() {
        deviceNotificationView.setOnItemClickListener {
            viewModel
                .readMessage(NotificationPageItemType.DEVICE, it)
            findNavController().navigate(
                R.id.action_device_notification_to_detail,
                Bundle().also { bundle -> bundle.putParcelable("EXTRA_MESSAGE_MODEL", it) },
            )
        }
        deviceNotificationView.setOnClickFilterListener {
            showDatePicker(DeviceMessageDateRangeListener(this))
        }
        deviceNotificationView.setOnCloseFilterDateListener {
            viewModel.deviceMessageStartDate = null
            viewModel.deviceMessageEndDate = null
            refreshDeviceMessage()
        }
        deviceNotificationView.setMessageAction(
            onDeleteMessage = {
                viewModel.deleteMessage(NotificationPageItemType.DEVICE, it)
            },
            onReadAllMessage = {
                viewModel.readAllMessage(NotificationPageItemType.DEVICE, it)
            },
        )
        deviceNotificationView.setOnRefreshList {
            refreshDeviceMessage()
        }
    }

    internal fun refreshDeviceMessage() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.checkUnReadDeviceMessage()
            viewModel.deviceMessages.collectLatest { messages ->
                submitDeviceMessages(messages)
            }
        }
    }

    /**
     * The picker's selection is a pair of start and end dates in UTC milliseconds, handed on
     * unchanged as (first, second).
     */
    private fun showDatePicker(onPositiveButtonClickListener: (Long, Long) -> Unit) {
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.CustomThemeOverlayMaterialCalendar)
            .build()

        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            onPositiveButtonClickListener.invoke(selection.first, selection.second)
        }

        // With no activity attached, the picker is silently not shown.
        activity?.supportFragmentManager?.let {
            dateRangePicker.show(it, null)
        }
    }

    private fun setCustomTabItem(
        tabLayout: TabLayout,
        adapter: NotificationPageAdapter,
    ) {
        // Gives each existing tab the adapter's custom view for the same position; with one page,
        // only tab 0 is set.
        for (position in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(position).let {
                it?.customView = adapter.getCustomTabView(position)
            }
        }
    }

    private fun initMessageObserver() =
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                observeMessageBadgeState()
            }
            launch {
                viewModel.messages.collectLatest { messages ->
                    submitMessages(messages)
                }
            }
            launch {
                viewModel.unauthorized.collectLatest { isUnAuth ->
                    if (isUnAuth) {
                        // onUnauthorized is nullable, so an unauthorized emission does nothing
                        // until the list view has a handler set.
                        messageNotificationView.onUnauthorized?.invoke()
                    }
                }
            }
            launch {
                viewModel.isLoading.collectLatest {
                    messageNotificationView.isLoading = it
                }
            }
            launch {
                viewModel.errorRetry.collectLatest {
                    // A false emission is ignored. A true one dismisses the loading dialog and
                    // shows the reload dialog, whose action calls viewModel.reload().
                    if (!it) {
                        return@collectLatest
                    }
                    loadingDialog.cancel()
                    ServerErrorFragment.showReloadDialog(parentFragmentManager) {
                        viewModel.reload()
                    }
                }
            }
        }

    private fun initDeviceMessageObserver() =
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.deviceMessages.collectLatest { messages ->
                    submitDeviceMessages(messages)
                }
            }
            launch {
                viewModel.isLoading.collectLatest {
                    deviceNotificationView.isLoading = it
                }
            }
            launch {
                viewModel.unauthorized.collectLatest { isUnAuth ->
                    if (isUnAuth) {
                        deviceNotificationView.onUnauthorized?.invoke()
                    }
                }
            }
            launch {
                viewModel.errorRetry.collectLatest {
                    if (!it) {
                        return@collectLatest
                    }
                    loadingDialog.cancel()
                    ServerErrorFragment.showReloadDialog(parentFragmentManager) {
                        viewModel.reload()
                    }
                }
            }
        }

    override fun onPause() {
        // Sends the open event only when no page change sent one during this resume. For example,
        // opening the screen, staying on page 0 and leaving sends one "open_device_notification"
        // event with the seconds since onResume.
        val eventName = when (viewModel.selectedPage) {
            0 -> "open_device_notification"
            1 -> "open_message_notification"
            else -> null
        }
        if (eventName != null && !hasSendAnalytics) {
            analyticsHelper.trackEventAnalytics(
                eventName,
                EventProperties(
                    1,
                    analyticsDurationInSeconds(analyticStartTime),
                    "OK",
                ),
            )
        }
        super.onPause()
    }

    override fun onBackPressed(): Boolean {
        // control back press for delete message
        val currentPage = viewModel.selectedPage
        // Picks the list for the current page. Returns false after leaving delete-selection mode
        // by unchecking all items, and true when that mode is off or the page index is neither 0
        // nor 1.
        return when (currentPage) {
            0 -> {
                deviceNotificationView
            }
            1 -> {
                messageNotificationView
            }
            else -> null
        }?.run {
            if (isDeleteActionEnabled()) {
                unCheckAllAndHideActionView()
                false
            } else {
                true
            }
        } ?: true
    }
}
