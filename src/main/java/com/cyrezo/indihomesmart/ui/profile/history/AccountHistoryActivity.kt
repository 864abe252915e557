/*
 * Shows the account's history list and lets the user log out of all devices. Two collectors drive
 * the screen: historyData fills the list and handles load errors, and uiState reports the
 * logout-all result and other errors. Both use the same loading dialog, which each outcome
 * dismisses. A confirmed logout ends with the mustLogout flag set, and pressing back copies it to
 * HistoryHelper.
 */
package com.cyrezo.indihomesmart.ui.profile.history

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.databinding.ActivityAccountHistoryBinding
import com.cyrezo.indihomesmart.ui.profile.history.adapter.AccountHistoryListAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountHistoryActivity : AppCompatActivity() {

    lateinit var binding: ActivityAccountHistoryBinding
    internal lateinit var sharingListAdapter: AccountHistoryListAdapter
    private val viewModel: AccountHistoryViewModel by viewModel()
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    var msgLogout: String = ""
    /**
     * Built on first use. The positive button calls logoutAllDevice, whose result later arrives
     * through uiState; the negative button only closes the dialog.
     */
    private val alertLogout: Dialog by lazy {
        WidgetUtils.showAlert2Action(
            context = this,
            type = null,
            title = getString(R.string.account_history_logout_confirm_title),
            msg = getString(R.string.account_history_logout_confirm_desc),
            txBtn1 = getString(R.string.profile_popup_logout_all_button_negatif),
            txBtn2 = getString(R.string.profile_popup_logout_all_button_positif),
            action1 = {},
            action2 = {
                viewModel.logoutAllDevice()
            }
        )
    }

    /**
     * Being lazy, this dialog reads msgLogout only once, when it is first shown, so msgLogout has
     * to be set before that first show.
     */
    private val alertLogoutSuccess: Dialog by lazy {
        WidgetUtils.showAlert1Action(
            context = this,
            type = null,
            title = getString(R.string.account_history_logout_confirm_title_success),
            msg = msgLogout,
            txBtn = getString(R.string.dialog_login_button_title_oke),
            cancelable = false,
            action = {
                mustLogout = true
            }
        )
    }

    /**
     * Set only when the user taps the button in the success dialog. Once true, it blocks the
     * toolbar logout and is handed on when going back.
     */
    var mustLogout = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharingListAdapter = AccountHistoryListAdapter {

        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.profile_menu_text_account_history)
        }

        binding.rvAccount.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = sharingListAdapter
        }

        // observe data
        lifecycleScope.launch {
            // Collects while at least CREATED, so list results are still applied while the
            // activity is stopped. The uiState collector, by contrast, pauses below STARTED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.historyData.collect { resource ->
                    if (resource is Resource.Loading) {
                        loadingDialog.show()
                    } else if (resource is Resource.Success) {
                        // The !! throws if a Success carries null data.
                        sharingListAdapter.items = resource.data!!
                        binding.rvAccount.visibility = View.VISIBLE
                        loadingDialog.dismiss()
                    } else if (resource is Resource.Error) {
                        loadingDialog.dismiss()
                        when (resource.errorCode) {
                            // A 404 hides the list instead of showing a message.
                            404 -> binding.rvAccount.visibility = View.GONE
                            401, 403 -> {
                                // authorization errors show no message here
                            }
                            else -> Toast.makeText(
                                applicationContext,
                                resource.errorMessage.toString(),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

        // Starts loading the list; its states reach the historyData collector launched above.
        viewModel.getListHistory()

        initObserver()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_history, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun initObserver() {
        lifecycleScope.launch {
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each state except ShowLoading dismisses the loading dialog, so a shown
                    // dialog is closed whichever way the request ends.
                    viewModel.uiState.collect { uiState ->
                        when (uiState) {
                            is AccountHistoryUIState.ShowLoading -> loadingDialog.show()
                            is AccountHistoryUIState.LogoutAllSuccess -> {
                                // Stored before alertLogoutSuccess is first built, so the success
                                // dialog shows the server message.
                                msgLogout = uiState.message
                                with(binding) {
                                    rvAccount.visibility = View.GONE
                                    // After a successful logout the list is replaced by the
                                    // not-found layout without reloading.
                                    layNotFound.visibility = View.VISIBLE
                                }
                                // This dialog is not cancelable, so only its button closes it, and
                                // that button sets mustLogout.
                                alertLogoutSuccess.show()
                                loadingDialog.dismiss()
                            }
                            is AccountHistoryUIState.LoadSuccess -> loadingDialog.dismiss()
                            is AccountHistoryUIState.CommonError -> {
                                // set tampilan error
                                loadingDialog.dismiss()
                                showSnackbarError(uiState.errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (mustLogout) {
            // When mustLogout is false, the existing HistoryHelper value is left unchanged.
            HistoryHelper.mustLogout = true
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button goes through onBackPressed so the mustLogout hand-off also happens
                // here.
                onBackPressed()
            }
            R.id.toolbar_logout -> {
                // After a logout has been confirmed, the toolbar logout does nothing, which
                // prevents a second logout-all request.
                if (!mustLogout) {
                    alertLogout.show()
                }
            }
        }
        // The super result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Used for uiState CommonError only. Errors from historyData appear as a toast or as the list
     * being hidden.
     */
    private fun showSnackbarError(message: String) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(
                ContextCompat.getColor(
                    this, R.color.colorError
                )
            )
            .show()
    }
}
