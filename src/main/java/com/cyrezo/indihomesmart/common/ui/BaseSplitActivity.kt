/*
 * Installs SplitCompat on each subclass activity once its base context is attached, making
 * on-demand feature module code and resources reachable.
 */
package com.cyrezo.indihomesmart.common.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat

abstract class BaseSplitActivity: AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        SplitCompat.installActivity(this)
    }
}
