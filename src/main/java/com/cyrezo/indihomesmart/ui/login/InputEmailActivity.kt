/*
 * Collects an email address for a user who has already entered a password and a phone number,
 * requests an email OTP, and hands off to the verification screen. onCreate inflates the binding,
 * starts remote config, then starts the state observers before attaching the click handlers, so
 * any state a click produces is already being collected. Next hashes both passwords from the
 * extras and calls the view model. A success state launches RegisterActivity through
 * resultLauncherOtp, and an OK result from it is passed back to this activity's caller.
 */
package com.cyrezo.indihomesmart.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.ktx.get
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.RemoteConfigUtil
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityInputEmailBinding
import com.cyrezo.indihomesmart.ui.password.PasswordViewModel
import com.cyrezo.indihomesmart.ui.password.SetPasswordUiState
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class InputEmailActivity : AppCompatActivity() {

    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Set once when the activity is constructed and never reset, so the helpdesk event reports the
     * time since the screen was created.
     */
    private var analyticsStartTime = System.currentTimeMillis()

    /**
     * Its remoteConfig is read only through a null-safe call, so setupFirebaseRemoteConfig in
     * onCreate has to run before the helpdesk link can open anything.
     */
    private val remoteConfigUtil = RemoteConfigUtil()

    internal val viewModel: PasswordViewModel by inject()
    internal lateinit var binding: ActivityInputEmailBinding
    /**
     * Read lazily from the launching intent; yields null when there are no extras or the key is
     * absent, and callers below replace null with an empty string.
     */
    internal val pass1: String? by lazy { intent.extras?.getString("pass1") }
    internal val pass2: String? by lazy { intent.extras?.getString("pass2") }
    internal val msisdn: String? by lazy { intent.extras?.getString("msisdn") }
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    /**
     * Forwarded unchanged to RegisterActivity so the next screen receives the same value this one
     * got.
     */
    internal val prevPage: String? by lazy { intent.extras?.getString("prevPage") }

    private val stringFormatter: StringFormatter by inject()
    private val env: DataEnvironment by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        remoteConfigUtil.setupFirebaseRemoteConfig(this)

        initObserver()
        initViews()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // The block stays active from CREATED until the activity is destroyed, including while
            // it is stopped, so a success that arrives in the background still starts the next
            // screen.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.setPasswordUiState.collect { setPasswordUiState ->
                        when (setPasswordUiState) {
                            is SetPasswordUiState.ShowLoading -> {
                                loadingDialog.show()
                            }
                            is SetPasswordUiState.OnSuccess -> {
                                loadingDialog.dismiss()
                                binding.tvAlert.gone()
                                // The bundle carries the unhashed pass1 and pass2 from the extras,
                                // while the view-model request got salted hashes, so the next
                                // screen receives the raw values.
                                Intent(this@InputEmailActivity, RegisterActivity::class.java).apply {
                                    val bundle = Bundle()
                                    bundle.putString("msisdn", msisdn)
                                    bundle.putString(
                                        "email",
                                        binding.etEmail.text.toString()
                                    )
                                    bundle.putString("pass1", pass1)
                                    bundle.putString("pass2", pass2)
                                    bundle.putString(
                                        "VERIFICATION_TYPE",
                                        "VERIFICATION_EMAIL"
                                    )
                                    bundle.putBoolean("updatePassword", true)
                                    bundle.putString("prevPage", prevPage)
                                    bundle.putBoolean("goToOtp", true)
                                    putExtras(bundle)
                                }.also(resultLauncherOtp::launch)
                            }
                            is SetPasswordUiState.OnFailed -> {
                                loadingDialog.dismiss()
                                // A 400 is shown inline under the field; any other code hides that
                                // alert and shows a snackbar, with a null message becoming an
                                // empty snackbar.
                                if (setPasswordUiState.code == 400) {
                                    binding.tvAlert.visible()
                                    binding.tvAlert.setText(setPasswordUiState.message)
                                } else {
                                    binding.tvAlert.gone()
                                    Snackbar.make(
                                        binding.root,
                                        setPasswordUiState.message ?: "",
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // check if email valid
                launch {
                    // The first value from asFlow is skipped, so Next keeps its layout state until
                    // a later value arrives; each later value re-evaluates the whole button style.
                    binding.etEmail.asFlow().drop(1).collect {
                        if (isValidEmail(it)) {
                            binding.btnNext.isEnabled = true
                            binding.btnNext.background =
                                ContextCompat.getDrawable(this@InputEmailActivity, R.drawable.bg_button)
                            binding.btnNext.setTextColor(Color.WHITE)
                        } else {
                            binding.btnNext.isEnabled = false
                            binding.btnNext.background =
                                ContextCompat.getDrawable(this@InputEmailActivity, R.drawable.bg_button_disable)
                            binding.btnNext.setTextColor(
                                ContextCompat.getColor(
                                    this@InputEmailActivity,
                                    R.color.gray_text_disable
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnNext.setOnClickListener {
            // A missing password is hashed as an empty string rather than skipped, so the request
            // is always sent with two hash values.
            val pass1HashedSHA512 =
                stringFormatter.generateSaltedSHA512(
                    pass1 ?: "",
                    env.frontSalt,
                    env.backSalt
                )
            val pass2HashedSHA512 =
                stringFormatter.generateSaltedSHA512(
                    pass2 ?: "",
                    env.frontSalt,
                    env.backSalt
                )

            // A missing msisdn is sent as an empty string, and the email is taken from the field
            // as typed at the moment of the click.
            viewModel.requestEmailOtpWithPassword(
                msisdn = msisdn ?: "",
                email = binding.etEmail.text.toString(),
                otpType = "email",
                password = pass1HashedSHA512,
                confirmPassword = pass2HashedSHA512
            )
        }

        binding.tvHelpdesk.setOnClickListener {
            analyticsHelper.trackEventAnalytics(
                "open_wa",
                EventProperties(
                    1,
                    analyticsDurationInSeconds(analyticsStartTime),
                    "OK"
                )
            )
            // The analytics event above is sent even when remote config or the WHATSAPP_URL value
            // is null, in which case the click opens nothing.
            remoteConfigUtil.remoteConfig?.let { firebaseRemoteConfig ->
                firebaseRemoteConfig["WHATSAPP_URL"]?.asString()?.let {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(it)
                        )
                    )
                }
            }
        }
    }

    internal fun isValidEmail(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Registered as a property initializer, which happens before the activity starts, as the
     * result API requires. Only RESULT_OK closes this screen, returning this activity's own
     * incoming intent as the result data; any other result leaves it open.
     */
    internal val resultLauncherOtp: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
