package com.cyrezo.indihomesmart.common.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// The same three in call form, visible(view); the JVM names keep them apart from the extensions.
@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

/** This many dp in pixels of the current display. */
val Int.toPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Activity.screenWidth: Int
    get() = getScreenWidth()

/**
 * Darkens the view (its background, and its image for an ImageView) while it is pressed. The
 * touch is not consumed, so click listeners still fire.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.onTouchDarkerEffect() {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val filter = PorterDuffColorFilter(PRESSED_SHADE, PorterDuff.Mode.SRC_ATOP)
                view.background?.colorFilter = filter
                (view as? ImageView)?.colorFilter = filter
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.background?.clearColorFilter()
                (view as? ImageView)?.clearColorFilter()
            }
        }
        false
    }
}

private val PRESSED_SHADE = Color.argb(0x40, 0, 0, 0)

/** Shows [message] in a dialog with one button that closes it. */
fun Fragment.showMessageDialog(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}
