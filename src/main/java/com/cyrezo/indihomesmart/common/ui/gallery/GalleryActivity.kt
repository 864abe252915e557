/*
 * Shows a three-column grid of a device's photos or videos and lets the user select several and
 * delete them. onCreate subscribes to the view model's LiveData and then setupView stores the
 * intent's type and device id in the view model, builds the grid and requests storage permission.
 * A granted permission triggers getMedia, and the Success state fills the adapter from
 * viewModel.media. Selection flags live on the items in that map, and the adapter callbacks write
 * them back. The menu item, Cancel and Back switch a selection mode on and off, and
 * onResume/onPause time each visit for analytics.
 */
package com.cyrezo.indihomesmart.common.ui.gallery

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.ActivityGalleryBinding
import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerActivity
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalleryActivity : AppCompatActivity() {

    private val viewModel: GalleryViewModel by viewModel()
    private lateinit var viewBinding: ActivityGalleryBinding
    /**
     * Null until onCreateOptionsMenu runs, so every use goes through ?. and earlier visibility
     * changes are lost; onCreateOptionsMenu therefore recomputes visibility from the current
     * state.
     */
    private var menuDelete: MenuItem? = null
    /**
     * Built on first use in setupView; both callbacks are method references back into this
     * activity, so selection changes reach viewModel.media through onCheckedChangeListener.
     */
    private val galleryAdapter: GalleryAdapter by lazy {
        GalleryAdapter(
            onItemClick = ::onItemClick,
            onCheckedChangeListener = ::onCheckedChangeListener
        )
    }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Set in onResume and read in onPause to measure how long the gallery was in the foreground.
     */
    private var startTime: Long = 0L

    companion object {
        const val EXTRA_GALLERY_TYPE = "extra_gallery_type"
        const val EXTRA_DEVICE_ID = "extra_device_id"
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started. The grid reloads only when the viewer reports that it
     * deleted the file.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (MediaViewerActivity.isFileDeleted(it)) {
            viewModel.getMedia(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initObserver()
        setupView()
    }

    private fun initObserver() {
        with(viewModel) {
            // Hands each permission outcome back to the view model; the resulting grant or denial
            // comes back as a uiState value below.
            permissionResult.observe(this@GalleryActivity) {
                viewModel.permissionRequested(it)
            }
            uiState.observe(this@GalleryActivity) {
                when (it) {
                    GalleryUIState.Error -> {
                        loadingDialog.dismiss()
                    }
                    GalleryUIState.Loading -> {
                        loadingDialog.show()
                    }
                    GalleryUIState.Success -> {
                        loadingDialog.dismiss()

                        // The adapter receives the map's values in the map's iteration order; the
                        // keys are uri strings, as written by onCheckedChangeListener.
                        val dataList = viewModel.media.values.toList()
                        galleryAdapter.setItems(dataList)

                        // With no items the empty illustration is shown and the delete action is
                        // hidden; otherwise the delete action is shown.
                        if (dataList.isEmpty()) {
                            emptyStateShown()
                            menuDelete?.isVisible = false
                        } else {
                            menuDelete?.isVisible = true
                        }

                    }
                    // Media is loaded only after permission is granted; getMedia takes this
                    // activity as its context.
                    GalleryUIState.PermissionGranted -> {
                        viewModel.getMedia(this@GalleryActivity)
                    }
                    is GalleryUIState.ShowPermissionDeniedDialog -> {
                        showPermissionDeniedDialog(it.result)
                    }
                }
            }
        }
    }

    /**
     * Any type other than PHOTOS gets the video illustration and text.
     */
    private fun emptyStateShown() {
        val imgRes: Int
        val textRes: Int

        if (viewModel.type == GalleryType.PHOTOS) {
            imgRes = R.drawable.img_empty_photo
            textRes = R.string.gallery_empty_photos
        } else {
            imgRes = R.drawable.img_empty_video
            textRes = R.string.gallery_empty_videos
        }

        viewBinding.emptyLayout.root.visible()

        viewBinding.emptyLayout.ivIllustration.setImageResource(imgRes)
        viewBinding.emptyLayout.tvText.text = getString(textRes)
    }

    private fun setupView() {
        // A missing or wrongly typed extra falls back to PHOTOS, and a missing device id becomes
        // an empty string. Both must be set before requestPermission below, because loading starts
        // from the permission result.
        val galleryType =
            (intent?.getSerializableExtra(EXTRA_GALLERY_TYPE) as? GalleryType)
                ?: GalleryType.PHOTOS
        val deviceId = intent?.getStringExtra(EXTRA_DEVICE_ID) ?: ""

        viewModel.type = galleryType
        viewModel.deviceId = deviceId

        with(viewBinding.toolbar) {
            val title = when (galleryType) {
                GalleryType.PHOTOS -> getString(R.string.gallery_photos)
                GalleryType.VIDEOS -> getString(R.string.gallery_videos)
            }
            this.title = title
            setSupportActionBar(this)
        }

        // By the time the click listener runs the checkbox has already toggled, so
        // onSelectAllChecked reads the new state.
        viewBinding.cbSelectAll.setOnClickListener {
            onSelectAllChecked()
        }

        viewBinding.tvCancel.setOnClickListener {
            setMenuDeleteEnabled(false)
        }

        viewBinding.tvDelete.setOnClickListener {
            if (it.isEnabled)
                showConfirmationDialog()
        }

        with(viewBinding.rvGallery) {
            setHasFixedSize(true)

            val gridLayoutManager = GridLayoutManager(this@GalleryActivity, 3)
            // Items of view type 0 take all three spans (a full row) and every other item takes
            // one cell, so media tiles sit three to a row under each full-width item.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (galleryAdapter.getItemViewType(position) == 0) 3
                    else 1
                }
            }

            layoutManager = gridLayoutManager
            adapter = galleryAdapter
        }
        // Called last so that the observers and the view model's type and deviceId are in place
        // before a result can arrive.
        viewModel.requestPermission()
    }

    private fun showConfirmationDialog() {
        val confirmationDialog = ConfirmationDialog(this)

        // When the type's text matches an enum name, ignoring case, it is replaced by the
        // localized label; any other text is used as is in the title and message.
        var galleryTypeTitle = viewModel.type.text
        val selectedNum = viewModel.getSelectedItem().size

        if (galleryTypeTitle.equals(GalleryType.PHOTOS.toString(), true)) {
            galleryTypeTitle = getString(R.string.gallery_photos)
        } else if (galleryTypeTitle.equals(GalleryType.VIDEOS.toString(), true)) {
            galleryTypeTitle = getString(R.string.gallery_videos)
        }

        val title = getString(
            R.string.gallery_delete_confirmation_title,
            galleryTypeTitle
        )
        confirmationDialog.setTitle(title)

        val message = getString(
            R.string.gallery_delete_confirmation_message,
            galleryTypeTitle
        )
        confirmationDialog.setMessage(message)

        val positiveButtonText = getString(R.string.gallery_delete_confirmation_positive)
        confirmationDialog.setPositiveButton(positiveButtonText)

        // The order is delete, close the dialog, leave selection mode, then reload so the grid no
        // longer shows the removed files.
        confirmationDialog.setOnClickPositiveButtonListener {
            viewModel.deleteSelectedItem()
            confirmationDialog.dismiss()
            setMenuDeleteEnabled(false)
            viewModel.getMedia(this)
        }

        val negativeButtonText = getString(R.string.gallery_delete_confirmation_negative)
        confirmationDialog.setNegativeButton(negativeButtonText)

        confirmationDialog.setOnClickNegativeButtonListener {
            confirmationDialog.dismiss()
        }

        confirmationDialog.show()
    }

    /**
     * True enters selection mode: the menu item is disabled and greyed and the bottom delete bar
     * appears. False leaves it: the menu item returns to its normal tint, the Delete button is
     * disabled, select-all is cleared and the bar is hidden.
     */
    private fun setMenuDeleteEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            menuDelete?.isEnabled = false
            setDeleteIconTint(R.color.color_C8CCD2)
            galleryAdapter.setIsSelectedEnabled(true)
            viewBinding.rlDelete.visible()
        } else {
            menuDelete?.isEnabled = true
            setDeleteIconTint(R.color.color_474D66)
            galleryAdapter.setIsSelectedEnabled(false)
            setDeleteEnabled(false)
            viewBinding.cbSelectAll.isChecked = false
            viewBinding.rlDelete.gone()
        }
    }

    /**
     * Delete is enabled exactly when at least one item in viewModel.media is selected.
     */
    private fun checkAndSetDeleteEnabled() {
        val hasSelected = viewModel.getSelectedItem().isNotEmpty()
        setDeleteEnabled(hasSelected)
    }

    /**
     * The text colour tracks the enabled state, because the color change shows the state.
     */
    private fun setDeleteEnabled(isEnabled: Boolean) {
        viewBinding.tvDelete.isEnabled = isEnabled

        if (isEnabled) {
            viewBinding.tvDelete.setTextColor(
                resources.getColor(R.color.color_262829)
            )
        } else {
            viewBinding.tvDelete.setTextColor(
                resources.getColor(R.color.color_99979797)
            )
        }
    }

    /**
     * The title lists the denied responses joined with the default ", " separator.
     */
    private fun showPermissionDeniedDialog(deniedPermissions: List<PermissionDeniedResponse>) {
        AlertDialog.Builder(this)
            .setTitle(deniedPermissions.joinToString())
            .setMessage(getString(R.string.gallery_permission_denied))
            .setPositiveButton(getString(R.string.gallery_ok), null)
            .show()
    }

    /**
     * Photos and videos both open the viewer through resultLauncher, so a deletion made in the
     * viewer triggers a reload; other item types do nothing.
     */
    private fun onItemClick(data: GalleryItemData) {
        if (data is GalleryItemData.Photo) {
            val intent = MediaViewerActivity.getImageIntent(
                activity = this,
                uri = data.uri,
                filePath = data.path
            )
            resultLauncher.launch(intent)

        } else if (data is GalleryItemData.Video) {
            val intent = MediaViewerActivity.getVideoIntent(
                activity = this,
                uri = data.uri,
                filePath = data.path
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * Sets isSelected on every Photo and Video entry to the checkbox state and writes it back
     * under the same key; other entries are unchanged. The whole list is then redrawn, and Delete
     * follows the checkbox.
     */
    private fun onSelectAllChecked() {
        val isChecked = viewBinding.cbSelectAll.isChecked

        viewModel.media.forEach {
            val key = it.key
            val value = it.value

            if (value is GalleryItemData.Photo) {
                value.isSelected = isChecked
            } else if (value is GalleryItemData.Video) {
                value.isSelected = isChecked
            }

            viewModel.media[key] = value
        }

        galleryAdapter.notifyDataSetChanged()
        setDeleteEnabled(isChecked)
    }

    /**
     * The key is the item's uri as a string, matching the map's keys, so the changed item replaces
     * its existing entry. Afterwards the Delete button and the select-all checkbox are brought
     * back in line with the new selection.
     */
    private fun onCheckedChangeListener(data: GalleryItemData) {
        val uriString =
            (if (data is GalleryItemData.Photo) data.uri
            else if (data is GalleryItemData.Video) data.uri
            else null).toString()

        viewModel.media[uriString] = data
        galleryAdapter.notifyDataSetChanged()
        checkAndSetDeleteEnabled()
        val isAllMediaChecked = viewModel.isAllMediaSelected()
        viewBinding.cbSelectAll.isChecked = isAllMediaChecked
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_gallery, menu)
        menuDelete = menu.findItem(R.id.menu_delete)
        // Starts with the same tint that leaving selection mode restores.
        setDeleteIconTint(R.color.color_474D66)
        // The delete item is visible only when a Success with data has already been delivered.
        menuDelete?.isVisible =
            viewModel.uiState.value == GalleryUIState.Success && viewModel.media.isNotEmpty()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home goes through onBackPressed, so while selecting it only leaves selection mode. The
     * delete item is disabled while selection mode is on, so tapping it again does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_delete -> {
                if (item.isEnabled)
                    setMenuDeleteEnabled(true)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Tints the menu's existing icon drawable and sets it back on the item; nothing happens if the
     * menu or icon is not there yet.
     */
    private fun setDeleteIconTint(@ColorRes colorResId: Int) {
        menuDelete?.icon?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this, colorResId))
            menuDelete?.icon = it
        }
    }

    /**
     * While the delete bar is showing, Back only leaves selection mode; a second Back closes the
     * screen.
     */
    override fun onBackPressed() {
        if (viewBinding.rlDelete.visibility == View.VISIBLE) {
            setMenuDeleteEnabled(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    /**
     * Every pause sends one open_gallery event with the seconds since the last onResume and a
     * Photo or Video label from the current type.
     */
    override fun onPause() {
        super.onPause()
        val eventProperties = EventProperties(
            success = 1,
            duration = analyticsDurationInSeconds(startTime),
            message = "OK",
            action = if (viewModel.type == GalleryType.PHOTOS) {
                "Photo"
            } else {
                "Video"
            }
        )

        analyticsHelper.trackEventAnalytics(
            eventName = "open_gallery",
            properties = eventProperties
        )
    }
}
