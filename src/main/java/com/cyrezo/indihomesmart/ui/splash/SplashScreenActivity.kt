/*
 * Shows the splash layout, forces light mode and a transparent status bar, then after two seconds
 * opens MainActivity and closes this screen along with any activities beneath it in the task.
 */
package com.cyrezo.indihomesmart.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.databinding.ActivitySplashBinding
import com.cyrezo.indihomesmart.ui.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashScreenActivity : AppCompatActivity() {
    private lateinit var binding : ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This setting is app-wide, so every activity opened later also stays in light mode
        // whatever the system theme is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        UiUtils().apply {
            setStatusBarTransparent(this@SplashScreenActivity, binding.root, true)
        }
        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // MainActivity is then never started.
        lifecycleScope.launch {
            delay(2000)
            startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
            finishAffinity()
        }
    }

}
