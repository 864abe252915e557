/*
 * Plays a single video from a URI passed in the fragment arguments with ExoPlayer, and sends
 * close, share, delete and orientation taps to a view model shared with the activity. The player
 * is built and released along with the lifecycle. On release, its position, item index,
 * play-when-ready flag and duration are saved in the view model so the next player resumes from
 * that point. While the video plays, a main-looper handler re-runs a runnable to keep the seek bar
 * and time labels in sync. Dragging the seek bar pauses the player and seeks it directly. The
 * orientation flow and the controller's visibility decide when the overlay buttons are shown.
 */
package com.cyrezo.indihomesmart.common.ui.media.video

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.Util
import com.cyrezo.indihomesmart.common.databinding.FragmentVideoPlayarBinding
import com.cyrezo.indihomesmart.common.ui.ConfirmationDialog
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerViewModel
import com.cyrezo.indihomesmart.common.utils.extensions.formatTimeMillis
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment implements the player, controller-visibility and seek-bar listener interfaces, so
 * it registers itself with each of them.
 */
class VideoPlayarFragment : Fragment(), Player.Listener,
    StyledPlayerView.ControllerVisibilityListener, SeekBar.OnSeekBarChangeListener {
    lateinit var binding: FragmentVideoPlayarBinding

    /**
     * Read once in onCreate. While it is null, no media item is set and the share and delete
     * buttons do nothing.
     */
    private var videoUri: Uri? = null
    /**
     * Null between releasePlayer and the next initPlayer, so every use of it goes through a
     * null-safe call.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * A new handler is created each time playback starts.
     */
    private var handler: Handler? = null
    /**
     * Scoped to the activity, so the saved playback state outlives each player this fragment
     * builds and releases.
     */
    private val mediaViewerViewModel by sharedViewModel<MediaViewerViewModel>()
    /**
     * True only during a user drag. This lets onProgressChanged seek for touches but not for the
     * progress updates made by statusChecker.
     */
    private var isSeekBarTouched = false
    /**
     * Remembers whether playback was requested when the drag began, so it can be restored when the
     * drag ends.
     */
    private var isPlayAfterStopSeekBarTouch = false

    companion object {
        fun newInstance(uri: Uri): VideoPlayarFragment {
            val args = Bundle()
            // This key must match the one onCreate reads back.
            args.putParcelable("VIDEO_URI", uri)
            val fragment = VideoPlayarFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Used as both the seek-forward and seek-back increment, so ivFf5 and ivBw5 jump 5000 ms.
         */
        const val MAX_FF_TIME: Long = 5000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            videoUri = bundle.getParcelable("VIDEO_URI")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to exist before initViews, which attaches listeners to its views.
        binding = FragmentVideoPlayarBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }


    private fun initViews() {
        binding.ivClose.setOnClickListener { mediaViewerViewModel.onTapClose() }
        binding.ivShare.setOnClickListener {
            videoUri?.let { uri ->
                mediaViewerViewModel.onTapShare(uri)
            }
        }
        binding.ivDelete.setOnClickListener {
            videoUri?.let { uri ->
                showConfirmationToDelete(uri)
            }
        }
        binding.ivChangeOrientation.setOnClickListener { mediaViewerViewModel.onTapOrientationChanged() }
        // The nullable binding views (play toggle, skip buttons, seek bar, time labels) are wired
        // only in layouts that contain them.
        binding.ivPlayToggle?.setOnClickListener {
            exoPlayer?.let { player ->
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.playWhenReady = true
                    player.play()
                }
            }
        }
        binding.ivFf5?.setOnClickListener {
            exoPlayer?.seekForward()
        }
        binding.ivBw5?.setOnClickListener {
            exoPlayer?.seekBack()
        }
        binding.pvVideoPlayer.setControllerVisibilityListener(this)
        binding.pvVideoPlayer.setShowNextButton(false)
        binding.pvVideoPlayer.setShowPreviousButton(false)
        binding.playbackProgress?.setOnSeekBarChangeListener(this)
    }

    /**
     * repeatOnLifecycle restarts the collection each time the fragment reaches STARTED and cancels
     * it when the fragment drops below STARTED.
     */
    private fun initObserver(): Job = lifecycleScope.launchWhenCreated {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            mediaViewerViewModel.isLandspace.collect { isLandspace ->
                if (!isLandspace) {
                    binding.ivClose.visible()
                    binding.ivShare.visible()
                    binding.ivDelete.visible()
                    binding.ivChangeOrientation.visible()
                    binding.playbackProgress?.max = mediaViewerViewModel.duration.toInt()
                    binding.playbackProgress?.progress = mediaViewerViewModel.playbackPosition.toInt()
                }
            }
        }
    }

    // Above API 23 the player lives between onStart and onStop, otherwise between onResume and onPause.
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Above API 23, onStart has normally built the player already, so this only rebuilds it
        // when it is missing. At API 23 and below it builds one on every resume.
        if (Util.SDK_INT <= 23 || exoPlayer == null) {
            initPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    @Suppress("DEPRECATION")
    private fun hideSystemUi() {
        // Lays the content out behind the system bars and hides them. A swipe brings the bars back
        // only temporarily.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        WindowInsetsControllerCompat(
            requireActivity().window,
            binding.pvVideoPlayer
        ).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private fun initPlayer() {
        // Each call builds a new player with 5000 ms seek steps and attaches it to the player view
        // and this listener.
        exoPlayer =
            ExoPlayer.Builder(requireContext()).setSeekForwardIncrementMs(MAX_FF_TIME)
                .setSeekBackIncrementMs(MAX_FF_TIME).build().apply {
                    addListener(this@VideoPlayarFragment)
                    binding.pvVideoPlayer.player = this
                    videoUri?.let { uri ->
                        val mediaItem = MediaItem.fromUri(uri)
                        setMediaItem(mediaItem)
                        // Restores the play flag, item index and position that releasePlayer
                        // stored, so playback continues where the previous player stopped.
                        playWhenReady = mediaViewerViewModel.playWhenReady
                        seekTo(mediaViewerViewModel.currentItem, mediaViewerViewModel.playbackPosition)
                        binding.playbackProgress?.max = duration.toInt()
                        binding.playbackProgress?.progress = currentPosition.toInt()
                        // Called after the media item and seek are set, so loading starts at the
                        // restored position.
                        prepare()
                    }
                }
    }

    private fun releasePlayer() {
        // Stops the periodic refresh first, so statusChecker does not keep reading a player that
        // is about to be released.
        removeVideoHandler()
        exoPlayer?.let { player ->
            mediaViewerViewModel.apply {
                // Saved before release because the player's values are not read again after
                // release.
                playbackPosition = player.currentPosition
                currentItem = player.currentMediaItemIndex
                playWhenReady = player.playWhenReady
                duration = player.duration
            }
            player.release()
        }
        exoPlayer = null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Starts the periodic refresh when playback begins and stops it when playback pauses or
        // ends.
        onVideoPlayChanged(isPlaying)
        binding.ivPlayToggle?.setImageResource(
            if (isPlaying) {
                com.cyrezo.indihomesmart.common.R.drawable.ic_pause
            } else {
                com.cyrezo.indihomesmart.common.R.drawable.ic_play
            }
        )
    }

    private fun showConfirmationToDelete(uri: Uri) {
        requireContext().let { context ->
            ConfirmationDialog(context).apply {
                setShowTitle(false)
                setMessage(
                    getString(
                        com.cyrezo.indihomesmart.common.R.string.gallery_confirmation_to_delete_media,
                        getString(com.cyrezo.indihomesmart.common.R.string.gallery_video)
                    )
                )
                setPositiveButton(getString(com.cyrezo.indihomesmart.common.R.string.gallery_delete))
                setNegativeButton(getString(com.cyrezo.indihomesmart.common.R.string.cancel))
                // The dialog is dismissed before the deletion is handed to the view model.
                setOnClickPositiveButtonListener {
                    dismiss()
                    mediaViewerViewModel.onTapDelete(uri)
                }
                setOnClickNegativeButtonListener { dismiss() }
            }.show()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        // Only in landscape do the overlay buttons follow the controller's visibility. In
        // portrait, the orientation observer keeps them visible.
        if (mediaViewerViewModel.isLandspace.value) {
            binding.apply {
                ivShare.visibility = visibility
                ivDelete.visibility = visibility
                ivClose.visibility = visibility
                ivChangeOrientation.visibility = visibility
            }
        }
    }

    private fun onVideoPlayChanged(isPlay: Boolean) {
        if (isPlay) {
            // statusChecker runs once immediately and then reschedules itself on this handler
            // every 100 ms.
            handler = Handler(Looper.getMainLooper())
            statusChecker.run()
        } else {
            removeVideoHandler()
        }
    }

    private fun removeVideoHandler() {
        handler?.removeCallbacks(statusChecker)
    }

    // Refreshes the seek bar and total time every 100 ms while the video plays.
    private val statusChecker = object : Runnable {
        override fun run() {
            try {
                // Falls back to 0 when no player exists.
                binding.playbackProgress?.max = exoPlayer?.duration?.toInt() ?: 0
                binding.playbackProgress?.progress = exoPlayer?.currentPosition?.toInt() ?: 0
                binding.tvTimeMax?.text = exoPlayer?.duration?.formatTimeMillis()
            } finally {
                // Placed in finally so the loop is rescheduled even if a view update throws. It
                // stops only when removeVideoHandler removes it.
                handler?.postDelayed(this, 100)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The current-time label follows every progress change, including the ones statusChecker
        // makes.
        binding.tvTimeCurrent?.text = progress.toLong().formatTimeMillis()
        // Seeks only during a drag. For example, dragging to 30000 seeks the player to 30000 ms
        // and stores 30000 as the saved position.
        if (isSeekBarTouched) {
            exoPlayer?.seekTo(progress.toLong())
            mediaViewerViewModel.playbackPosition = progress.toLong()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Captured before pause(), because pausing clears playWhenReady.
        isPlayAfterStopSeekBarTouch = exoPlayer?.playWhenReady ?: false
        isSeekBarTouched = true
        exoPlayer?.pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Playback resumes only if it had been requested before the drag started.
        if (isSeekBarTouched && isPlayAfterStopSeekBarTouch) {
            exoPlayer?.playWhenReady = true
            exoPlayer?.play()
        }
        isSeekBarTouched = false
    }
}
