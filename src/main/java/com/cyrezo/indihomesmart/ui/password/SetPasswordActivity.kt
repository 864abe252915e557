/*
 * Runs the screen where the user enters and repeats a new password and then saves it. On create it
 * inflates the layout, starts observePasswordFields tied to the activity lifecycle, and then wires
 * the views. Save takes one of two paths: it forwards both typed passwords to the
 * verification-method screen, or it hashes the first password with two environment salts and
 * passes the hash to PasswordViewModel.createPassword. The shared flows and the styling and button
 * helpers are internal, so observePasswordFields, which receives this activity, can reach them.
 * When a launched screen returns RESULT_OK, that result is passed back and this activity finishes.
 */
package com.cyrezo.indihomesmart.ui.password

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.ActivitySetPasswordBinding
import com.cyrezo.indihomesmart.ui.login.LoginViewModel
import com.cyrezo.indihomesmart.ui.login.VerificationMethodActivity
import com.cyrezo.indihomesmart.ui.register.RegisterActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetPasswordActivity : AppCompatActivity() {
    internal lateinit var binding: ActivitySetPasswordBinding

    /**
     * Set in initViews. It chooses which path the save button takes and is forwarded as an extra.
     */
    private var emailValidation: Boolean = false
    private var passwordVisible = false
    private var repeatPasswordVisible = false
    internal val validPassword = MutableSharedFlow<String>()
    internal val validRepeatPassword = MutableSharedFlow<String>()
    internal var isValidCriteria = false
    internal val validBothPassword = MutableSharedFlow<Boolean>()
    internal val validLengthPassword = MutableSharedFlow<Boolean>()
    internal val validCapitalPassword = MutableSharedFlow<Boolean>()

    private val userData: UserData by inject()
    private val stringFormatter: StringFormatter by inject()
    private val prevPage: String? by lazy {
        intent.extras?.getString("prevPage")
    }
    private val msisdn: String? by lazy {
        intent.extras?.getString("msisdn")
    }
    private val prevOpenPageDuration: Long by lazy {
        // When the extras are missing this falls back to 0, and getLong also returns 0 for an
        // absent key.
        intent.extras?.getLong("openPageDuration") ?: 0
    }
    private val env: DataEnvironment by inject()

    internal val viewModel: PasswordViewModel by viewModel()
    internal val loginViewModel: LoginViewModel by viewModel()
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * getInt returns 0 for an absent key, so this is null only when there are no extras at all.
     * Since RESULT_OK is -1, a missing key never matches the check in onResume.
     */
    private val otpResult: Int? by lazy {
        intent.extras?.getInt("otpResult")
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. Any result other than RESULT_OK leaves this screen open.
     */
    private val resultLauncherOtp = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            // Hands back the intent that started this activity as the result data.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initObserver()
        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Started with a successful OTP result: pass it back and close
        if (otpResult == RESULT_OK) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // The block runs while the activity is at least CREATED, and it is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observePasswordFields(this@SetPasswordActivity)
            }
        }
    }

    private fun navigateToVerificationMethod() {
        val intent = Intent(this, VerificationMethodActivity::class.java)

        intent.putExtra("msisdn", msisdn)
        intent.putExtra("pass1", binding.etPassword.text.toString())
        intent.putExtra("pass2", binding.etRepeatPassword.text.toString())
        intent.putExtra("emailValidation", emailValidation)
        intent.putExtra("prevPage", prevPage)

        // Only callers from profile or home launch through resultLauncherOtp. For every other
        // caller the OTP result never comes back to this screen.
        if (prevPage == "profile" || prevPage == "home") {
            resultLauncherOtp.launch(intent)
        } else {
            startActivity(intent)
        }
    }

    private fun initViews() {
        // For example, an empty stored email with no emailValidation extra gives false, so save
        // hashes the password locally.
        emailValidation =
            !userData.email.isNullOrEmpty() || intent.extras?.getBoolean("emailValidation") == true

        // Uses the stored user's msisdn, not the msisdn passed in the intent.
        loginViewModel.checkUserEligibility(userData.msisdn)

        // Assigning the array replaces every existing input filter, including any length limit set
        // in XML, with the emoji filter alone.
        binding.etPassword.filters = arrayOf(stringFormatter.emojiFilter)
        binding.etRepeatPassword.filters = arrayOf(stringFormatter.emojiFilter)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener {
            if (emailValidation) {
                navigateToVerificationMethod()
            } else {
                // Only the first field is hashed; the repeat field is not read here. In the next
                // call a null msisdn is sent as an empty string.
                val salt = stringFormatter.generateSaltedSHA512(
                    binding.etPassword.text.toString(),
                    env.frontSalt,
                    env.backSalt
                )
                viewModel.createPassword(msisdn ?: "", salt)
            }
        }
        binding.eyePassword.setOnClickListener {
            if (passwordVisible.not()) {
                passwordVisible = true
                binding.etPassword.transformationMethod =
                    android.text.method.HideReturnsTransformationMethod.getInstance()
                binding.eyePassword.setImageResource(R.drawable.eye_on)
            } else {
                passwordVisible = false
                binding.etPassword.transformationMethod =
                    android.text.method.PasswordTransformationMethod.getInstance()
                binding.eyePassword.setImageResource(R.drawable.eye_off)
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }
        binding.eyeRepeatPassword.setOnClickListener {
            if (repeatPasswordVisible.not()) {
                repeatPasswordVisible = true
                binding.etRepeatPassword.transformationMethod =
                    android.text.method.HideReturnsTransformationMethod.getInstance()
                binding.eyeRepeatPassword.setImageResource(R.drawable.eye_on)
            } else {
                repeatPasswordVisible = false
                binding.etRepeatPassword.transformationMethod =
                    android.text.method.PasswordTransformationMethod.getInstance()
                binding.eyeRepeatPassword.setImageResource(R.drawable.eye_off)
            }
            binding.etRepeatPassword.setSelection(binding.etRepeatPassword.text.length)
        }
    }

    /**
     * Unlike navigateToVerificationMethod, this always goes through resultLauncherOtp. It targets
     * RegisterActivity with updatePassword and goToOtp set, and carries the incoming
     * openPageDuration forward.
     */
    internal fun navigateToOtp() {
        val intent = Intent(this, RegisterActivity::class.java)

        val bundle = Bundle()
        bundle.putString("msisdn", msisdn)
        bundle.putString("pass1", binding.etPassword.text.toString())
        bundle.putString("pass2", binding.etRepeatPassword.text.toString())
        bundle.putBoolean("updatePassword", true)
        bundle.putString("prevPage", prevPage)
        bundle.putBoolean("goToOtp", true)
        bundle.putLong("openPageDuration", prevOpenPageDuration)

        intent.putExtras(bundle)

        resultLauncherOtp.launch(intent)
    }

    /**
     * Restores the default outline and hides the alert, if one is given.
     */
    private fun setNeutral(editText: View, tvAlert: View? = null) {
        editText.background =
            ContextCompat.getDrawable(this, R.drawable.outlinedbox_edit_text)
        tvAlert?.gone()
    }

    internal fun setValid(editText: View, tvAlert: View? = null) {
        editText.background = ContextCompat.getDrawable(this, R.drawable.outlinedbox_edit_text_vaild)
        tvAlert?.gone()
    }

    /**
     * The alert is always shown, but its text changes only when message is non-empty. A null or
     * empty message therefore keeps whatever text was there before.
     */
    internal fun setInValid(editText: View, tvAlert: TextView? = null, message: String? = null) {
        editText.background = ContextCompat.getDrawable(this, R.drawable.outlinedbox_edit_text_error)
        tvAlert?.visible()

        if (message.isNullOrEmpty().not()) {
            tvAlert?.text = message
        }
    }

    internal fun enableButton() {
        binding.btnSave.isEnabled = true
        binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.bg_button)
        binding.btnSave.setTextColor(Color.WHITE)
    }

    internal fun disableButton() {
        // Disables the button only once the repeat field has text. While that field is empty, the
        // button keeps its current state.
        if (binding.etRepeatPassword.text.isNotEmpty()) {
            binding.btnSave.isEnabled = false
            binding.btnSave.background = ContextCompat.getDrawable(this, R.drawable.bg_button_disable)
            binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.gray_text_disable))
        }
    }

    /**
     * Returns true at the first uppercase character, for example at "D" in "abc1D". An empty
     * string returns false. isUpperCase follows Unicode, so uppercase letters outside Latin also
     * count.
     */
    internal fun hasCapitalLetter(text: String): Boolean {
        for (i in text.indices) {
            if (text[i].isUpperCase()) return true
        }
        return false
    }
}
