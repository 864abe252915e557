/*
 * Shows several cameras at once, each in an inflated item layout holding a TuyaCameraView, and
 * switches them between a single-column list and a two-column grid. The view model drives the
 * screen through LiveData: cameraViewsData rebuilds the layouts and hands each camera view to
 * viewModel.init, updatedCameraState refreshes one camera's overlays, gridMode picks the
 * arrangement, and removeAllViews empties every container. Lifecycle calls go to the view model:
 * onResume refreshes, onPause passes the current camera views, and onDestroy sends an analytics
 * event before calling viewModel.onDestroy. The loading flag and the layout map are shared between
 * observers, so a state update only reaches cameras whose layout is already in the map.
 */
package com.cyrezo.tuya.presentation.devices.smartcamera.multiview

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.dpToPx
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.tuya.R
import com.cyrezo.tuya.databinding.ActivityCameraMultiviewBinding
import com.cyrezo.tuya.domain.model.CameraViewData
import com.tuya.smart.camera.middleware.widget.TuyaCameraView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraMultiviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCameraMultiviewBinding
    private val viewModel: CameraMultiviewViewModel by viewModel()
    /**
     * Keyed by deviceId, so a repeated id keeps only the last layout. Positions in setLayoutMode
     * follow this map's insertion order, which is the order of the camera list.
     */
    private val tuyaCameraLayouts = LinkedHashMap<String, View>()
    /**
     * Mirrors the last gridMode value so setLayoutMode can be rerun when a new camera list arrives
     * without waiting for another toggle.
     */
    private var isGridMode = false
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Set at the end of onCreate; onDestroy turns it into the duration in seconds sent with the
     * analytics event.
     */
    private var startTime: Long = 0
    private var cameraList: List<CameraViewData>? = null
    /**
     * Starts true, so state updates arriving before the first loading value show the progress bar
     * and blur instead of the camera status.
     */
    private var isLoading = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraMultiviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display awake while the streams play.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Multiview"
        }

        initViews()
        initObserver()
        startTime = System.currentTimeMillis()
    }

    private fun initViews() {
        binding.apply {

            toggle.setOnClickListener {
                viewModel.onClickToggle()
            }

            srlMultiview.setOnRefreshListener {
                // Clears the swipe spinner at once, before the view model reloads.
                srlMultiview.isRefreshing = false
                viewModel.onRefresh()
            }

        }
    }

    private fun initObserver() {
        viewModel.loading.observe(this) {
            isLoading = it
        }
        viewModel.cameraViewsData.observe(this) {
            // Old layouts are dropped before the new list is inflated, so later state updates for
            // devices no longer in the list find no layout and are ignored.
            tuyaCameraLayouts.clear()

            // The first and last flags set the outer margins; with three cameras, index 0 gets no
            // top margin and index 2 gets the 16dp bottom margin.
            it.forEachIndexed { index, cameraViewData ->
                tuyaCameraLayouts[cameraViewData.deviceId] = getCameraViewInflate(
                    index == 0,
                    index == it.size - 1
                ).apply {
                    val tuyaCamera = findViewById<TuyaCameraView>(R.id.tuya_camera)
                    // Each camera view is handed to the view model as soon as its layout is
                    // inflated, before the layout is attached to any container.
                    viewModel.init(cameraViewData, tuyaCamera)
                    cameraList = it
                }
            }
            // Attaches the fresh layouts in whichever mode is current.
            setLayoutMode()

        }

        viewModel.updatedCameraState.observe(this) { updatedState ->
            updateCameraState(updatedState)
        }

        viewModel.gridMode.observe(this) { gridMode ->
            isGridMode = gridMode
            if (gridMode) binding.toggle.setImageResource(R.drawable.ic_grid_active)
            else binding.toggle.setImageResource(R.drawable.ic_list_active)

            // Reattaches the same layout views to the other container; no inflation happens on a
            // toggle.
            setLayoutMode()
        }

        viewModel.removeAllViews.observe(this) { removeAll ->
            if (removeAll) {
                binding.vCamerasGrid1.removeAllViews()
                binding.vCamerasGrid2.removeAllViews()
                binding.vCameras.removeAllViews()
                tuyaCameraLayouts.clear()
            }
        }


    }

    private fun setLayoutMode() {
        if (isGridMode) {

            // A View can have only one parent, and addView throws if the layout is still attached
            // to the list container. The columns are emptied too, as each camera list comes with
            // new layouts.
            binding.vCameras.removeAllViews()
            binding.vCamerasGrid1.removeAllViews()
            binding.vCamerasGrid2.removeAllViews()

            // Grid mode alternates cameras between the two columns
            tuyaCameraLayouts.values.forEachIndexed { index, layout ->
                tvSleepMode?.gone()

                // In grid mode both index 0 and 1 count as first, so the top row of both columns
                // has no top margin. With four cameras, indexes 0 and 2 go to column one, 1 and 3
                // to column two, and only index 3 gets the bottom margin.
                layout.layoutParams = getCameraViewLayoutParam(
                    index == 0 || index == 1, index == tuyaCameraLayouts.size - 1
                )
                if (index % 2 == 0) {
                    binding.vCamerasGrid1.addView(layout)
                } else {
                    binding.vCamerasGrid2.addView(layout)
                }
            }

            // Child 1 of the ViewAnimator holds the grid; child 0 holds the list.
            binding.viewAnimator.displayedChild = 1
        } else {

            binding.vCamerasGrid1.removeAllViews()
            binding.vCamerasGrid2.removeAllViews()
            binding.vCameras.removeAllViews()

            tuyaCameraLayouts.values.forEachIndexed { index, layout ->
                if (tvSleepMode != null && camData.isSleepMode) tvSleepMode?.visible()
                layout.layoutParams = getCameraViewLayoutParam(
                    index == 0, index == tuyaCameraLayouts.size - 1
                )
                binding.vCameras.addView(layout)
            }

            binding.viewAnimator.displayedChild = 0

        }
    }

    private fun getCameraViewInflate(isFirstPos: Boolean, isLastPos: Boolean): View {
        // Inflated against vCameras with attachToRoot false, so the view is not added here;
        // setLayoutMode attaches it later.
        return layoutInflater.inflate(R.layout.item_camera_multiview, binding.vCameras, false)
            .apply {
                layoutParams = getCameraViewLayoutParam(isFirstPos, isLastPos)
            }
    }

    /**
     * Gives a full-width item 6dp above unless it is first, and 16dp below when it is last. Each
     * setMargins call replaces all four margins, so the last-position branch restates the top
     * margin. For a single camera both flags hold and only the 16dp bottom margin is set.
     */
    private fun getCameraViewLayoutParam(isFirstPos: Boolean, isLastPos: Boolean): LinearLayout.LayoutParams {
        val layoutParam = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {

            if (!isFirstPos) setMargins(0, 6.dpToPx(this@CameraMultiviewActivity), 0, 0)

            if (isLastPos) {
                if (isFirstPos) setMargins(0, 0, 0, 16.dpToPx(this@CameraMultiviewActivity))
                else setMargins(
                    0, 6.dpToPx(this@CameraMultiviewActivity), 0, 16.dpToPx(
                        this@CameraMultiviewActivity
                    )
                )
            }

        }

        return layoutParam
    }

    private lateinit var camData: CameraViewData
    private var tvSleepMode: TextView? = null

    /**
     * Finds the layout by deviceId and skips devices without one. While loading, only the progress
     * bar and blur are shown and the other overlays keep their previous visibility. Once loaded,
     * sleep mode takes precedence: a sleeping camera shows the sleep icon, text, blur and name
     * whatever isOnline says, and an offline camera hides its name.
     */
    private fun updateCameraState(camera: CameraViewData) {
        // Kept for setLayoutMode, which reads the last updated camera's sleep flag when rebuilding
        // the list.
        camData = camera
        tuyaCameraLayouts[camera.deviceId]?.let { view ->
            val ivDeviceOffline = view.findViewById<ImageView>(R.id.iv_device_offline)
            val progressBar = view.findViewById<ProgressBar>(R.id.pb_multiview)
            val tvCameraName = view.findViewById<TextView>(R.id.tv_camera_name)
            val ivSleepMode = view.findViewById<ImageView>(R.id.iv_sleep_mode)
            // Stored in a field so setLayoutMode can toggle it; it holds the view of the most
            // recently updated camera.
            tvSleepMode = view.findViewById(R.id.tv_sleep_mode)
            val bgBlur = view.findViewById<ImageView>(R.id.bg_blur)


            if (!isLoading) {
                progressBar.gone()

                if (camera.isSleepMode) {
                    ivSleepMode.visible()
                    tvSleepMode?.visible()
                    bgBlur.visible()

                    tvCameraName.text = camera.deviceName
                    tvCameraName.visible()
                } else {
                    ivSleepMode.gone()
                    tvSleepMode?.gone()
                    if (camera.isOnline) {
                        ivDeviceOffline.gone()
                        bgBlur.gone()
                        tvCameraName.text = camera.deviceName
                        tvCameraName.visible()
                    } else {
                        ivDeviceOffline.visible()
                        tvCameraName.gone()
                        bgBlur.visible()
                    }
                }
            } else {
                progressBar.visible()
                bgBlur.visible()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        viewModel.onRefresh()
    }


    override fun onPause() {
        super.onPause()

        // Collects each layout's camera view in list order so the view model can act on every
        // stream at pause.
        val tuyaCameraViews = tuyaCameraLayouts.values.map {
            it.findViewById<TuyaCameraView>(R.id.tuya_camera)
        }

        viewModel.onPause(tuyaCameraViews)
    }

    override fun onDestroy() {
        // Computed before super.onDestroy; the joined ids and names become empty strings if no
        // camera list ever arrived.
        val duration = analyticsDurationInSeconds(startTime)
        analyticsHelper.trackEventAnalytics(
            eventName = "open_multiview",
            properties = EventProperties(
                success = 1,
                duration = duration,
                message = "OK",
                id_param = cameraList?.joinToString { cameraViewData -> cameraViewData.deviceId }
                    ?: "",
                details = cameraList?.joinToString { cameraViewData -> cameraViewData.deviceName }
                    ?: "",
                child = "CAM"
            )
        )
        super.onDestroy()
        // Called after super.onDestroy.
        viewModel.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar up arrow behaves like the back button.
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

}
