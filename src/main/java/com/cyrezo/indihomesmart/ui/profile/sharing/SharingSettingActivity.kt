/*
 * Drives the screen for adding a sharing account or editing an existing one; the intent extra
 * "type" picks the mode, and any value other than "add" means edit. In edit mode the username,
 * relation, password and the saved device privileges come from intent extras, the privileges from
 * a Gson-parsed JSON extra. The adapter's listener callbacks add and remove serials in
 * devicePrivilege, and RelationBottomSheet reports the chosen relation through closeActivity. The
 * save button checks the form and then calls the view model's create or edit method with that
 * list. Results from the view model are collected in a coroutine that initObserver starts on the
 * lifecycle scope.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DevicePrivilege
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.GridItemSpace
import com.cyrezo.indihomesmart.common.utils.ListItemSpace
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.databinding.ActivitySharingSettingBinding
import com.cyrezo.indihomesmart.ui.profile.sharing.adapter.DevicePriviledgeAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SharingSettingActivity : AppCompatActivity(), DevicePriviledgeAdapter.AlergyListener, NavigationInterface {
    /**
     * Relation chosen for the account. In edit mode it is seeded from the intent, and
     * closeActivity replaces it. Passed to RelationBottomSheet so the sheet can mark the current
     * choice, and sent unchanged to create or edit.
     */
    var currentRelation = ""
    /**
     * Password sent on edit. If the password field is left empty, editData sends the value taken
     * from the intent extra.
     */
    var currentPass = ""

    internal val sharingViewModel: SharingViewModel by viewModel()
    internal val analyticsHelper: AnalyticsHelper by inject()

    internal lateinit var binding: ActivitySharingSettingBinding
    internal lateinit var gridSpace: GridItemSpace
    internal lateinit var listSpace: ListItemSpace

    /**
     * Serials of the devices chosen for sharing, each entry built with a null second field.
     * removeAlergies replaces this list rather than changing it in place, so code that kept the
     * old reference will not see removals.
     */
    var devicePrivilege = ArrayList<DevicePrivilege>()
    var listDeviceData = ArrayList<DeviceData>()
    /**
     * Either "add" or anything else, meaning edit. The password watcher, the save handler and the
     * options menu all branch on it.
     */
    var type = ""
    var username = ""
    /**
     * Timestamp in milliseconds, refreshed on every resume rather than only on first start.
     */
    internal var analyticsStartTime: Long = 0
    internal val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    internal lateinit var adapter: DevicePriviledgeAdapter
    var isValid = true

    /**
     * Created on first show and reused after that. The first action closes with no extra work. The
     * second dismisses the dialog and asks the view model to delete the account named by username,
     * which is only set in edit mode. The menu hides delete in add mode, so the empty name is
     * never used from the toolbar.
     */
    private val alertDelete: Dialog by lazy {
        WidgetUtils.showAlert2Action(this,
            null,
            getString(R.string.profile_popup_sharing_title),
            getString(R.string.profile_popup_sharing_message),
            getString(R.string.profile_popup_sharing_button_negatif),
            getString(R.string.profile_popup_sharing_button_positif),
            {
            },
            {
                alertDelete.dismiss()
                sharingViewModel.deleteSharingAccount(username)
            })
    }

    /**
     * Its only action goes back, so confirming a successful edit also leaves the screen.
     */
    internal val alertEditSuccess: Dialog by lazy {
        WidgetUtils.showAlert1Action(this,
            null,
            getString(R.string.profile_account_sharing_edit_success),
            getString(R.string.profile_account_sharing_edit_success_desc),
            getString(R.string.profile_account_sharing_oke),
            false,
            {
                onBackPressed()
            })
    }

    /**
     * Shown when the form is valid but devicePrivilege is empty.
     */
    private val alertNoSelectedDevice: Dialog by lazy {
        WidgetUtils.showAlert1Action(this,
            null,
            getString(R.string.profile_account_sharing_nodevice),
            getString(R.string.profile_account_sharing_nodevice_desc),
            getString(R.string.dialog_login_button_title_oke),
            false,
            {
            })
    }

    /**
     * Shown when no relation has been chosen. Being lazy, repeated failed saves reuse one dialog
     * instance.
     */
    private val alertChooseRelation: Dialog by lazy {
        WidgetUtils.showAlert1Action(this,
            null,
            getString(R.string.profile_account_sharing_alert_relation),
            getString(R.string.profile_account_sharing_alert_relation_desc),
            getString(R.string.dialog_login_button_title_oke),
            false,
            {
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The trailing 2 is passed to GridItemSpace together with the spacing taken from
        // resources.
        gridSpace =
            GridItemSpace(resources.getDimensionPixelSize(R.dimen.gallery_space), 2)
        listSpace = ListItemSpace(resources.getDimensionPixelSize(R.dimen.gallery_space))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // At this point username is still empty; the mode branch below sets the real title.
            title = username
        }

        // Binds the adapter to listDeviceData while that field is still empty. setData replaces
        // the adapter later with whatever list it is given.
        adapter = DevicePriviledgeAdapter(this, listDeviceData, this)
        binding.rvDevices.adapter = adapter

        binding.editRelasi.setOnClickListener {
            binding.editRelasi.hideSoftInput()
            val modalBottomSheet = RelationBottomSheet.newInstance(currentRelation)
            modalBottomSheet.show(
                supportFragmentManager,
                SharingSettingActivity::class.simpleName
            )
        }

        binding.showHideBtn.setOnClickListener {
            // Compares against the shared singleton instances, so the toggle depends on the field
            // only ever holding those singletons, which is what both branches assign.
            if (binding.editPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                binding.showHideBtn.setImageResource(R.drawable.ic_eye_open)
                binding.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.showHideBtn.setImageResource(R.drawable.ic_eye_closed)
                binding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        binding.editPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Validates live as the user types. In add mode: fewer than 6 characters gives the
            // length error, otherwise a space gives the space error. In edit mode an empty field
            // is fine, because it keeps the old password; 1 to 5 characters gives the length
            // error; spaces are not checked while typing.
            override fun afterTextChanged(s: Editable?) {
                if (type == "add") {
                    if (s.toString().length < 6) {
                        setErrorPassword(
                            getString(R.string.profile_account_sharing_error_pass)
                        )
                    } else if (s.toString().contains(" ")) {
                        setErrorPassword(getString(R.string.profile_account_sharing_error_password_space))
                    } else {
                        setErrorPassword(null)
                    }
                } else {
                    if (s.toString().isEmpty()) {
                        setErrorPassword(null)
                    } else if (s.toString().length < 6) {
                        setErrorPassword(
                            getString(R.string.profile_account_sharing_error_pass)
                        )
                    } else {
                        setErrorPassword(null)
                    }
                }
            }
        })

        binding.editUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This also runs when edit mode calls setText(username), which clears any username
                // error for a name without spaces.
                if (s.toString().contains(" ")) {
                    setErrorUsername(
                        getString(R.string.profile_account_sharing_error_username)
                    )
                } else {
                    setErrorUsername(null)
                }
            }
        })

        // Runs every check in turn rather than stopping at the first failure, and resets isValid
        // each time. Each password check overwrites the previous message. For example, "ab c" is 4
        // characters long and contains a space, so the length error shows first and the space
        // error replaces it.
        binding.btnSave.setOnClickListener {
            isValid = true
            if (type == "add") {
                if (binding.editUsername.text.toString().contains(" ")) {
                    setErrorUsername(
                        getString(R.string.profile_account_sharing_error_username)
                    )
                    isValid = false
                }
                if (binding.editPassword.text.toString().length < 6) {
                    setErrorPassword(
                        getString(R.string.profile_account_sharing_error_pass)
                    )
                    isValid = false
                }
                if (binding.editPassword.text.toString().contains(" ")) {
                    setErrorPassword(getString(R.string.profile_account_sharing_error_password_space))
                    isValid = false
                }
                // Checks the relation label shown on screen, not currentRelation; closeActivity
                // keeps the two in step.
                if (binding.editRelasi.text.toString().isEmpty()) {
                    alertChooseRelation.show()
                    isValid = false
                }

                // The device-selection check only runs once the form fields pass, so at most one
                // of the two dialogs is shown for missing selections.
                if (isValid) {
                    if (devicePrivilege.isEmpty()) {
                        alertNoSelectedDevice.show()
                    } else {
                        setErrorPassword(null)
                        binding.editRelasi.error = null
                        createAccount()
                    }
                }
            } else {
                // In edit mode a length of 0 passes, meaning "keep the current password". Only
                // lengths 1 to 5 are rejected, for example "abc" fails and "" passes.
                if (binding.editPassword.text.toString().length in 1..5) {
                    setErrorPassword(
                        getString(R.string.profile_account_sharing_error_pass)
                    )
                    isValid = false
                }
                if (binding.editPassword.text.toString().contains(" ")) {
                    setErrorPassword(getString(R.string.profile_account_sharing_error_password_space))
                    isValid = false
                }
                if (binding.editRelasi.text.toString().isEmpty()) {
                    alertChooseRelation.show()
                    isValid = false
                }

                if (isValid) {
                    if (devicePrivilege.isEmpty()) {
                        alertNoSelectedDevice.show()
                    } else {
                        setErrorPassword(null)
                        binding.editRelasi.error = null
                        editData()
                    }
                }
            }
        }

        initObserver()

        // If the extra is missing, Kotlin's toString on null gives the string "null", which falls
        // through to the edit branch.
        type = intent.getStringExtra("type").toString()
        if (type == "add") {
            supportActionBar?.title = getString(
                R.string.profile_menu_text_add_account_sharing
            )
            binding.editPassword.hint =
                getString(R.string.profile_account_sharing_pass)
        } else {
            username = intent.getStringExtra("username").toString()
            currentRelation = intent.getStringExtra("relationName").toString()
            currentPass = intent.getStringExtra("password").toString()

            supportActionBar?.title = username

            binding.editUsername.setText(username)
            // The username cannot be changed in edit mode; the same text goes back to the view
            // model as the account key.
            binding.editUsername.isEnabled = false
            binding.editPassword.hint =
                getString(R.string.profile_account_sharing_change_pass)
            binding.editRelasi.text = currentRelation

            val json = intent.getStringExtra("json2").toString()
            val builder = GsonBuilder()
            val gson = builder.create()
            // The anonymous TypeToken subclass gives Gson the full generic type to parse into.
            val obj: SharingDataModel = gson.fromJson(json, object : TypeToken<SharingDataModel>() {}.type)
            // Copying into a new ArrayList lets the add and filter callbacks work on a list owned
            // by this activity.
            devicePrivilege = ArrayList(obj.devicePrivilege)
        }

        // Called after the edit-mode privileges are restored, so devicePrivilege is already filled
        // when the device list is requested.
        sharingViewModel.getDevices()
    }

    override fun onResume() {
        super.onResume()
        analyticsStartTime = System.currentTimeMillis()
    }

    /**
     * Uses the window token of the tapped view, with flags 0, before opening the relation sheet.
     */
    fun View.hideSoftInput() = (context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)

    fun createAccount() {
        setErrorPassword(null)
        binding.editRelasi.error = null
        for (privilege in devicePrivilege) {
        }
        sharingViewModel.createAccountSharing(
            binding.editUsername.text.toString(),
            binding.editPassword.text.toString(),
            devicePrivilege,
            currentRelation
        )
    }

    /**
     * isChangePass is true only when the field has text. In that case the typed text also replaces
     * currentPass; otherwise the password from the intent is sent unchanged. For example, an empty
     * field sends false together with the old password.
     */
    fun editData() {
        var isChangePass = false
        if (binding.editPassword.text.toString().isNotEmpty()) {
            isChangePass = true
            currentPass = binding.editPassword.text.toString()
        }

        sharingViewModel.editAccountSharing(
            isChangePass,
            binding.editUsername.text.toString(),
            currentPass,
            devicePrivilege,
            currentRelation
        )
    }

    /**
     * Starts collecting in a coroutine tied to the activity's lifecycle scope, so the collection
     * is cancelled when the activity is destroyed.
     */
    private fun initObserver() {
        lifecycleScope.launch { observeStarted() }
    }

    /**
     * Builds a new adapter around the given list instead of updating the current one in place,
     * then notifies it.
     */
    fun setData(listDeviceData: ArrayList<DeviceData>) {
        adapter = DevicePriviledgeAdapter(this, listDeviceData, this)
        binding.rvDevices.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * The sheet cannot be cancelled by tapping outside it or pressing back. The dismiss button
     * closes it, and the dismiss listener then leaves the screen.
     */
    fun showSuccess() {
        val dialog = BottomSheetDialog(this@SharingSettingActivity, R.style.BottomDialogStyle)
        val bottomSheet =
            layoutInflater.inflate(R.layout.bottomsheet_share_account_success, null)
        val btnDismiss = bottomSheet.findViewById<Button>(R.id.idBtnDismiss)

        btnDismiss.setOnClickListener {
            dialog.dismiss()
        }
        dialog.apply {
            setCancelable(false)
            setContentView(bottomSheet)
            setOnDismissListener {
                // The activity's back, not the dialog's own onBackPressed that this block would bind to.
                this@SharingSettingActivity.onBackPressed()
            }
        }
        dialog.show()
    }

    /**
     * Called when the user picks a relation in the sheet. It updates both the stored value and the
     * label that save checks.
     */
    override fun closeActivity(str: String) {
        currentRelation = str
        binding.editRelasi.text = str
    }

    /**
     * Adds a serial only if it appears in listDeviceData, and at most once per call because of the
     * break.
     */
    override fun appendAlergies(serial: String) {
        for (data in listDeviceData) {
            if (data.serialNumber == serial) {
                devicePrivilege.add(DevicePrivilege(serial, null))
                break
            }
        }
    }

    /**
     * Removes every entry with this serial by building a new filtered list. A null or empty serial
     * leaves the list as it is.
     */
    override fun removeAlergies(serial: String) {
        if (!serial.isNullOrEmpty()) {
            devicePrivilege = ArrayList(devicePrivilege.filter { it.device_serial != serial })
        }
    }

    /**
     * Builds a new one-button dialog on each call rather than reusing a lazy instance like the
     * others.
     */
    internal fun alertError(title: String, message: String) {
        val buttonTitle = this.getString(R.string.dialog_login_button_title_oke)
        WidgetUtils.showAlert1Action(this, null, title, message, buttonTitle, false, { }).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sharing, menu)
        // Delete is hidden in add mode because there is no saved account to remove yet.
        if (type == "add") {
            menu.findItem(R.id.toolbar_delete).isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.toolbar_delete -> {
                alertDelete.show()
            }
        }
        // Always returns the superclass result, even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    fun setErrorUsername(errorMessage: String?) {
        // A null or blank message clears the error: the message group is hidden and the separator
        // gets the neutral color. Any other text shows the message and gives the separator the
        // error color.
        if (errorMessage.isNullOrBlank()) {
            binding.groupErrorUsername.visibility = View.GONE
            binding.separatorUsername.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_EAEDF3
                )
            )
        } else {
            binding.groupErrorUsername.visibility = View.VISIBLE
            binding.errorUsername.text = errorMessage
            binding.separatorUsername.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_FF5630
                )
            )
        }
    }

    /**
     * Works the same way as setErrorUsername, for the password message group and separator.
     */
    fun setErrorPassword(errorMessage: String?) {
        if (errorMessage.isNullOrBlank()) {
            binding.groupErrorPassword.visibility = View.GONE
            binding.separatorPassword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_EAEDF3
                )
            )
        } else {
            binding.groupErrorPassword.visibility = View.VISIBLE
            binding.errorPassword.text = errorMessage
            binding.separatorPassword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_FF5630
                )
            )
        }
    }
}
