/*
 * Shows a username and password login form and passes the entered credentials to LoginViewModel,
 * then updates the screen from the view model's login state stream. onCreateView inflates the
 * binding, and onViewCreated starts the state collector before it wires the click and text
 * listeners. A loading state shows a single lazily built dialog. Success dismisses the dialog,
 * opens MainActivity and closes the login activities. An error dismisses the dialog and shows a
 * red snackbar.
 */
package com.cyrezo.indihomesmart.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.extensions.onTextChangeListener
import com.cyrezo.indihomesmart.databinding.FragmentAccountLoginBinding
import com.cyrezo.indihomesmart.ui.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountLoginFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before the view is created throws.
     */
    private lateinit var binding: FragmentAccountLoginBinding
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Lazy so that requireContext runs only on first use, after the fragment is attached. The same
     * instance is shown and dismissed, so one dialog serves every state.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserver()

        binding.apply {

            ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            btnLogin.setOnClickListener {
                // The text is read when the button is tapped, and empty fields are still sent; the
                // view model handles validation.
                viewModel.loginByUsername(requireContext(), etUsername.text.toString(), etLoginPassword.text.toString())
            }

            showHideBtn.setOnClickListener {
                // This compares against the shared singleton instance. When the field is masked,
                // tapping shows plain text and the open-eye icon; any other method switches back
                // to masking.
                if(etLoginPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    showHideBtn.setImageResource(R.drawable.ic_eye_open)
                    etLoginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    showHideBtn.setImageResource(R.drawable.ic_eye_closed)
                    etLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            // On each reported text change the border switches to the error style when the field
            // is empty and to the valid style otherwise.
            etUsername.onTextChangeListener(null, null) {
                if (it.isEmpty()) {
                    etUsername.background = requireActivity().getDrawable(R.drawable.outlinedbox_edit_text_error)

                } else {
                    etUsername.background = requireActivity().getDrawable(R.drawable.outlinedbox_edit_text_vaild)

                }
            }

            etLoginPassword.onTextChangeListener(null, null) {
                if (it.isEmpty()) {
                    etLoginPassword.background = requireActivity().getDrawable(R.drawable.outlinedbox_edit_text_error)

                } else {
                    etLoginPassword.background = requireActivity().getDrawable(R.drawable.outlinedbox_edit_text_vaild)

                }
            }
        }


    }

    /**
     * Collection is bound to the view's lifecycle scope. repeatOnLifecycle cancels it when the
     * view stops and restarts it on start, so the dialog and snackbar are never touched while the
     * screen is in the background.
     */
    private fun initObserver(): Job = viewLifecycleOwner.lifecycleScope.launch {
        launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginUIState.collect { state ->
                    when (state) {
                        is LoginUIState.ShowLoading ->
                            loadingDialog.show()
                        is LoginUIState.NavigateToHome -> {
                            loadingDialog.dismiss()
                            startActivity(Intent(requireActivity(), MainActivity::class.java))
                            // Closes this activity and the ones below it in the task, so pressing
                            // back from MainActivity cannot return to login.
                            requireActivity().finishAffinity()
                        }
                        is LoginUIState.CommonError -> {
                            loadingDialog.dismiss()
                            showSnackbarError(state.errorMessage)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Uses a long snackbar on the binding root, tinted with colorError, so the binding must
     * already exist.
     */
    fun showSnackbarError(message: String) {
        val snackbar = Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_LONG
        )
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorError
            )
        ).show()
    }


}
