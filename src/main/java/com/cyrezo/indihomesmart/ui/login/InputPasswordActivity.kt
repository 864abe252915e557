/*
 * Collects a password for the phone number passed in the launching intent, hashes it with the
 * environment's salts and asks LoginViewModel to sign in. onCreate inflates the binding first,
 * because both initObserver and initViews read it. Two coroutines run together: one enables the
 * next button from the password text, and the other turns login states into a loading dialog, a
 * switch to MainActivity or an error. The forgot-password link and the link inside the 401 popup
 * both open SetPasswordActivity with the same msisdn, prevPage and emailValidation extras.
 */
package com.cyrezo.indihomesmart.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.asFlow
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivityInputPasswordBinding
import com.cyrezo.indihomesmart.databinding.PopupErrorLoginExceededBinding
import com.cyrezo.indihomesmart.ui.MainActivity
import com.cyrezo.indihomesmart.ui.password.SetPasswordActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InputPasswordActivity : AppCompatActivity() {
    private val msisdn by lazy { intent.extras?.getString("msisdn") }
    internal val viewModel: LoginViewModel by viewModel()
    private val stringFormatter: StringFormatter by inject()
    private val environment: DataEnvironment by inject()
    internal val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Nullable Boolean read from the intent; it is never looked at here, only forwarded to
     * SetPasswordActivity.
     */
    private val emailValidation by lazy { intent.extras?.getBoolean("emailValidation") }
    internal lateinit var binding: ActivityInputPasswordBinding
    /**
     * Set to the epoch milliseconds at which initViews ran; the tracking calls report
     * prevOpenPageDuration instead.
     */
    private var openPageDuration: Long = 0L
    /**
     * getLong gives 0 when extras exist but the key does not, and null when there are no extras;
     * this value is sent as the duration of both tracking events.
     */
    internal val prevOpenPageDuration by lazy { intent.extras?.getLong("openPageDuration") }
    /**
     * False means the field is masked; the eye button flips it and keeps it in step with the
     * transformation method and icon.
     */
    private var passwordVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initObserver()
        initViews()
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // The block starts once the activity reaches CREATED and is cancelled when it is
            // destroyed; the two child launches collect at the same time.
            repeatOnLifecycle(Lifecycle.State.CREATED) {

                launch {
                    binding.etPassword.asFlow().collect {
                        // Typing one character enables the button with the active style, and
                        // clearing the field disables it again, so the button cannot submit an
                        // empty password.
                        if (it.isNotEmpty()) {
                            binding.btnNext.background =
                                ContextCompat.getDrawable(this@InputPasswordActivity, R.drawable.bg_button)
                            binding.btnNext.setTextColor(Color.WHITE)
                            binding.btnNext.isEnabled = true
                        } else {
                            binding.btnNext.background =
                                ContextCompat.getDrawable(this@InputPasswordActivity, R.drawable.bg_button_disable)
                            binding.btnNext.setTextColor(
                                ContextCompat.getColor(
                                    this@InputPasswordActivity,
                                    R.color.gray_text_disable
                                )
                            )
                            binding.btnNext.isEnabled = false
                        }
                    }
                }

                launch {
                    viewModel.loginWithPasswordUiState.collect {
                        when (it) {
                            is LoginWithPasswordUiState.ShowLoading -> {
                                loadingDialog.show()
                            }

                            is LoginWithPasswordUiState.OnSuccess -> {
                                // details comes from the response and may be null; the duration is
                                // the value received from the previous screen.
                                viewModel.track(
                                    eventName = "login_phone",
                                    success = 1,
                                    duration = prevOpenPageDuration,
                                    message = "OK",
                                    details = it.data?.msisdn,
                                    child = "PASSWORD",
                                )
                                loadingDialog.dismiss()

                                binding.tvAlert.gone()

                                val intent = Intent(this@InputPasswordActivity, MainActivity::class.java)
                                intent.putExtra("successLogin", true)
                                startActivity(intent)
                                // Closes this activity and those below it in the task, so pressing
                                // back from MainActivity does not return to login.
                                finishAffinity()
                            }

                            is LoginWithPasswordUiState.OnFailed -> {
                                viewModel.track(
                                    eventName = "login_phone",
                                    success = 0,
                                    duration = prevOpenPageDuration,
                                    message = it.message ?: "Unknown Error",
                                    child = "PASSWORD",
                                )
                                loadingDialog.dismiss()
                                // The server message is shown inline for every failure code; for
                                // 401 the alert is hidden again and the limit popup replaces it.
                                binding.tvAlert.visible()
                                binding.tvAlert.text = it.message

                                when (it.code) {
                                    401 -> {
                                        binding.tvAlert.gone()
                                        showPopUpLimitErrorExceeded()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        openPageDuration = System.currentTimeMillis()

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnNext.setOnClickListener {
            // The raw text goes only to generateSaltedSHA512 with frontSalt and backSalt; the view
            // model receives the result, not the typed password.
            viewModel.loginWithPassword(
                msisdn.toString(),
                stringFormatter.generateSaltedSHA512(
                    binding.etPassword.text.toString(),
                    environment.frontSalt,
                    environment.backSalt
                )
            )
        }

        binding.eyePassword.setOnClickListener {
            // HideReturnsTransformationMethod shows the characters, and
            // PasswordTransformationMethod masks them again.
            if (!passwordVisible) {
                passwordVisible = true
                binding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.eyePassword.setImageResource(R.drawable.eye_on)
            } else {
                passwordVisible = false
                binding.etPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.eyePassword.setImageResource(R.drawable.eye_off)
            }
            // Puts the cursor after the last character, so it stays at the end after the
            // transformation method is swapped.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        // Opens password reset without finishing this screen, so the user can come back to it.
        binding.tvForgetPassword.setOnClickListener {
            val intent = Intent(this, SetPasswordActivity::class.java)
            intent.putExtra("msisdn", msisdn)
            intent.putExtra("prevPage", "login")
            intent.putExtra("emailValidation", emailValidation)
            startActivity(intent)
        }
    }

    /**
     * Builds a new dialog on each call from the popup layout; its OK button only dismisses it.
     */
    internal fun showPopUpLimitErrorExceeded() {
        val inflater = LayoutInflater.from(this)
        val popupErrorBinding = PopupErrorLoginExceededBinding.inflate(inflater)

        val dialog = AlertDialog.Builder(this)
            .setView(popupErrorBinding.root)
            .create()
        // A transparent background inset by 50 pixels on every side, so only the popup layout is
        // drawn, with a margin from the window edges.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        dialog.window?.setBackgroundDrawable(insetDrawable)

        val spannableString = SpannableString(getString(R.string.login_error_desc))

        setClickableErrorDesc(popupErrorBinding, spannableString)

        popupErrorBinding.btnOk.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setClickableErrorDesc(
        view: PopupErrorLoginExceededBinding,
        string: SpannableString
    ) {
        // Both spans cover the last 22 characters of the resource text: for a 100-character
        // string, indices 78 to 100. The text must be at least 22 characters long, or the negative
        // start makes setSpan throw.
        string.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    // If no font family with this name exists, Typeface.create returns the default
                    // family in bold.
                    textPaint.typeface = Typeface.create(
                        "telkomsel_batik_sans_regular", Typeface.BOLD
                    )
                    textPaint.color = ContextCompat.getColor(
                        this@InputPasswordActivity, R.color.colorPrimary
                    )
                }

                override fun onClick(view: View) {
                    val intent = Intent(this@InputPasswordActivity, SetPasswordActivity::class.java)
                    intent.putExtra("msisdn", msisdn)
                    intent.putExtra("prevPage", "login")
                    intent.putExtra("emailValidation", emailValidation)
                    startActivity(intent)
                    // The parameter shadows the binding argument; it is the clicked TextView,
                    // redrawn after the screen is started.
                    view.invalidate()
                }
            },
            string.length - 22,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Applies the primary colour to the same range, in addition to the colour set in
        // updateDrawState.
        string.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            string.length - 22,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.tvErrorDesc.text = string
        // Without LinkMovementMethod the ClickableSpan receives no taps; the transparent highlight
        // stops the tapped range from being tinted.
        view.tvErrorDesc.movementMethod = LinkMovementMethod.getInstance()
        view.tvErrorDesc.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
