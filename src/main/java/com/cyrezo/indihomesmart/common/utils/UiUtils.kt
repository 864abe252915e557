/*
 * Builds a blocking loading dialog, styles snackbars, and controls status-bar colour, icon
 * appearance and system-bar insets for an Activity window. The methods don't depend on each other.
 * setStatusBarTransparent lays the window out edge to edge and relies on its insets listener to
 * keep the given view clear of the system bars. setStatusBarLight picks dark or light status-bar
 * icons from a page name.
 */
package com.cyrezo.indihomesmart.common.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.common.R
import timber.log.Timber

class UiUtils {
    fun initPopUpLoading(context: Context, message: String): AlertDialog {
        val binding = LayoutInflater.from(context).inflate(R.layout.popup_dialog, null, false)
        val tvMessage: TextView = binding.findViewById(R.id.tv_loading_message)
        tvMessage.text = message
        val alertBuilder =
            MaterialAlertDialogBuilder(
                context,
                R.style.MyRounded_MaterialComponents_MaterialAlertDialog
            )
                .setView(binding)
                .setCancelable(false)
        // The dialog is only created, not shown. It cannot be dismissed by back press or an
        // outside touch, so the caller must both show and dismiss it.
        return alertBuilder.create()
    }

    fun setStatusBarTransparent(activity: Activity, view: View, isTransparent: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast requires the view's parent to give it margin layout params.
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = insets.left
            mlp.bottomMargin = insets.bottom
            mlp.rightMargin = insets.right
            // With a transparent bar the top margin is zero, so content draws beneath the status
            // bar; otherwise it sits below it. Returning CONSUMED stops the insets from reaching
            // child views.
            mlp.topMargin = if (isTransparent) 0 else insets.top
            v.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }
        // Both branches draw edge to edge and differ only in the status-bar colour, transparent or
        // white.
        if (isTransparent) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent)
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }

    fun showCustomSnackBar(
        view: View,
        message: String,
        textColor: Int,
        position: Int,
        drawable: Int,
        setMarginTop: Boolean
    ) {
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        val sbView = snackBar.view
        sbView.background = ContextCompat.getDrawable(view.context, drawable)
        // The cast assumes the snackbar view's parent uses FrameLayout params, and position is
        // applied as its gravity.
        val params = sbView.layoutParams as FrameLayout.LayoutParams
        params.gravity = position
        if (setMarginTop) {
            // Only the top margin is set; the left, right and bottom margins are reset to zero.
            params.setMargins(
                0,
                view.context.resources.getDimension(R.dimen._30sdp).toInt(),
                0,
                0
            )
        }
        sbView.layoutParams = params
        val textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(textColor)
        snackBar.show()
    }

    fun setStatusBarLight(isLight: Boolean, pageName: String, activity: Activity) {
        Timber.tag("CLASS_NAME").i("$isLight, $pageName, ${activity.javaClass.simpleName}")

        // Only API levels above R take this path, so R itself and older versions use WindowCompat
        // below. The mask limits the change to the light-status-bar flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            activity.window?.insetsController?.setSystemBarsAppearance(
                if (isLight && (pageName == "HomeFragment" || pageName == "EazyCamServiceActivity")) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity.window?.let {
                if (it.decorView != null) {
                    WindowCompat.getInsetsController(
                        activity.window,
                        activity.window.decorView
                    )?.isAppearanceLightStatusBars = !((isLight && (pageName == "HomeFragment" || pageName == "EazyCamServiceActivity")))
                }
            }
        }
    }
}
