/*
 * Runs the sign-up screen: collects name, phone number and two passwords, hashes the passwords,
 * and hands them to a view model shared with the host activity; it also offers Google sign-in.
 * Clicks are wired in initViews, while initObserverScope runs against this fragment whenever the
 * view is at least STARTED. Input checks elsewhere can use the public shared flows and styling
 * helpers to mark fields neutral, valid or invalid and to toggle the Next button.
 */
package com.cyrezo.indihomesmart.ui.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihome.smart.configs.DataEnvironment
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.StringFormatter
import com.cyrezo.indihomesmart.common.utils.extensions.gone
import com.cyrezo.indihomesmart.common.utils.extensions.visible
import com.cyrezo.indihomesmart.databinding.FragmentRegisterBinding
import com.cyrezo.indihomesmart.ui.login.LoginActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so other fragments of that
     * activity see the same instance and state.
     */
    internal val viewModel: RegisterViewModel by sharedViewModel()
    internal lateinit var binding: FragmentRegisterBinding
    /**
     * These MutableSharedFlows are built without replay, so an emitted value reaches only
     * collectors that are active at that moment.
     */
    val validPassword = MutableSharedFlow<String>()
    val validRepeatPassword = MutableSharedFlow<String>()
    val validName = MutableSharedFlow<Boolean>()
    val validMsisdn = MutableSharedFlow<Boolean>()
    val validBothPassword = MutableSharedFlow<Boolean>()
    internal lateinit var facebookLogger: AppEventsLogger

    /**
     * Created on first access, which must happen while the fragment is attached, because
     * requireContext throws otherwise.
     */
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    val validLengthPassword = MutableSharedFlow<Boolean>()
    val validCapitalPassword = MutableSharedFlow<Boolean>()
    var isValidCriteria: Boolean = false

    private val stringFormatter: StringFormatter by inject()
    private val env: DataEnvironment by inject()

    private var passwordVisible: Boolean = false
    private var repeatPasswordVisible: Boolean = false

    private val googleSignInClient: GoogleSignInClient by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is reassigned on each view creation, so it always points at the current view
        // hierarchy.
        binding = FragmentRegisterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logger needs a context, so it is created here rather than at construction.
        facebookLogger = AppEventsLogger.newLogger(requireContext())

        // Observers are registered before the views are wired up.
        initObserver()
        initViews()
    }

    private fun initViews() {

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.btnNext.setOnClickListener {
            // Stamped before any check, so the view model can time the attempt from the tap.
            viewModel.analyticsStartTime = System.currentTimeMillis()

            val name = binding.etNamaLengkap.text.toString()
            val phoneNumber = binding.etNoHp.text.toString()
            // Passwords are sent as salted SHA-512 hashes, never in plain text
            val password = stringFormatter.generateSaltedSHA512(binding.etPassword.text.toString(), env.frontSalt, env.backSalt)
            val repeatPassword = stringFormatter.generateSaltedSHA512(binding.etRepeatPassword.text.toString(), env.frontSalt, env.backSalt)

            // Only the phone number is checked here; name and passwords go to the view model
            // unvalidated. For example, "812345" (6 digits) takes the second branch, while
            // "81234567" passes and is sent as "081234567".
            when {
                phoneNumber.isEmpty() -> {
                    binding.tvPhoneError.visibility = View.VISIBLE
                    setPhoneErrorProperty(
                        drawable = R.drawable.ic_alert_triangle,
                        color = R.color.color_FF5630
                    )
                    binding.tvPhoneError.text = getString(R.string.login_text_error_nomo_hp_kosong)
                }
                // Restyles the error label with the alert icon and colour but sets neither its
                // text nor its visibility.
                phoneNumber.length < 8 -> {
                    setPhoneErrorProperty(
                        drawable = R.drawable.ic_alert_triangle,
                        color = R.color.color_FF5630
                    )
                }
                else -> {
                    // A leading "0" is prepended, so the field is expected to hold the number
                    // without it.
                    viewModel.requestRegisterWithPassword(name, "0$phoneNumber", password, repeatPassword)
                }
            }
            // Runs after every tap, whichever branch was taken.
            hideKeyboard()
        }

        binding.cvRegisterWithGoogle.setOnClickListener {
            viewModel.analyticsStartTime = System.currentTimeMillis()
            val signInIntent = googleSignInClient.signInIntent
            // The result comes back through resultLauncher, which passes the account to the view
            // model.
            resultLauncher.launch(signInIntent)
        }

        binding.tvLogin.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            // Finishing the activity stops Back from returning to this registration screen.
            requireActivity().finish()
        }

        binding.lytBantuan.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://support.example/faq")
            startActivity(intent)
        }

        binding.eyePassword.setOnClickListener {
            // Toggles between plain and masked text and swaps the eye icon to match the new state.
            if (passwordVisible == false) {
                passwordVisible = true
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.eyePassword.setImageResource(R.drawable.eye_on)
            } else {
                passwordVisible = false
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.eyePassword.setImageResource(R.drawable.eye_off)
            }
            // Moves the cursor back to the end of the text after the transformation method is
            // changed.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        binding.eyeRepeatPassword.setOnClickListener {
            if (repeatPasswordVisible == false) {
                repeatPasswordVisible = true
                binding.etRepeatPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.eyeRepeatPassword.setImageResource(R.drawable.eye_on)
            } else {
                repeatPasswordVisible = false
                binding.etRepeatPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.eyeRepeatPassword.setImageResource(R.drawable.eye_off)
            }
            binding.etRepeatPassword.setSelection(binding.etRepeatPassword.text.length)
        }

    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle restarts this block each time the view reaches STARTED and
                // cancels it when the view drops below, so collection stops while the screen is
                // hidden.
                initObserverScope(this@RegisterFragment)
            }
        }
    }

    /**
     * Restores the default field outline and hides the optional message view.
     */
    fun setNeutral(component: View, completeTextView: View? = null) {
        component.background = ContextCompat.getDrawable(
            requireContext(),
            com.cyrezo.indihomesmart.R.drawable.outlinedbox_edit_text
        )
        completeTextView?.gone()
    }

    fun setValid(component: View, completeTextView: View? = null) {
        component.background = ContextCompat.getDrawable(
            requireContext(),
            com.cyrezo.indihomesmart.R.drawable.outlinedbox_edit_text_vaild
        )
        completeTextView?.gone()
    }

    /**
     * The message text is replaced only when a non-empty string is given; otherwise the label
     * keeps whatever text it already had.
     */
    fun  setInValid(
        component: View,
        completeTextView: TextView? = null,
        string: String? = null
    ) {
        component.background = ContextCompat.getDrawable(
            requireContext(),
            com.cyrezo.indihomesmart.R.drawable.outlinedbox_edit_text_error
        )
        completeTextView?.visible()
        if (string.isNullOrEmpty().not()) {
            completeTextView?.text = string
        }
    }

    fun disableButton() {
        // Disables only when the repeat-password field has text; with it empty, the button keeps
        // its current state.
        if (binding.etRepeatPassword.text.isNotEmpty()) {
            binding.btnNext.isEnabled = false
            binding.btnNext.background = ContextCompat.getDrawable(
                requireContext(),
                com.cyrezo.indihomesmart.R.drawable.bg_button_disable
            )
            binding.btnNext.setTextColor(ContextCompat.getColor(requireContext(), com.cyrezo.indihomesmart.R.color.gray_text_disable))
        }
    }

    /**
     * Unlike disableButton, this applies no condition.
     */
    fun enableButton() {
        binding.btnNext.isEnabled = true
        binding.btnNext.background = ContextCompat.getDrawable(
            requireContext(),
            com.cyrezo.indihomesmart.R.drawable.bg_button
        )
        binding.btnNext.setTextColor(Color.WHITE)
    }

    /**
     * Uses Char.isUpperCase, so "aBc" gives true, while "abc" and an empty string give false.
     */
    fun hasCapitalLetter(str: String): Boolean {
        return str.any { it.isUpperCase() }
    }

    fun setPhoneErrorProperty(drawable: Int, color: Int) {
        binding.tvPhoneError.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        binding.tvPhoneError.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    fun showSnackbarError(message: String) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_LONG
        ).setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.colorError)).show()
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment view's window token; if the view is gone, a null token is passed.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // An unsuccessful task ends here with no message to the user.
        if (task.isSuccessful) {
            try {
                // getResult throws ApiException when the sign-in failed, and the catch below turns
                // that into a snackbar.
                val account = task.getResult(ApiException::class.java)
                viewModel.loginWithGoogle(requireContext(), account)
            } catch (exception: ApiException) {
                // Falls back to a fixed text when the exception carries no message.
                showSnackbarError(exception.message ?: "Register with Google failed")
            }
        }
    }

}
