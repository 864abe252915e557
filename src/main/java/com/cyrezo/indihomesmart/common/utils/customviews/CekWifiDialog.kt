/*
 * Shows a borderless, untitled dialog that the user cannot dismiss, for a wifi check. onCheckWifi
 * shows a spinning loading icon, a grey tint and a checking message. onWifiStable replaces these
 * with a green success icon and a stable message, and stops the spin. Both methods use the binding
 * that onCreate inflates, so call them only after the dialog has been created, for example after
 * show(); earlier calls throw because binding is lateinit.
 */
package com.cyrezo.indihomesmart.common.utils.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.animation.AnimationUtils

import com.cyrezo.indihomesmart.common.R
import com.cyrezo.indihomesmart.common.databinding.DialogAlertNoActionBinding

class CekWifiDialog(context: Context) : Dialog(context) {

    init {
        // Clears the default window background so only the inflated layout's own shape is visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    private lateinit var binding: DialogAlertNoActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAlertNoActionBinding.inflate(LayoutInflater.from(context))
        // Window features must be requested before setContentView; Android throws if content is
        // already set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close it, so the caller must dismiss it.
        this.setCancelable(false)
        this.setContentView(binding.root)
    }

    fun onCheckWifi() {
        binding.ivLoading.setImageResource(R.drawable.ic_loading_wifi)
        binding.ivIlustration.setColorFilter(Color.parseColor("#99A5AB"))
        binding.ivLoading.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.anim_rotate_loading
            )
        )
        binding.msg.setText(context.getString(R.string.pengecekan_wifi))
    }

    fun onWifiStable() {
        binding.msg.setText(context.getString(R.string.wifi_stabil))
        binding.ivIlustration.setColorFilter(Color.parseColor("#277647"))
        // Tints the success icon the same green as the illustration.
        binding.ivLoading.setColorFilter(Color.parseColor("#277647"))
        binding.ivLoading.setImageResource(R.drawable.ic_alert_success)
        // Stops the rotation that onCheckWifi started, so the success icon stays still.
        if (binding.ivLoading.animation != null) {
            binding.ivLoading.clearAnimation()
        }
    }
}
