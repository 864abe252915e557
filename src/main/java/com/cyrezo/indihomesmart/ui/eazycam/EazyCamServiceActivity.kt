/*
 * Shows a product page for renting an EazyCam: a scrolling screen with a main banner image, a
 * second banner that is either an image or a looping muted video, a product info list, and a rent
 * button that offers to dial 188. onCreate calls initViews, which wires the listeners, asks the
 * view model for banner data and builds the ExoPlayer last; it then calls initObserVer, which
 * collects banner UI states and passes ShowBanner data to showBanner, which uses that player. When
 * prevPage is "login", the screen opens either a quantity picker or a verification dialog straight
 * away. The player is restarted in onResume, paused in onPause and released in onDestroy, where
 * the time spent on the page is also tracked.
 */
package com.cyrezo.indihomesmart.ui.eazycam

import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.databinding.DialogCloudActivationResultBinding
import com.cyrezo.indihomesmart.common.databinding.DialogVerificationNdmainBinding
import com.cyrezo.indihomesmart.common.databinding.LayoutSelectEazyCamQuantityBinding
import com.cyrezo.indihomesmart.common.domain.model.EazyCamAttributesDomain
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamBannerUiState
import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityEazyCamServiceBinding
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import com.cyrezo.indihomesmart.ui.profile.edit.EditProfileFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.abs

/**
 * Implements VerificationListener so EditProfileFragment can call onBackFromVerification, which
 * restores the transparent status bar that goToEditProfilePage turned off.
 */
class EazyCamServiceActivity : AppCompatActivity(), VerificationListener {
    private lateinit var binding: ActivityEazyCamServiceBinding
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Set to true in onResume and read in onPause to decide whether to pause the player.
     */
    private var isPlay: Boolean = false
    /**
     * Scroll offset in pixels at which the back button changes style; 450 is used until the
     * pre-draw listener measures the real gap.
     */
    private var distance: Int = 450
    /**
     * Captured when the activity object is created and sent with the page tracking event in
     * onDestroy, so the event covers the whole time the page was open.
     */
    private var openPageStartTime = System.currentTimeMillis()
    /**
     * The player's volume before initExoPlayer mutes it; the mute button restores this value when
     * unmuting.
     */
    private var currentVolume: Float = 0f

    private val userData by inject<UserData>()

    private val viewModel by viewModel<EazyCamViewModel>()

    /**
     * Read once, on first use; it is null when the extra is missing, so only an explicit "login"
     * value triggers the login-specific flows.
     */
    private val prevPage by lazy {
        intent.extras?.getString("prevPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEazyCamServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initObserVer()
    }

    /**
     * With CREATED as the state, collection starts in onCreate and only stops when the activity is
     * destroyed, so banner updates are handled even while the page is paused or stopped;
     * ShowLoading changes nothing on screen.
     */
    private fun initObserVer() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eazyCamBannerUiState.collect {
                    when (it) {
                        is EazyCamBannerUiState.ShowLoading -> {}
                        is EazyCamBannerUiState.ShowBanner -> showBanner(it.data)
                        is EazyCamBannerUiState.ShowError -> {
                            // A null error message shows an empty snackbar.
                            Snackbar.make(binding.root, it.message ?: "", Snackbar.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing for null data. The main banner is loaded only for type "image", while any
     * second banner type other than "image" is treated as a video URL. The lateinit exoPlayer is
     * already set here because onCreate runs initViews, which builds the player, before
     * initObserVer starts collecting.
     */
    private fun showBanner(data: EazyCamAttributesDomain?) {
        if (data != null) {
            if (data.main_banner_type == "image") {
                Glide.with(this).load(data.main_banner_url).into(binding.ivEazyCamService)
            }

            if (data.second_banner_type == "image") {
                binding.exoEazyCam.gone()
                binding.ivEazyCam.visible()
                Glide.with(this).load(data.second_banner_url).into(binding.ivEazyCam)
            } else {
                binding.exoEazyCam.visible()
                binding.ivEazyCam.gone()
                // Attaches the shared player to the view before loading the media, so a later
                // banner update replaces the video in the same player.
                binding.exoEazyCam.player = exoPlayer
                val mediaItem = MediaItem.fromUri(data.second_banner_url)
                exoPlayer.setMediaItem(mediaItem)
                exoPlayer.prepare()
            }
        }
    }

    private fun initViews() {
        UiUtils().setStatusBarTransparent(this, binding.root, true)

        viewModel.getEazyCamBanner()

        val productInfo = resources.getStringArray(R.array.product_info_ez_cam).toList()
        binding.rvProductInfo.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvProductInfo.adapter = ProductInfoAdapter(productInfo)

        binding.scEazyCam.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            Timber.tag("SCROLL").i("ScrollY = $scrollY & OldScrollY = $oldScrollY")
            // Compares the current offset, so the style changes on the scroll event that crosses
            // distance.
            if (scrollY > distance) {
                // Example with distance 450: at scrollY 451 the button gets a white circle with a
                // red tint; at scrollY 450 or less it returns to a transparent background with a
                // white tint.
                binding.ivBack.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_circle_white_stroke_gray)
                binding.ivBack.imageTintList = ContextCompat.getColorStateList(this, R.color.colorE42313)
            } else {
                binding.ivBack.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBack.imageTintList = ContextCompat.getColorStateList(this, R.color.white)
            }
        }

        binding.ivBack.setOnClickListener {
            onBackClicked()
        }

        binding.btnRentNow.setOnClickListener {
            viewModel.track("click_sewa", 1, null, "OK")
            showPopUpDial()
        }

        // Distance between the back button and the content card, used to switch the back button style on scroll
        binding.root.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the measurement runs only once, on the
                // first frame after layout, when measured sizes and screen positions are
                // available.
                binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                val ivBackBottom = calculateRectOnScreen(binding.ivBack)?.bottom
                val clEazyCamTop = calculateRectOnScreen(binding.clEazyCam)?.top

                // Gap between the bottom of the back button and the top of the content card. For
                // example, a button bottom of 120 and a card top of 570 give -450, and abs turns
                // that into a distance of 450.
                val calculateDistance = ivBackBottom?.toInt()?.minus(clEazyCamTop?.toInt()!!) ?: 0
                distance = abs(calculateDistance)
                Timber.tag("DISTANCE").i(distance.toString())

                // Returning true lets the current frame draw.
                return true
            }
        })

        // After a login redirect, verified users go straight to the quantity picker; everyone else
        // sees the verification dialog.
        if (prevPage == "login") {
            if (userData.ndmainVerificationStatus == "verified") {
                selectEazyCamQuantity()
            } else {
                showVerificationPopUp(true)
            }
        }

        initExoPlayer()
    }

    private fun showPopUpDial() {
        var openDialogStartTime = 0L
        // The dismiss listener reads openDialogStartTime when the dialog closes, so it sends the
        // value set after show rather than the initial 0.
        val builder = AlertDialog.Builder(this).apply {
            setOnDismissListener {
                viewModel.track("sewa_confirm_188_page", 1, openDialogStartTime, "OK")
            }
        }
        val binding = DialogCloudActivationResultBinding.inflate(LayoutInflater.from(this))
        builder.setView(binding.root)

        val dialog = builder.create()
        // A transparent inset of 50 pixels keeps the dialog's card away from the screen edges.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        dialog.window?.setBackgroundDrawable(inset)

        binding.ivStatus.setImageResource(R.drawable.eazy_cam_rent)
        binding.tvActivationStatusTitle.text = getString(R.string.sewa_eazycam)
        binding.tvActivationStatusDesc.text = getString(R.string.rent_desc)
        binding.btnConfirm.text = getString(R.string.hubungi_188)
        // Dismissing here also fires the dismiss tracking event; the dialer then opens with 188
        // filled in, and ACTION_DIAL does not place the call itself.
        binding.btnConfirm.setOnClickListener {
            viewModel.track("click_call_agent", 1, null, "OK", userData.userPublicId)
            dialog.dismiss()
            val intent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode("188")}"))
            startActivity(intent)
        }

        dialog.show()
        openDialogStartTime = System.currentTimeMillis()
    }

    /**
     * Hides the skip and seek controls, then creates a player that starts muted and loops the
     * single banner video.
     */
    private fun initExoPlayer() {
        binding.exoEazyCam.setShowNextButton(false)
        binding.exoEazyCam.setShowPreviousButton(false)
        binding.exoEazyCam.setShowFastForwardButton(false)
        binding.exoEazyCam.setShowRewindButton(false)

        exoPlayer = ExoPlayer.Builder(this).build()
        currentVolume = exoPlayer.volume
        exoPlayer.volume = 0f
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        binding.exoEazyCam.controllerShowTimeoutMs = 1500
        // The mute button is shown and hidden together with the player controls, which auto-hide
        // after 1500 ms.
        binding.exoEazyCam.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { visibility ->
            binding.btnMute.visibility = visibility
        })

        binding.btnMute.setOnClickListener {
            // Toggles on whether the volume is exactly 0. For example, the first tap after start
            // sets the volume back to the saved value, such as 1.0, and shows the volume-on icon.
            if (exoPlayer.volume == 0f) {
                exoPlayer.volume = currentVolume
                binding.btnMute.setImageResource(R.drawable.ic_volume_on)
            } else {
                exoPlayer.volume = 0f
                binding.btnMute.setImageResource(R.drawable.ic_volume_off)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the banner video from the beginning rather than continuing from
        // where it paused.
        exoPlayer.seekTo(0L)
        exoPlayer.play()
        isPlay = true
        UiUtils().setStatusBarLight(true, this.javaClass.simpleName, this)
    }

    override fun onPause() {
        super.onPause()
        UiUtils().setStatusBarLight(false, this.javaClass.simpleName, this)
        // isPlay is already true after any onResume, so in practice the player is paused here.
        if (isPlay) {
            exoPlayer.pause()
        } else {
            isPlay = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after super.onDestroy, and then the page view event is tracked
        // with the open time.
        exoPlayer.release()
        viewModel.track("sewa_cam_page", 1, openPageStartTime, "OK")
    }

    private fun onBackClicked() {
        // Coming from login, this starts MainActivity and finishAffinity closes every activity in
        // this task, so back does not return to the login flow.
        if (prevPage == "login") {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        } else {
            finish()
        }
    }

    /**
     * Builds the view's rectangle in screen coordinates from its on-screen position and measured
     * size, so two views in different parents can be compared.
     */
    private fun calculateRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.measuredWidth).toFloat(),
            (location[1] + view.measuredHeight).toFloat()
        )
    }

    /**
     * The quantity starts at 1 and stays between 1 and 10. Pressing plus at 10 shows the limit
     * message instead of incrementing, and pressing minus hides that message again before it
     * decrements.
     */
    private fun selectEazyCamQuantity() {
        val bsDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        val binding = LayoutSelectEazyCamQuantityBinding.inflate(LayoutInflater.from(this), null, false)
        bsDialog.setContentView(binding.root)

        var qty = 1
        binding.btnAddQty.setOnClickListener {
            if (qty >= 10) {
                binding.tvLimitExceeded.visible()
                return@setOnClickListener
            }

            qty++
            binding.tvSelectedQty.text = qty.toString()
        }

        binding.btnMinusQty.setOnClickListener {
            binding.tvLimitExceeded.gone()
            if (qty <= 1) return@setOnClickListener

            qty--
            binding.tvSelectedQty.text = qty.toString()
        }

        bsDialog.show()
    }

    /**
     * When isLoggedIn is false, the layout's default text is replaced with a login prompt and the
     * button opens LoginActivity with prevPage "eazyCam". When it is true, the default content
     * stays and the button opens the edit profile page. The only call here passes true.
     */
    private fun showVerificationPopUp(isLoggedIn: Boolean) {
        val builder = AlertDialog.Builder(this)
        val binding = DialogVerificationNdmainBinding.inflate(LayoutInflater.from(this))
        builder.setView(binding.root)

        val dialog = builder.create()
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        dialog.window?.setBackgroundDrawable(inset)

        if (!isLoggedIn) {
            binding.ivVerification.setImageResource(R.drawable.ic_not_login)
            binding.tvVerificationTitle.text = "Anda belum masuk ke\nIndiHome Eazy"
            binding.tvVerificationDesc.text =
                "Silakan masuk untuk melanjutkan proses sewa EazyCam dengan menggunakan akun myTelkomsel atau myIndiHome Anda."
            binding.btnVerification.text = "Masuk Sekarang"
        }

        binding.btnVerification.setOnClickListener {
            if (!isLoggedIn) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("prevPage", "eazyCam")
                startActivity(intent)
            } else {
                goToEditProfilePage()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun goToEditProfilePage() {
        // The status bar is made non-transparent while the fragment covers the page;
        // onBackFromVerification turns transparency back on.
        UiUtils().setStatusBarTransparent(this, binding.root, false)

        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EditProfileFragment(this).apply {
                arguments = Bundle().apply {
                    putBoolean("verification", true)
                }
            }).commit()
    }

    /**
     * The system back action follows the same route as the back icon, including the redirect to
     * MainActivity after login.
     */
    override fun onBackPressed() {
        onBackClicked()
    }

    override fun onBackFromVerification() {
        UiUtils().setStatusBarTransparent(this, binding.root, true)
    }
}
