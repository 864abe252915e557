/*
 * Presents the choice of SMS or email verification for a phone number and passwords received as
 * intent extras. The SMS option salts and hashes the first password, then asks PasswordViewModel
 * to create the password. The activity collects the view model's state to drive a loading dialog.
 * On success it launches RegisterActivity toward OTP entry, and on failure it shows a snackbar.
 * Both the email and SMS routes return through resultLauncherOtp, which passes RESULT_OK back to
 * this screen's caller and closes it.
 */
package com.cyrezo.indihomesmart.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.databinding.ActivityVerificationMethodBinding
import com.cyrezo.indihomesmart.ui.password.PasswordViewModel
import com.cyrezo.indihomesmart.ui.password.SetPasswordUiState
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationMethodActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVerificationMethodBinding

    private val msisdn by lazy { intent.extras?.getString("msisdn") }
    private val pass1 by lazy { intent.extras?.getString("pass1") }
    private val pass2 by lazy { intent.extras?.getString("pass2") }
    private val emailValidation by lazy { intent.extras?.getBoolean("emailValidation") }
    private val stringFormatter by inject<StringFormatter>()
    private val env by inject<DataEnvironment>()
    private val viewModel: PasswordViewModel by viewModel()
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val prevPage by lazy { intent.extras?.getString("prevPage") }

    /**
     * Registered as a field initializer, so registration happens at construction, before the
     * activity starts. The caller gets back this activity's own launching intent, with its
     * original extras, as result data.
     */
    private val resultLauncherOtp: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The collector is set up before the click listeners exist, so any state that
        // createPassword emits has a subscriber.
        initObserver()
        initViews()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // With CREATED, collection continues while the activity is stopped behind the launched
            // screen and is cancelled only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.setPasswordUiState.collect { state ->
                    when (state) {
                        is SetPasswordUiState.ShowLoading -> {
                            loadingDialog.show()
                        }

                        is SetPasswordUiState.OnSuccess -> {
                            loadingDialog.dismiss()
                            // The raw pass1 and pass2 are forwarded, not the hash, together with
                            // flags telling RegisterActivity this is a password update headed to
                            // OTP.
                            val intent = Intent(this@VerificationMethodActivity, RegisterActivity::class.java)
                            val bundle = Bundle().apply {
                                putString("msisdn", msisdn)
                            putString("pass1", pass1)
                            putString("pass2", pass2)
                            putBoolean("updatePassword", true)
                            putString("prevPage", prevPage)
                                putBoolean("goToOtp", true)
                            }
                            intent.putExtras(bundle)
                            resultLauncherOtp.launch(intent)
                        }

                        is SetPasswordUiState.OnFailed -> {
                            loadingDialog.dismiss()
                            Snackbar.make(binding.root, state.message ?: "", Snackbar.LENGTH_SHORT)
                                .show()
                            // The activity stays open after a failure so the user can retry, and
                            // the cancelled result is delivered only if the activity later
                            // finishes.
                            setResult(RESULT_CANCELED)
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        var msisdnMasking = ""

        // A null or empty msisdn leaves the mask empty, so "#" in the SMS label is replaced with
        // nothing.
        if (msisdn.isNullOrEmpty().not()) {
            msisdnMasking = stringFormatter.maskingMsisdn(msisdn ?: "")

        }
        binding.tvSms.text =
            getString(R.string.verifikasi_sms_ke).replace("#", msisdnMasking)

        binding.ivBack.setOnClickListener { finish() }

        // email option is only shown when email validation is enabled
        binding.clMail.visibility = if (emailValidation == true)
            View.VISIBLE
        else
            View.GONE

        binding.clMail.setOnClickListener {
            val intent = Intent(this, InputEmailActivity::class.java)
            intent.putExtra("pass1", pass1)
            intent.putExtra("pass2",pass2)
            intent.putExtra("msisdn",msisdn)
            intent.putExtra("prevPage",prevPage)
            resultLauncherOtp.launch(intent)
        }
        binding.clMessage.setOnClickListener {
            // Only pass1 is hashed, with a null value hashed as an empty string, using the front
            // and back salts from the injected DataEnvironment.
            val hashPassword = stringFormatter.generateSaltedSHA512(
                pass1 ?: ""
                , env.frontSalt
                , env.backSalt
            )
            // No result is returned here; the outcome arrives through setPasswordUiState, which
            // initObserver collects.
            viewModel.createPassword(msisdn ?: "", hashPassword)
        }
    }
}
