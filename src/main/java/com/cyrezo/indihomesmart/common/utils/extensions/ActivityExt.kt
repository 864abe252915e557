/*
 * Screen helpers: usable width and rotation, each with one path for API 30 and later and one for
 * older releases, a logout that returns to onboarding, elapsed whole seconds since a start time,
 * and keyboard hiding. Both no-argument keyboard helpers end in the Context version, which closes
 * the input tied to the given view's window token.
 */
package com.cyrezo.indihomesmart.common.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.moengage.core.MoECoreHelper

/**
 * On API 30 and later, the left and right system-bar insets are taken off the window bounds even
 * while the bars are hidden. Older releases return the display's full pixel width.
 */
fun Activity.getScreenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

        metrics.bounds.width() - insets.left - insets.right
    } else {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        metrics.widthPixels
    }
}

fun Activity.getOrientation(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Falls back to ROTATION_90 when no display is attached.
        this.display?.rotation ?: Surface.ROTATION_90
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.rotation
    }
}

/**
 * Finishing after the launch keeps this screen out of the back stack.
 */
fun Activity.autoLogout(context: Context) {
    MoECoreHelper.logoutUser(context)
    val intent = Intent()
        .setClassName(this, "com.cyrezo.indihomesmart.ui.onboard.OnboardActivity")
    startActivity(intent)
    finish()
}

/**
 * Truncates to whole seconds: 1999 ms elapsed gives 1.
 */
fun Activity.analyticsDurationInSeconds(startTime: Long): Long {
    val endTime = System.currentTimeMillis()
    return (endTime - startTime) / 1000
}

fun Fragment.analyticsDurationInSeconds(startTime: Long): Long {
    val endTime = System.currentTimeMillis()
    return (endTime - startTime) / 1000
}

fun ViewModel.analyticsDurationInSeconds(startTime: Long): Long {
    val endTime = System.currentTimeMillis()
    return (endTime - startTime) / 1000
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}
