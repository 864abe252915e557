/*
 * Shows one captured image or video full screen and reports back whether the user deleted it.
 * Callers build the launch intent with the companion factories and read the outcome with
 * isFileDeleted. onCreate places an image or video fragment depending on which URI extra the
 * intent carries, then starts two collectors on the view model. The state flow drives closing,
 * deleting the file named by the path extra, sharing through a chooser and switching orientation,
 * while the landscape flag hides or shows the system bars.
 */
package com.cyrezo.indihomesmart.common.ui.media

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.moengage.core.internal.utils.showToast
import com.cyrezo.indihomesmart.common.databinding.ActivityMediaViewerBinding
import com.cyrezo.indihomesmart.common.domain.model.CameraCapture
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import com.cyrezo.indihomesmart.common.ui.media.image.ImageViewerFragment
import com.cyrezo.indihomesmart.common.ui.media.video.VideoPlayarFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaViewerActivity : BaseSplitActivity() {

    private val binding by lazy { ActivityMediaViewerBinding.inflate(layoutInflater) }
    internal val viewModel by viewModel<MediaViewerViewModel>()

    /**
     * Read lazily from the launch intent and null when the extra is absent; it is the value handed
     * to deleteFile.
     */
    internal val filePath by lazy { intent.getStringExtra(FILE_PATH) }

    private var uri: Uri? = null

    companion object {
        private const val FILE_PATH = "FILE_PATH"

        const val IMAGE_URI = "IMAGE_URI"
        private const val IS_DELETED = "IS_DELETED"

        const val VIDEO_URI = "VIDEO_URI"

        fun getImageIntent(activity: Activity, uri: Uri, filePath: String): Intent {
            return Intent(activity, MediaViewerActivity::class.java).apply {
                putExtra(IMAGE_URI, uri)
                putExtra(FILE_PATH, filePath)
            }
        }

        fun getVideoIntent(activity: Activity, uri: Uri, filePath: String): Intent {
            return Intent(activity, MediaViewerActivity::class.java).apply {
                putExtra(VIDEO_URI, uri)
                putExtra(FILE_PATH, filePath)
            }
        }

        /**
         * The when has no else branch, so each CameraCapture kind maps to its matching factory,
         * carrying both its uri and path.
         */
        fun getIntent(activity: Activity, cameraCapture: CameraCapture): Intent {
            return when (cameraCapture) {
                is CameraCapture.Image -> {
                    getImageIntent(activity, cameraCapture.uri, cameraCapture.path)
                }
                is CameraCapture.Video -> {
                    getVideoIntent(activity, cameraCapture.uri, cameraCapture.path)
                }
            }
        }

        /**
         * True only when the result is RESULT_OK and its data holds IS_DELETED as true; for
         * example, leaving with back gives RESULT_CANCELED and so false, as does OK with no data.
         */
        fun isFileDeleted(result: ActivityResult): Boolean {
            return if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getBooleanExtra(IS_DELETED, false) ?: false
            } else false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()

        // The image extra is checked first, so an intent carrying both URIs opens the image
        // viewer.
        if (intent.hasExtra(IMAGE_URI)) {
            uri = intent.getParcelableExtra(IMAGE_URI)
            supportFragmentManager.beginTransaction().replace(
                binding.fragmentContainer.id,
                ImageViewerFragment.newInstance(uri!!)
            ).commit()
        } else if (intent.hasExtra(VIDEO_URI)) {
            uri = intent.getParcelableExtra(VIDEO_URI)
            supportFragmentManager.beginTransaction().replace(
                binding.fragmentContainer.id,
                VideoPlayarFragment.newInstance(uri!!)
            ).commit()
        } else {
            // Neither URI extra was supplied, so there is nothing to display and the activity
            // closes after the toast.
            showToast(this, "Terjadi kesalahan")
            finish()
        }

        initObserver()
    }

    internal fun sendFile(mimeType: String, uri: Uri) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = mimeType
        }
        // A null chooser title still lets the user pick the receiving app each time.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun initObserver() = lifecycleScope.launchWhenCreated {
        // Both child collectors are cancelled when the activity falls below STARTED and relaunched
        // on restart, so no state is acted on while it is stopped.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.state.collect {
                    when (it) {
                        MediaViewerState.Close -> {
                            finish()
                        }
                        is MediaViewerState.Delete -> {
                            // The result is set only when deletion succeeds; on failure the viewer
                            // stays open and only a toast appears.
                            if (viewModel.deleteFile(filePath)) {
                                val intent = Intent().apply {
                                    putExtra(IS_DELETED, true)
                                }
                                setResult(RESULT_OK, intent)
                                finish()
                            } else showToast(this@MediaViewerActivity, "Gagal menghapus file")
                        }
                        MediaViewerState.OrientationChange -> {
                            // Flips the current mode: landscape requests portrait and portrait
                            // requests landscape.
                            requestedOrientation = if (viewModel.isLandspace.value) {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            }
                        }
                        is MediaViewerState.Share -> {
                            val mimeType = contentResolver.getType(it.uri)

                            // getType can return null for a URI the resolver cannot type, in which
                            // case nothing is shared.
                            mimeType?.let { mimeTypeNotNull -> sendFile(mimeTypeNotNull, it.uri) }
                        }
                        // Started needs no reaction here.
                        MediaViewerState.Started -> {
                        }
                    }
                }
            }

            // A second launch lets the landscape flag be collected alongside the state flow, which
            // never completes on its own.
            launch {
                viewModel.isLandspace.collect { isLandscape ->
                    if (isLandscape) {
                        hideSystemBars()
                    } else {
                        showSystemBars()
                    }
                }
            }
        }
    }

    internal fun hideSystemBars() {
        // Without an insets controller the bars are left as they are.
        val insetsController =
            ViewCompat.getWindowInsetsController(window.decorView) ?: return
        // With this behavior a swipe shows the hidden bars temporarily instead of restoring them
        // for good.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    internal fun showSystemBars() {
        // Mirrors hideSystemBars, returning early when no controller is available.
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.show(WindowInsetsCompat.Type.systemBars())
    }
}
