/*
 * Each Timer tick posts the runnable, so it runs on the handler's thread instead of the timer's.
 */
package com.cyrezo.indihomesmart.ui.home

import android.os.Handler
import java.util.TimerTask

class PostRunnableTask(private val handler: Handler, private val runnable: Runnable) : TimerTask() {
    override fun run() {
        handler.post(runnable)
    }
}
