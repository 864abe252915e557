/*
 * Dexter listener that enables talkback once its single permission is granted, and does nothing
 * when it is denied. In portrait it sets the talk popup's send and close callbacks and shows the
 * popup over the controller view. In any other orientation it puts a press-and-hold touch listener
 * on the talkback button. While the button is held, the talkback indicator is enlarged and
 * animated and sending is on; on release the indicator is restored and sending stops.
 */
package com.cyrezo.icode.presentation.player

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.ViewGroup

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.cyrezo.icode.R

class TalkPermissionListener(
        private val activity: IcodePlayerActivity
) : PermissionListener {
    override fun onPermissionRationaleShouldBeShown(req: PermissionRequest, token: PermissionToken) {
        // Continues straight to the permission prompt without showing any rationale.
        token.continuePermissionRequest()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {

    }

    override fun onPermissionGranted(permission: PermissionGrantedResponse) {
        // Orientation is read when the grant arrives, so landscape and undefined orientations both
        // take the touch-listener branch.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both callbacks are set before show, so the popup has them from its first display.
            activity.popupTalk.onTalk = TalkPermissionSendCallback(activity)
            activity.popupTalk.closePopup = TalkPermissionCloseAction(activity)
            activity.popupTalk.show(activity.binding.viewController)
        } else {
            // Press and hold to talk: ACTION_DOWN starts sending and ACTION_UP or ACTION_CANCEL stops
            // it. Returning true consumes those events, and others pass through.
            activity.binding.talkbackControlBtn?.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The params object is changed in place and then reassigned, which makes
                        // the view lay out again at the new size.
                        activity.binding.talkbackAnimation?.let { animationView ->
                            val params = animationView.layoutParams as ViewGroup.LayoutParams
                            // Doubling here and integer halving on release restore the size: for
                            // example, 40x40 becomes 80x80 while held and 40x40 again afterward.
                            params.height *= 2
                            params.width *= 2
                            animationView.layoutParams = params
                        }
                        activity.binding.talkbackAnimation?.background = activity.getDrawable(R.drawable.anim_speak)
                        (activity.binding.talkbackAnimation?.background as AnimationDrawable).start()
                        activity.sendTalking(true)
                        true
                    }
                    // CANCEL is handled like UP, so an interrupted gesture still stops sending and
                    // shrinks the indicator.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (activity.binding.talkbackAnimation?.background as AnimationDrawable).stop()
                        activity.binding.talkbackAnimation?.let { animationView ->
                            val params = animationView.layoutParams as ViewGroup.LayoutParams
                            params.height /= 2
                            params.width /= 2
                            animationView.layoutParams = params
                        }
                        // The idle icon replaces the animation only after the animation has been
                        // stopped.
                        activity.binding.talkbackAnimation?.background = activity.getDrawable(R.drawable.ic_speak_ready)
                        activity.sendTalking(false)
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
