/*
 * Builds the step balloons of a six-step app tour from an inflated layout. Each call styles a new
 * Balloon, fills in its title, description and step counter, and wires its Next button. It then
 * stores the balloon in smartBalloon before returning it, so the field holds the balloon from the
 * latest call.
 */
package com.cyrezo.indihomesmart.common.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.LayoutBalloonAppTourBinding

/**
 * Keeps the most recently built balloon; each balloon's Next button dismisses that balloon.
 */
class AppTourBalloonFactory {
    private lateinit var smartBalloon: Balloon

    fun appTourBalloon(
        position: Float,
        context: Context,
        lifecycle: LifecycleOwner?,
        title: String,
        desc: String,
        balloonNumber: Int,
        onNextClicked: () -> Unit
    ): Balloon {
        val binding =
            LayoutBalloonAppTourBinding.inflate(LayoutInflater.from(context))

        val balloonBuilder = Balloon.Builder(context)
        balloonBuilder.setLayout(binding.root)
        balloonBuilder.setCornerRadius(10f)
        balloonBuilder.setBackgroundColor(Color.WHITE)
        balloonBuilder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        balloonBuilder.setElevation(7)
        balloonBuilder.setWidth(280)
        balloonBuilder.setHeight(BalloonSizeSpec.WRAP)
        balloonBuilder.setOnBalloonDismissListener { }
        // Clicks on the balloon, on the overlay and outside it do not dismiss it, so the Next
        // button, or code holding the returned Balloon, has to close it.
        balloonBuilder.setDismissWhenClicked(false)
        balloonBuilder.setDismissWhenClicked(false)
        balloonBuilder.setDismissWhenOverlayClicked(false)
        balloonBuilder.setDismissWhenTouchOutside(false)
        balloonBuilder.setMarginBottom(6)
        balloonBuilder.setTextGravity(Gravity.START)
        balloonBuilder.setIsVisibleOverlay(true)
        balloonBuilder.setOverlayColorResource(R.color.overlay)
        balloonBuilder.setOverlayPaddingResource(R.dimen._4sdp)
        balloonBuilder.setOverlayShape(
            BalloonOverlayRoundRect(
                R.dimen._6sdp,
                R.dimen._6sdp
            )
        )
        balloonBuilder.setLifecycleOwner(lifecycle)
        balloonBuilder.setArrowPosition(position)
        balloonBuilder.build()
        smartBalloon = balloonBuilder.build()

        // Step 6 is treated as the last step, so its Next label becomes "Selesai".
        if (balloonNumber == 6) {
            binding.tvNext.text = "Selesai"
        }

        binding.tvTitleBalloon.text = title
        binding.tvDescBalloon.text = desc
        // The total is fixed at 6, so balloonNumber 3 shows "3 dari 6".
        binding.tvPageNumber.text = String.format("%s dari 6", balloonNumber.toString())
        // The balloon built by this call is captured here, so Next dismisses its own balloon.
        // The balloon closes before the callback runs.
        val balloon = smartBalloon
        binding.tvNext.setOnClickListener {
            balloon.dismiss()
            onNextClicked()
        }

        // Building does not display the balloon; the caller decides where and when to show it.
        return smartBalloon
    }


}
