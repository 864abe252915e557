/*
 * Shows the login layout through view binding in forced light mode and exposes the previous-page
 * name passed by whoever launched it.
 */
package com.cyrezo.indihomesmart.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.cyrezo.indihomesmart.databinding.ActivityLoginBinding

class LoginActivity: AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Read once on first access; it is null when the intent has no extras or no "prevPage" string.
     */
    val prevPage: String? by lazy {
        intent.extras?.getString("prevPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
