/*
 * Shows a camera's recorded cloud clips as a list grouped by day, loading one day per request and
 * walking backwards from today. When the view is created it asks the view model for the cloud
 * package status. An enabled package sets how many days may be searched and starts the fetch for
 * today; any other status shows the empty state. Each video reply either appends a day group or,
 * when empty, steps back one day and fetches again, until the attempt counter passes the package
 * duration. Scrolling to the bottom fetches the previous day, and pull-to-refresh resets all
 * paging state and starts again from the status check.
 */
package com.cyrezo.tuya.presentation.cloudservice.cloudvideo

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrezo.indihomesmart.common.domain.model.TuyaCloudVideo
import com.cyrezo.indihomesmart.common.domain.model.VideoCloudData
import com.cyrezo.indihomesmart.common.data.source.remote.response.DataStatus
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.utils.DateUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.FragmentCloudVideoBinding
import com.cyrezo.tuya.presentation.cloudservice.CloudActivationActivity
import com.cyrezo.tuya.presentation.cloudservice.TabSelectedListener
import com.cyrezo.tuya.presentation.cloudservice.buypackage.uistate.CloudStatusUiState
import com.cyrezo.tuya.presentation.cloudservice.cloudvideo.player.CloudVideoPlayerActivity
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * When the optional listener is null, the buy-package button casts parentFragment to
 * TabSelectedListener at click time, so the parent must implement it.
 */
class CloudVideoFragment(private val listener: TabSelectedListener? = null) : Fragment() {

    lateinit var binding: FragmentCloudVideoBinding
    val viewModel: CloudVideoViewModel by viewModel()

    private lateinit var calendar: Calendar
    private lateinit var popupClipVideo: PopupCloudVideo
    /**
     * Index of the last appended day group, used to notify the adapter of one inserted row;
     * clearState resets it to 0.
     */
    private var nextPosition: Int = 0
    private val userData by inject<UserData>()
    private var msisdn: String? = null
    /**
     * A fresh popup is built on each click, sized to the refresh layout's measured height at that
     * moment, and the host activity is told the cloud video tab is active.
     */
    private val adapter = CloudVideoAdapter { clipVideo ->
        CloudActivationActivity.tabNavigation = "cloudVideo"
        popupClipVideo = PopupCloudVideo(
            layoutInflater,
            getPopupHeight()
        )
        popupClipVideo.apply {
            animationStyle = R.style.PopupAnimation
            itemClicked = {
                navigateToPlayback(it)
            }
        }
        // Groups holding several clips open the popup to pick one; a single clip goes straight to
        // playback.
        if (clipVideo.isMultipleItem()) {
            popupClipVideo.show(binding.swVideoCloud, clipVideo.videos)
        } else navigateToPlayback(clipVideo.getSingleData())
    }

    /**
     * Empty until initViews copies the host activity's deviceId.
     */
    private var deviceSerial: String = ""
    /**
     * One entry per fetched day that returned clips, in fetch order, so newer days come first; the
     * same instance is submitted to the adapter every time.
     */
    private val tuyaCloudList = ArrayList<TuyaCloudVideo>()

    /**
     * Starts at 1 and is incremented before each video request; paging continues only while it is
     * at most recordDuration. With recordDuration 3: today (1→2), the day before (2→3), two days
     * before (3→4), then 4 > 3 stops, so three days are searched.
     */
    var callAttempt: Int = 1
    /**
     * Blocks scroll paging from issuing a second request while one is pending.
     */
    private var isFetching = false
    /**
     * Kept as text and parsed on each check; showPackageStatus stores only a value that parses as
     * an Int, or "0".
     */
    var recordDuration = "0"
    /**
     * Epoch milliseconds bounding the day currently requested; they are divided by 1000 when sent.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or non-zero sharedId selects currentNdMain; only a sharedId of 0 selects the
        // user's own msisdn.
        msisdn = when {
            userData.sharedId == null -> userData.currentNdMain
            userData.sharedId == 0 -> userData.msisdn
            else -> userData.currentNdMain
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
        // initViews must run first so deviceSerial and today's window are set before an enabled
        // status triggers the video fetch.
        fetchCloudStatusData()
    }

    /**
     * Requires the host to be CloudActivationActivity; the clip's start and stop times are passed
     * to the player unchanged.
     */
    fun navigateToPlayback(data: VideoCloudData) {
        Intent(requireContext(), CloudVideoPlayerActivity::class.java).run {
            putExtra("deviceId", deviceSerial)
            putExtra("deviceName", (requireActivity() as CloudActivationActivity).deviceName)
            putExtra("brand", (requireActivity() as CloudActivationActivity).brand)
            putExtra("startTime", data.start_time)
            putExtra("endTime", data.stop_time)
            requireContext().startActivity(this)
        }
    }

    private fun getPopupHeight(): Int {
        // Returns 0 if the layout has not been measured yet.
        return binding.swVideoCloud.measuredHeight
    }

    private fun fetchCloudStatusData() {
        viewModel.checkCloudStatus("tuya", (requireActivity() as CloudActivationActivity).deviceId)
    }

    private fun initObserver() {
        // Each flow is collected in its own child coroutine, so both run concurrently, restart
        // when the view reaches STARTED and are cancelled below it.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.cloudStatusUiState.collect { uiState ->
                        when (uiState) {
                            is CloudStatusUiState.ShowLoading -> {
                                // Shown again here because a disabled package hides the refresh
                                // layout.
                                binding.swVideoCloud.visible()
                                binding.swVideoCloud.isRefreshing = true

                            }
                            is CloudStatusUiState.ShowCloudStatus -> {
                                showPackageStatus(uiState.data)
                            }
                            is CloudStatusUiState.CommonError -> {
                                binding.swVideoCloud.isRefreshing = false
                            }
                        }
                    }
                }
            }
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A reply sent while stopped is dropped (no replay), so paging may ask again.
                    isFetching = false
                    viewModel.cloudVideoUiState.collect { uiState ->
                        when (uiState) {
                            is CloudVideoUiState.ShowLoading -> {
                                // Keeps a refresh already running from the status load without
                                // setting it twice.
                                if (!binding.swVideoCloud.isRefreshing)
                                    binding.swVideoCloud.isRefreshing = true
                            }
                            is CloudVideoUiState.ShowVideoCloud -> {
                                binding.swVideoCloud.isRefreshing = false
                                isFetching = false
                                if (uiState.response.isNotEmpty()) {
                                    showVideoList(uiState.response)
                                } else {
                                    // No videos for this day: step back one day while within the package duration
                                    if (callAttempt <= recordDuration.toInt()) {
                                        setPreviousDay()
                                        fetchCloudVideoData(startTime, endTime)
                                    } else if (tuyaCloudList.isEmpty()) {
                                        showEmptyStateNoVideo()
                                    }
                                }
                            }
                            is CloudVideoUiState.CommonError -> {
                                binding.swVideoCloud.isRefreshing = false
                                isFetching = false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showEmptyStateNoVideo() {
        binding.swVideoCloud.isRefreshing = false
        binding.emptyState.root.visible()
        binding.rvRecordedVideo.gone()
        binding.emptyState.ivEmpty.setImageResource(R.drawable.empty_no_video)
        binding.emptyState.tvTitleEmpty.gone()
        binding.emptyState.btnBuyPackage.gone()
        binding.emptyState.tvDescEmpty.text = getString(R.string.no_video_recorded)
    }

    private fun showRecyclerView() {
        binding.scCloudVideo.visible()
        binding.rvRecordedVideo.visible()
        binding.emptyState.root.gone()
    }

    fun showVideoList(data: List<VideoCloudData>) {
        val tuyaCloudVideo = TuyaCloudVideo().apply {
            // Labelled with the start of the current window, the day the latest request asked for.
            group_date = DateUtils.timeStampToDate(startTime)
            // The view model turns the flat clip list for the day into the adapter's item groups.
            list = viewModel.groupingData(data)
        }
        tuyaCloudList.add(tuyaCloudVideo)
        nextPosition = tuyaCloudList.size - 1
        showRecyclerView()
        // The same growing list is submitted, then the new index is notified explicitly.
        adapter.submitList(tuyaCloudList)
        adapter.notifyItemInserted(nextPosition)
        if (tuyaCloudList.size == 0) showEmptyStateNoVideo()
    }

    fun showPackageStatus(data: DataStatus) {
        // Any other status, including a null cloud_status, is treated as having no package.
        if (data.cloud_status?.status == "enable") {
            // Number of recorded days, taken from a product name such as "Paket <n> Hari"
            recordDuration = data.productDetail?.name?.substringAfter("Paket ")
                ?.substringBefore(" Hari")?.takeIf { it.toIntOrNull() != null } ?: "0"
            binding.emptyState.root.gone()
            // Uses today's window set by setToday or clearState.
            fetchCloudVideoData(startTime, endTime)
        } else {
            // Hides the list and the refresh layout so only the empty state, with its buy-package
            // button, remains.
            binding.scCloudVideo.gone()
            binding.emptyState.root.visible()
            binding.swVideoCloud.isRefreshing = false
            binding.swVideoCloud.gone()
        }
    }

    fun fetchCloudVideoData(startTime: Long, endTime: Long) {
        // Incremented before the request, so the counter reflects requests issued, not replies
        // received.
        callAttempt++
        isFetching = true
        viewModel.getVideoCloud(
            userData.msisdn,
            deviceSerial, startTime / 1000, endTime / 1000
        )
    }

    /**
     * Restores the fragment to its first-load state before a refresh re-runs the status check.
     */
    private fun clearState() {
        binding.scCloudVideo.gone()
        // Must run before the clear below so the removed range uses the old size.
        adapter.notifyItemRangeRemoved(0, tuyaCloudList.size)
        startTime = 0
        endTime = 0
        callAttempt = 1
        isFetching = false
        nextPosition = 0
        tuyaCloudList.clear()
        setToday()
    }

    private fun initViews() {
        setToday()
        deviceSerial = (requireActivity() as CloudActivationActivity).deviceId
        binding.swVideoCloud.setOnRefreshListener {
            clearState()
            fetchCloudStatusData()
        }
        binding.emptyState.btnBuyPackage.setOnClickListener {
            (listener ?: parentFragment as TabSelectedListener).selectTab(0)
        }
        binding.rvRecordedVideo.apply {
            // Lets the outer NestedScrollView scroll the whole list, because its scroll position
            // is what triggers paging.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CloudVideoFragment.adapter
        }
        // Loads the previous day when the list is scrolled to the bottom
        binding.scCloudVideo.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (binding.scCloudVideo.visibility == View.VISIBLE) {
                // A difference of 0 means the last child's bottom meets the visible bottom; for
                // example, child bottom 2000, height 800 and scrollY 1200 give 0 and trigger a
                // fetch.
                if (binding.scCloudVideo.getChildAt(binding.scCloudVideo.childCount - 1)
                        .bottom - (binding.scCloudVideo.height + binding.scCloudVideo.scrollY) == 0
                ) {
                    // Skipped while a request is pending or once the package's day count is used
                    // up.
                    if (!isFetching && callAttempt <= recordDuration.toInt()) {
                        setPreviousDay()
                        fetchCloudVideoData(startTime, endTime)
                    }
                } else {
                    Timber.tag(ContentValues.TAG).i("scroll Position: ")
                }
            }
        })
    }

    private fun setToday() {
        // A fresh Calendar at local midnight today gives startTime; adding 23 hours and 59 minutes
        // puts endTime at 23:59:00.000 of the same day.
        calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        startTime = calendar.time.time

        calendar.add(Calendar.HOUR, 23)
        calendar.add(Calendar.MINUTE, 59)

        endTime = calendar.time.time
    }

    fun setPreviousDay() {
        val date = Date(startTime)
        calendar.time = date
        // Moves back one calendar day from the current startTime, rolling into the previous month
        // or year when needed, for example from the 1st of a month to the last day of the month
        // before.
        calendar.add(Calendar.DAY_OF_WEEK, -1)
        startTime = calendar.time.time

        // The end is rebuilt the same way as in setToday, at 23:59 of the new day.
        calendar.add(Calendar.HOUR, 23)
        calendar.add(Calendar.MINUTE, 59)

        endTime = calendar.time.time
    }
}
