/*
 * Hosts the registration navigation graph and can open it directly at the OTP step. Intent extras
 * are read lazily on first use. When goToOtp is true, onCreate inflates nav_register again with
 * otpFragment as the start destination and passes the extras on as that destination's arguments,
 * so the OTP screen receives the caller's phone number, email, passwords and flags.
 */
package com.cyrezo.indihomesmart.ui.register

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.databinding.ActivityRegisterBinding

class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding

    private val prevPage by lazy { intent.extras?.getString("prevPage") }
    /**
     * This is null when the intent has no extras and false when the key is missing, and both skip
     * the OTP branch below.
     */
    private val goToOtp by lazy { intent.extras?.getBoolean("goToOtp") }
    private val msisdn by lazy { intent.extras?.getString("msisdn") }
    private val email by lazy { intent.extras?.getString("email") }
    private val pass1 by lazy { intent.extras?.getString("pass1") }
    private val pass2 by lazy { intent.extras?.getString("pass2") }
    private val verificationType by lazy { intent.extras?.getString("VERIFICATION_TYPE") }
    private val updatePassword by lazy { intent.extras?.getBoolean("updatePassword") }
    /**
     * This is 0 when extras exist but the key is absent.
     */
    private val prevOpenPageDuration by lazy { intent.extras?.getLong("openPageDuration") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityRegisterBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val navHost = binding.navHostRegister

        // When this is not true, no graph is set here.
        if (goToOtp == true) {
            val navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_register) as NavHostFragment).navController

            val navGraph =
                navController.navInflater.inflate(R.navigation.nav_register).apply {
                    setStartDestination(R.id.otpFragment)
                }
            // The arguments go to the start destination, and extras that were absent are passed as
            // null values.
            navController.setGraph(
                navGraph,
                bundleOf(
                    "msisdn" to msisdn,
                    "email" to email,
                    "pass1" to pass1,
                    "pass2" to pass2,
                    "updatePassword" to updatePassword,
                    "VERIFICATION_TYPE" to verificationType,
                    "openPageDuration" to prevOpenPageDuration,
                    "prevPage" to prevPage
                )
            )
        }
    }
}
