/*
 * Drives the home screen: a greeting header, an auto-scrolling promo banner pager, a device and
 * camera list, an optional looping video for the empty state, and an app tour shown on first use.
 * onCreateView inflates the binding and wires click handlers, and onViewCreated then runs
 * initViews and initObserver in that order. Data requests go out through fetchData to
 * HomeViewModel and EazyCamViewModel, and observer coroutines feed the results back into
 * setupDeviceList, setupBanner and initExoPlayer. The banner Timer is started in onStart and
 * cancelled in onStop, and the ExoPlayer is paused in onPause and released in onDestroy.
 */
package com.cyrezo.indihomesmart.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView.ControllerVisibilityListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.showAlignBottom
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.ResultWrapper
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceEmptyStatAttributesDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceType
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.helpcenter.HelpCenterActivity
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.AppTourBalloonFactory
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import com.cyrezo.indihomesmart.common.utils.ListItemSpace
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesHelper
import com.cyrezo.indihomesmart.common.utils.preferences.PreferencesKey
import com.cyrezo.indihomesmart.databinding.FragmentHomeBinding
import com.cyrezo.indihomesmart.ui.MainActivityViewModel
import com.cyrezo.indihomesmart.ui.adddevice.AddDeviceActivity
import com.cyrezo.indihomesmart.ui.buyDevice.ImageFragment
import com.cyrezo.indihomesmart.ui.buyDevice.ImagePagerAdapter
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamServiceActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class HomeFragment : Fragment() {

    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Backing field for binding; it is set in onCreateView and stays null before that.
     */
    private var _binding: FragmentHomeBinding? = null

    lateinit var deviceListAdapter: DeviceListAdapter
    lateinit var gridSpace: GridItemSpace
    lateinit var listSpace: ListItemSpace

    private lateinit var bannerAdapter: ImagePagerAdapter
    /**
     * Background timer that drives banner auto-scroll; null means no timer is running, which
     * startBannerTimer checks so it never schedules a second one.
     */
    private var timer: Timer? = null
    /**
     * Banners shown in the pager, in pager order, so a page index from the adapter can be used
     * directly as an index into this list.
     */
    private var listBanner: List<AttributesHomeBannerDomain> = listOf()
    /**
     * Index the auto-scroll posts next; swipes also overwrite it through onPageSelected.
     */
    private var currentBanner: Int = 0
    private var transparentListener: SetTransparentListener? = null
    private var exoPlayer: ExoPlayer? = null
    /**
     * True only while the player reported playWhenReady in STATE_READY; onPause uses it to decide
     * whether to pause.
     */
    private var isPlay = false
    /**
     * Volume captured when the player is built, so unmuting can restore it.
     */
    private var currentVolume = 0f
    var deviceList: List<DeviceData>? = null
    var cameraList: List<DeviceData> = emptyList()
    /**
     * Tuya cameras whose cloudStatus is "disable" and isEazyCam is false; rebuilt on each
     * setupDeviceList call.
     */
    var disableCloudCameraList: HashSet<DeviceData> = hashSetOf()
    private var disableCloudEazyCamCameraList: HashSet<DeviceData> = hashSetOf()

    internal val appTourBalloonFactory: AppTourBalloonFactory by lazy { AppTourBalloonFactory() }
    internal val viewModel: HomeViewModel by sharedViewModel()
    internal val userData: UserData by inject()
    internal val analyticsHelper: AnalyticsHelper by inject()
    private val preferenceHelper: PreferencesHelper by lazy { PreferencesHelper(requireContext()) }
    internal val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    internal val eazyCamViewModel: EazyCamViewModel by viewModel()
    var isLoggingOut = false
    var showActivationCloud = false

    /**
     * Start of the current visible period; onResume resets it and onPause measures from it for
     * analytics.
     */
    private var viewPageStartTime = System.currentTimeMillis()


    internal val activityViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is created; a RESULT_OK result shows the kata_sandi_berhasil_diatur string as a
     * green snackbar at the top of the screen.
     */
    internal val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val ut = UiUtils()
                ut.showCustomSnackBar(
                    view = binding.root,
                    message = getString(R.string.kata_sandi_berhasil_diatur),
                    textColor = Snackbar.LENGTH_SHORT,
                    position = Gravity.TOP,
                    drawable = R.drawable.rounded_5_green,
                    setMarginTop = true
                )
            }
        }

    /**
     * Device list click handler; device items react only for the "tuya" and "bardi" brands (exact,
     * case-sensitive match), and other device brands do nothing.
     */
    private val onItemClick: (UiModel) -> Unit = {
        when (it) {
            is UiModel.DeviceItem -> {
                if (it.device.deviceBrand == "tuya" || it.device.deviceBrand == "bardi") {
                    viewModel.onTapDevice(it.device, isTuya = true, isCamera = false)
                    TuyaConfigNavigator.navigate(requireContext(), it.device)
                }
            }
            is UiModel.CameraItem -> {
                // Every camera tap is tracked first, whatever its brand, before the brand decides
                // where the tap leads.
                eazyCamViewModel.track(
                    eventName = "click_open_camera",
                    success = 1,
                    message = "OK",
                    details = it.camera.deviceName,
                    parent = "CAM",
                    child = it.camera.deviceBrand,
                    uuid = it.camera.serialNumber
                )

                if (it.camera.deviceBrand == "tuya" || it.camera.deviceBrand == "bardi") {
                    viewModel.onTapDevice(it.camera, isTuya = true, isCamera = true)
                    viewModel.navigateToCameraPanel(it.camera)
                } else if (it.camera.deviceBrand == "icode") {

                    viewModel.onTapDevice(it.camera, isTuya = false, isCamera = true)

                    val deviceCamera = it.camera
                    // Opens the player activity by class name string, not by class reference, so a
                    // renamed or missing class fails only when this intent is started.
                    val intent = Intent().setClassName(
                        requireActivity().packageName,
                        "com.cyrezo.icode.presentation.player.new_.NewIcodePlayerActivity"
                    )
                    intent.putExtra("dataCamera", deviceCamera as Parcelable)
                    // The serial is trimmed, lowercased and stripped of a leading "ipc_"; for
                    // example " IPC_AB12 " becomes "ab12".
                    intent.putExtra(
                        "cameraSerial",
                        deviceCamera.serialNumber.trim().lowercase(Locale.getDefault())
                            .removePrefix("ipc_")
                    )
                    intent.putExtra("brand", deviceCamera.deviceBrand)
                    intent.putExtra("cameraName", deviceCamera.deviceName)
                    intent.putExtra("cameraPass", deviceCamera.icodeConfigFile3)
                    // dbId is sent only for cameras loaded from the database; a null icodeDbId, or
                    // a camera not from the database, sends 0.
                    if (deviceCamera.icodeIsFromDB == true) {
                        intent.putExtra("dbId", deviceCamera.icodeDbId?.toInt() ?: 0)
                    } else {
                        intent.putExtra("dbId", 0)
                    }
                    startActivity(intent)

                } else {
                    // Brands other than tuya, bardi and icode only show the camera name and serial
                    // number in a toast.
                    Toast.makeText(
                        context, "${it.camera.deviceName}\n" + it.serialNumber, Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Ignores both arguments, so switch toggles in the list have no effect from this fragment.
     */
    private val onItemSwitchClick: (String, Boolean) -> Unit = { _, _ -> }

    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        // The add button shows only when there is no username, or the user id is empty or "0"
        // (case-insensitive); otherwise it is INVISIBLE, so it still takes up its layout space.
        if (userData.username.isNullOrEmpty() || userData.id.equals("0", true) || userData.id.isEmpty()) {
            binding.btnAdd.visibility = View.VISIBLE
        } else {
            binding.btnAdd.visibility = View.INVISIBLE
        }

        bannerAdapter = ImagePagerAdapter(this)
        deviceListAdapter = DeviceListAdapter(onItemClick, onItemSwitchClick)
        // Spacing decorations are built here from the gallery_space dimension so the layout
        // observer can switch between grid and list spacing.
        gridSpace =
            GridItemSpace(
                resources.getDimensionPixelSize(R.dimen.gallery_space), 2
            )
        listSpace =
            ListItemSpace(
                resources.getDimensionPixelSize(R.dimen.gallery_space)
            )

        binding.rvDevices.adapter = deviceListAdapter
        binding.rvDevices.isNestedScrollingEnabled = false

        binding.icAddEmpty.setOnClickListener {
            startActivity(Intent(requireContext(), AddDeviceActivity::class.java))
        }

        binding.btnAdd.setOnClickListener {
            startActivity(Intent(requireContext(), AddDeviceActivity::class.java))
        }
        binding.clAdd.setOnClickListener {
            startActivity(Intent(requireContext(), AddDeviceActivity::class.java))
        }
        binding.btnNotification.setOnClickListener {
            activityViewModel.navigateToNotification()
        }

        binding.clAddDevice.setOnClickListener {
            startActivity(Intent(requireContext(), AddDeviceActivity::class.java))
        }

        binding.ivAvatar.setOnClickListener {
            activityViewModel.navigateToProfile()
        }

        binding.tvUserName.setOnClickListener {
            activityViewModel.navigateToProfile()
        }

        binding.tvSeeAll.setOnClickListener {
            startActivity(Intent(requireContext(), EazyCamServiceActivity::class.java))
        }

        // The toggle is inverted: unchecked means grid layout and checked means list layout.
        binding.tbLayout.setOnCheckedChangeListener { button, isChecked ->
            viewModel.isGridLayout.value = !isChecked
        }

        binding.ivChat.setOnClickListener {
            startActivity(Intent(requireContext(), HelpCenterActivity::class.java))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    /**
     * Picks the first word of at least 3 characters as the name; shorter words among the first two
     * are joined with trailing spaces, but only if no longer word follows. Example: "Jo Al Budi"
     * gives "Budi", "Jo Al" gives "Jo Al ", and an empty name gives " ".
     */
    private fun getGreetingName(fullName: String): SpannableStringBuilder {
        val listName = fullName.split(" ")
        var name = ""
        val nameBuilder = StringBuilder()
        for ((index, s) in listName.withIndex()) {
            if (s.length >= 3) {
                name = s
                Timber.tag("NICK_NAME").i(name)
                break
            } else if (index <= 1) {
                nameBuilder.append(s, " ")
            }
            name = nameBuilder.toString()
            Timber.tag("NICK_NAME_2").i(name)
        }

        val greeting = SpannableStringBuilder()
        //append halonya
        greeting.append("Halo, ")
        // 6 is the length of "Halo, ", so the bold span starts exactly at the name.
        var endBold = 6
        //append namanya
        greeting.append(name)
        //bikin bold nama person nya
        greeting.setSpan(StyleSpan(BOLD), endBold, greeting.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return greeting
    }

    private fun initViews() {
        // A nullable cast still throws ClassCastException if the host context does not implement
        // SetTransparentListener; only a null context passes through.
        transparentListener = context as SetTransparentListener?
        transparentListener?.onSetTransparent(true, "HomeFragment")

        //APP TOUR

        if (!preferenceHelper.getBoolean(PreferencesKey.IS_APP_TOUR_FINISH)) {
            // The two tour balloons are chained: the chat balloon appears only after "next" on the
            // profile balloon. The finished flag is written only after the second "next", so a
            // tour left part-way starts again on the next visit.
            binding.clHeaderProfile.showAlignBottom(
                appTourBalloonFactory.appTourBalloon(
                    position = 0.33f,
                    context = requireContext(),
                    lifecycle = viewLifecycleOwner,
                    title = "Menu Profil & Pengaturan Akun",
                    desc = "Atur kata sandi atau biometrik hingga cari informasi lewat FAQ di sini.",
                    balloonNumber = 1,
                    onNextClicked = {
                        binding.ivChat.showAlignBottom(
                            appTourBalloonFactory.appTourBalloon(
                                position = 0.87f,
                                context = requireContext(),
                                lifecycle = viewLifecycleOwner,
                                title = "Menu Chat",
                                desc = "Punya pertanyaan tentang Indihome Eazy? Klik di sini untuk chat langsung dengan kami melalui Whatsapp.",
                                balloonNumber = 2,
                                onNextClicked = {
                                    preferenceHelper.putBoolean(PreferencesKey.IS_APP_TOUR_FINISH, true)
                                    AppTourStep(this@HomeFragment).invoke()
                                }
                            )
                        )
                    },
                )
            )
        }

        // Requests start before the header is filled in; their results arrive later through the
        // observers launched in initObserver.
        fetchData()

        binding.tvUserName.text = getGreetingName(userData.fullName ?: "")
        Glide.with(requireContext()).load(userData.profile).apply(RequestOptions().placeholder(R.drawable.user_default)).error(R.drawable.user_default).into(binding.ivAvatar)
        AppEventsLogger.newLogger(requireContext())
            .logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT)
        // The pager reports a page index, which maps into listBanner because setupBanner adds one
        // page per banner in list order.
        bannerAdapter.onBannerClicked = onBannerClicked@{
            val banner = listBanner[it]
            // Banners without a link are not clickable and are not recorded as clicked.
            if (banner.direct_link_banner == null || banner.direct_link_banner.isNullOrEmpty()) return@onBannerClicked
            viewModel.onBannerClicked(banner.direct_link_banner ?: "", banner.id)

            // Any link containing "rent" opens the in-app service screen; every other link goes to
            // an ACTION_VIEW intent, so the system picks the handler.
            if (banner.direct_link_banner?.contains("rent") == true) {
                startActivity(Intent(requireContext(), EazyCamServiceActivity::class.java))
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(listBanner[it].direct_link_banner))
                startActivity(intent)
            }

        }
        binding.swRefresh.setOnRefreshListener {
            fetchData()
        }
        binding.vpBanner.apply {
            // Keeps two pages on each side alive, so peeking neighbours are already laid out.
            offscreenPageLimit = 2
            // ViewPager2's only child is its internal RecyclerView; 40 px side padding with
            // clipToPadding off lets neighbouring banners peek in at the edges.
            val recyclerView = getChildAt(0) as RecyclerView
            recyclerView.setPadding(40, 0, 40, 0)
            recyclerView.clipToPadding = false
            isUserInputEnabled = true
            adapter = bannerAdapter
        }
        binding.dotsIndicator.setViewPager2(binding.vpBanner)

        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentBanner = position
            }
        })

        // On first display this creates the timer, and the onStart call that follows then sees it
        // is non-null and skips.
        startBannerTimer()
    }

    private fun startBannerTimer() {
        // auto-scroll the banner every 3 seconds on the main thread
        if (timer == null) {
            val handler = Handler(Looper.getMainLooper())
            // Runs on the main thread through handler.post, because TimerTask.run executes on the
            // Timer's own thread and views must not be touched there.
            val Update = Runnable {
                val numPage = activityViewModel.bannerData.size
                // Wraps to the first page once the index reaches the banner count from
                // activityViewModel.bannerData.
                if (currentBanner == numPage) {
                    currentBanner = 0
                }
                // The post-increment passes the current index to the pager and then advances the
                // field for the next tick; for example, 1 shows page 1 and leaves 2.
                binding.vpBanner.setCurrentItem(currentBanner++, true)
            }
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        handler.post(Update)
                    }
                }, 3000L, 3000L)
            }
        }

    }

    private fun initObserver() {
        // Started once per view, outside repeatOnLifecycle, so it is not restarted on each return
        // to STARTED.
        UnreadMessageObserver(this).observe()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own coroutine, because collect suspends for as long as the flow
            // is active. The collectors stop below STARTED and restart on each return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { DevicesObserver(this@HomeFragment).observe() }
                launch { observeBanner() }
                launch { observeDeviceEmptyState() }
                launch { observeGridLayout() }
                launch { observeHistoryTransaction() }
                launch { CameraPanelNavigationObserver(this@HomeFragment).observe() }
                // Receives the repeatOnLifecycle scope, so anything it launches follows the same
                // STARTED window.
                initObserverCoroutines(this)
            }
        }
    }

    //fun to setup device list, type, available cloud camera
    internal fun setupDeviceList(data: List<DeviceData>) {
        // The two disabled-cloud sets are rebuilt on every refresh; HashSet drops duplicates by
        // DeviceData equality.
        disableCloudEazyCamCameraList.clear()
        disableCloudCameraList.clear()
        deviceListAdapter.submitDeviceList(data)
        // Only DeviceType.CAMERA entries are used for the disabled-cloud check; the full list
        // still goes to the adapter first.
        cameraList = data.filter { it.deviceType == DeviceType.CAMERA }
        for (device in cameraList) {
            // Brand is compared case-insensitively here; a camera whose isEazyCam is null goes
            // into neither set.
            if ((device.cloudStatus == "disable") && (device.isEazyCam == true) && device.deviceBrand.lowercase() == "tuya") {
                disableCloudEazyCamCameraList.add(device)
            }
            if ((device.cloudStatus == "disable") && (device.isEazyCam == false) && device.deviceBrand.lowercase() == "tuya") {
                disableCloudCameraList.add(device)
            }
        }
        // Disabled EazyCam cameras take priority over other disabled cameras. elementAt(0) on a
        // HashSet returns an element in hash order, not the first one added. If no camera is
        // disabled, or there are no cameras, the shared value is cleared to null.
        if (cameraList.isNotEmpty()) {
            if (disableCloudEazyCamCameraList.isNotEmpty()) {
                activityViewModel.disabledCloudCameraData = disableCloudEazyCamCameraList.elementAt(0)
            } else if (disableCloudCameraList.isNotEmpty()) {
                activityViewModel.disabledCloudCameraData = disableCloudCameraList.elementAt(0)
            } else {
                activityViewModel.disabledCloudCameraData = null
            }
        } else {
            activityViewModel.disabledCloudCameraData = null
        }
    }

    /**
     * Builds a new player on each call and binds it to exoEmpty; with REPEAT_MODE_ONE the
     * empty-state video loops until the fragment pauses or is destroyed.
     */
    internal fun initExoPlayer(data: DeviceEmptyStatAttributesDomain) = with(binding) {
        // Skip and seek buttons are hidden, so the controller offers play/pause only.
        exoEmpty.setShowNextButton(false)
        exoEmpty.setShowPreviousButton(false)
        exoEmpty.setShowFastForwardButton(false)
        exoEmpty.setShowRewindButton(false)
        //EXOPLAYER INITIALIZATION
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        currentVolume = exoPlayer?.volume!!
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
        // The controller hides 1500 ms after the last interaction.
        exoEmpty.controllerShowTimeoutMs = 1500
        exoEmpty.player = exoPlayer
        //ATUR MEDIA KODE
        val media = MediaItem.fromUri(data.main_banner_url ?: "")
        exoPlayer?.setMediaItem(media)
        exoPlayer?.prepare()

        this@HomeFragment.exoPlayer?.addListener(object : Player.Listener {
            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Only playWhenReady in STATE_READY counts as playing; buffering, idle and ended
                // all set isPlay to false.
                this@HomeFragment.isPlay = if (playWhenReady && playbackState == Player.STATE_READY) {
                    Timber.tag("EXOPLAYER").i("PLAY")
                    true
                } else if (playbackState == Player.STATE_ENDED) {
                    Timber.tag("EXOPLAYER").i("ENDED")
                    false
                } else {
                    Timber.tag("EXOPLAYER").i("ELSE")
                    false
                }
            }
        })
        // The mute button mirrors the controller's visibility value, so it appears and hides
        // together with the controls.
        exoEmpty.setControllerVisibilityListener(ControllerVisibilityListener {
            btnMute.visibility = it
        })
        btnMute.setOnClickListener {
            // Only an exact volume of 0 counts as muted; tapping then restores the captured
            // volume, and any other volume mutes.
            if (exoPlayer?.volume == 0f) {
                exoPlayer?.volume = currentVolume
                btnMute.setImageResource(R.drawable.ic_volume_on)
            } else {
                exoPlayer?.volume = 0f
                btnMute.setImageResource(R.drawable.ic_volume_off)
            }
        }

    }

    /**
     * A null list leaves the current banners and pages unchanged; a non-null list, even an empty
     * one, replaces both.
     */
    internal fun setupBanner(listBanner: List<AttributesHomeBannerDomain>?) {
        listBanner?.let {
            this.listBanner = it
            bannerAdapter.clearFragment()

            for (i in listBanner.indices) {
                // One image page per banner, in list order; a missing url_banner gives an empty
                // URL.
                bannerAdapter.addFragment(ImageFragment.newInstance(listBanner[i].url_banner ?: ""))
            }
        }
    }

    /**
     * Sends the devices, banner and invoice requests. It runs from initViews, from pull-to-refresh
     * and from every onResume, so the first display requests everything twice.
     */
    private fun fetchData() {
        viewModel.getDevices()
        viewModel.getBanner(getString(R.string.param_filter_banner))
        // Asks for device invoices for this user's msisdn that are still in process or out for
        // delivery.
        eazyCamViewModel.getInvoiceEazyCam(
            msisdn = userData.msisdn, status = "onprocess", shippingStatus = "ondelivery,onprocess", invoiceType = "device"
        )
    }

    override fun onResume() {
        super.onResume()
        fetchData()
        deviceListAdapter.notifyLastItemClicked()
        // Restarts the visit timer so onPause measures only the latest visible period.
        viewPageStartTime = System.currentTimeMillis()
        // Guards the requireActivity call, which throws when the fragment is not attached.
        if (isAdded) {
            UiUtils().setStatusBarLight(
                isLight = true, pageName = this.javaClass.simpleName, activity = requireActivity()
            )
            Timber.d("${"OldFragment"}: onResume")
        }

    }

    override fun onPause() {
        // Seconds since viewPageStartTime, as computed by analyticsDurationInSeconds.
        val pageOpenInSecond = analyticsDurationInSeconds(viewPageStartTime)
        // Visits of 2 seconds or less are not tracked; for example, 2 is dropped and 3 is sent.
        if (pageOpenInSecond > 2) {
            analyticsHelper.trackEventAnalytics(
                eventName = "on_home_page",
                properties = EventProperties(
                    success = 1,
                    duration = pageOpenInSecond,
                    message = "OK",
                )
            )
        }
        super.onPause()
        // Pauses only a player that was actually playing; otherwise just clears the flag.
        if (isPlay && exoPlayer != null) {
            exoPlayer?.pause()
        } else {
            isPlay = false
        }

    }

    override fun onStart() {
        super.onStart()
        // Restarts the timer that onStop cancelled. The binding check keeps it from running before
        // a view exists, and startBannerTimer skips if a timer is already present.
        if (_binding != null) startBannerTimer()
    }

    override fun onStop() {
        super.onStop()
        // A cancelled java.util.Timer cannot take new tasks, so the field is set to null and
        // onStart builds a fresh one; purge drops the cancelled task from the queue.
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's codecs and resources; onPause only paused it.
        exoPlayer?.release()
    }
}
