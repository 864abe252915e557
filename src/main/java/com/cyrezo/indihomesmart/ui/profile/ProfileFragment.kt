/*
 * Shows the user's profile screen: avatar, name, phone number, Google-link state, a menu list and
 * a logout button. A check on userData.username and userData.id decides which fields and menu
 * entries appear. That check is repeated in the menu lazy and in onViewCreated. Google linking
 * goes through googleSignInClient and resultLauncher into the view model, and initObserver
 * collects its uiState to swap dialogs and the link label. Logout runs from the confirm dialog, or
 * from a pending HistoryHelper.mustLogout flag in onResume; both clear stored data and messaging
 * registration, then start OnboardActivity and finish the host activity.
 */
package com.cyrezo.indihomesmart.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.ui.LoadingDialog
import com.cyrezo.indihomesmart.common.ui.gallerymenu.GalleryMenuActivity
import com.cyrezo.indihomesmart.common.ui.helpcenter.HelpCenterActivity
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.OnBackPressedCallback
import com.cyrezo.indihomesmart.common.utils.SetTransparentListener
import com.cyrezo.indihomesmart.common.utils.UiUtils
import com.cyrezo.indihomesmart.common.utils.customviews.WidgetUtils
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.databinding.FragmentProfileBinding
import com.cyrezo.indihomesmart.ui.eazycam.EazyCamRentAndServiceActivity
import com.cyrezo.indihomesmart.ui.eazycam.transaction.HistoryTransactionEazyCamActivity
import com.cyrezo.indihomesmart.ui.onboard.OnboardActivity
import com.cyrezo.indihomesmart.ui.password.SetPasswordActivity
import com.cyrezo.indihomesmart.ui.profile.history.HistoryHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the app's OnBackPressedCallback so the host can route back presses here; the fragment
 * also handles the toolbar's up button itself.
 */
class ProfileFragment : Fragment(), OnBackPressedCallback {

    /**
     * Set in onViewCreated by casting the host context, so the host activity must implement
     * SetTransparentListener or that cast throws ClassCastException.
     */
    private lateinit var transparentListener: SetTransparentListener

    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!
    internal val viewModel: ProfileViewModel by viewModel()

    internal val analyticsHelper: AnalyticsHelper by inject()
    /**
     * Epoch milliseconds written in onResume and read in onPause to measure how long the page
     * stayed visible.
     */
    private var analyticsStartTime = 0L

    /**
     *
     * User data injected by Koin
     * */
    private val userData: UserData by inject()
    internal val icodeData: ICodeData by inject()
    internal val googleSignInClient: GoogleSignInClient by inject()

    /**
     *
     * Profile Menu
     * item menu that belong to Profile
     * */
    private val profileMenuAdapter by lazy { ProfileMenuAdapter(::onMenuClick) }
    /**
     * Computed once per fragment instance, on first access in onViewCreated. Accounts with a
     * non-empty username and an id that is neither empty nor "0" get 3 entries. Every other
     * account gets 9. For example, username "a" with id "0" falls to the 9-entry list.
     */
    private val menu by lazy {
        if (!userData.username.isNullOrEmpty() && !userData.id.equals("0", ignoreCase = true)
            && userData.id.isNotEmpty()
        ) listOf(
            ProfileMenuItem(
                getString(R.string.profile_menu_text_gallery),
                MENU_GALLERY
            ),
            ProfileMenuItem(
                getString(R.string.profile_menu_help_center),
                MENU_HELP_CENTER
            ),
            ProfileMenuItem(
                getString(R.string.profile_menu_text_about_apps),
                R.id.action_profileFragment_to_aboutAppsFragment
            ),
        ) else {
            // Each item carries either a companion constant that onMenuClick handles itself, or a
            // navigation action or destination id that onMenuClick passes to
            // findNavController().navigate.
            listOf(
                ProfileMenuItem(
                    getString(R.string.atur_kata_sandi),
                    SET_PASSWORD
                ),
                ProfileMenuItem(
                    getString(R.string.perangkat_sewa_layanan),
                    EAZY_CAM_RENT_SERVICE
                ),
                ProfileMenuItem(
                    getString(R.string.profile_menu_text_gallery),
                    MENU_GALLERY
                ),
                ProfileMenuItem(
                    getString(R.string.profile_menu_text_sharing_account),
                    R.id.action_profileFragment_to_sharingActivity
                ),
                ProfileMenuItem(
                    getString(R.string.profile_menu_text_account_history),
                    R.id.action_profileFragment_to_accountHistoryActivity
                ),
                ProfileMenuItem(
                    getString(R.string.connect_indibox),
                    R.id.action_profileFragment_to_indiboxActivity
                ),
                ProfileMenuItem(
                    getString(R.string.voice_control_google_assistant),
                    R.id.voiceControlFragment
                ),
                ProfileMenuItem(
                    getString(R.string.profile_menu_help_center),
                    MENU_HELP_CENTER
                ),
                ProfileMenuItem(
                    getString(R.string.profile_menu_text_about_apps),
                    R.id.action_profileFragment_to_aboutAppsFragment
                ),
            )
        }
    }

    /**
     * Read from the "cameraData" argument in onCreate and forwarded unchanged to the EazyCam rent
     * screen; it stays null when no such argument was given.
     */
    private var cameraData: DeviceData? = null

    /**
     * Lazy so the dialog is built on first use, when requireContext() is attached; the same
     * instance is reused for every later show and dismiss.
     */
    internal val loadingDialog by lazy { LoadingDialog(requireContext()) }

    internal val linkGoogleSuccessDialog by lazy {
        LinkUnlinkSuccessDialog(
            requireContext(),
            R.drawable.ic_success,
            getString(R.string.profile_popup_link_google_text_success)
        )
    }

    internal val unlinkGoogleSuccessDialog by lazy {
        LinkUnlinkSuccessDialog(
            requireContext(),
            R.drawable.ic_unlink_google_success,
            getString(R.string.profile_popup_unlink_google_text_success)
        )
    }

    /**
     *
     * Widget Action Dialog
     * Show an alert dialog when user want to logout from this app
     * */
    private val alertLogout by lazy {
        // The negative button only closes the dialog. The positive button clears local user and
        // ICode data and drops the messaging registration. It signs out of Google when an account
        // is signed in, asks the view model to clear its data, logs analytics, and then opens
        // onboarding.
        WidgetUtils.showAlert2Action(
            context = requireContext(),
            null,
            getString(R.string.profile_popup_logout_title),
            getString(R.string.profile_popup_logout_message),
            getString(R.string.profile_popup_logout_button_negatif),
            getString(
                R.string.profile_popup_logout_button_positif
            ),
            action1 = {
                //  nothing happen
            },
            action2 = {
                userData.clear()
                icodeData.clear()
                removeFirebaseMessage()

                if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
                    // Google sign-out is attempted only when a last signed-in account exists for
                    // this context.
                    googleSignInClient.signOut()
                }
                viewModel.logoutTuya()
                viewModel.deleteAllDevices()
                viewModel.clearUserActivities()

                analyticsHelper.apply {
                    // Analytics state is cleared before the logout event is tracked, so that event
                    // is the first recorded after the reset.
                    clearAnalytics()
                    trackEventAnalytics(
                        "logout", EventProperties(
                            1
                        )
                    )
                }
                startActivity(Intent(requireContext(), OnboardActivity::class.java))
                requireActivity().finish()
            },
        )
    }

    /**
     *
     * Handles the result of the Google sign-in screen
     * */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // Only a successful task is handled; a cancelled or failed sign-in result produces no
            // message or state change here.
            if (task.isSuccessful) {
                try {
                    // getResult with ApiException rethrows that exception type from the task,
                    // which the catch below turns into an error snackbar.
                    val account = task.getResult(ApiException::class.java)
                    // Link the signed-in Google account
                    viewModel.linkWithGoogle(account)
                } catch (e: ApiException) {
                    // Falls back to a fixed text when the exception carries no message.
                    showSnackBarError(e.message ?: "Register with Google failed")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and above use the typed getParcelable overload; older versions use the untyped
        // one, which is deprecated from API 33.
        cameraData = if (Build.VERSION.SDK_INT >= 33)
            arguments?.getParcelable("cameraData", DeviceData::class.java)
        else arguments?.getParcelable("cameraData")
    }

    private fun removeFirebaseMessage() {
        // A standalone scope rather than the fragment's lifecycleScope, so the work is not
        // cancelled when the activity finishes right after logout.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope.launch {
            // Auto-init is turned off before the installation and token are deleted so messaging
            // does not re-register on its own; delete() and deleteToken() return Tasks that are
            // started but not awaited here.
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
            FirebaseInstallations.getInstance().delete()
            FirebaseMessaging.getInstance().deleteToken()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is not attached to container; the fragment framework adds the returned root
        // view itself.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy so the fragment does not hold
        // views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so onOptionsItemSelected receives the home (up) item clicks.
        setHasOptionsMenu(true)

        transparentListener = context as SetTransparentListener
        // Starts collecting early, but collection only runs while the view is STARTED, so the
        // binding already exists when states arrive.
        initObserver()

        binding.toolbar.title = getString(R.string.profile_fragment_title)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Toolbar up clicks pop the back stack and switch the status bar back to light icons,
        // matching onBackPressed.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
            UiUtils().setStatusBarLight(
                true,
                this@ProfileFragment.javaClass.simpleName,
                requireActivity()
            )
        }

        // Same account check as the menu lazy: username-and-id accounts hide the phone number,
        // edit icon and Google link card; all others show them.
        if (!userData.username.isNullOrEmpty() && !userData.id.equals(
                "0", ignoreCase = true
            ) && userData.id.isNotEmpty()
        ) {
            binding.tvPhoneNumber.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
            binding.cvLinkUnlinkGoogle.visibility = View.GONE
        } else {
            binding.tvPhoneNumber.visibility = View.VISIBLE
            binding.ivEdit.visibility = View.VISIBLE
            binding.cvLinkUnlinkGoogle.visibility = View.VISIBLE
        }

        // Shows the default avatar while loading and again if loading userData.profile fails.
        Glide.with(requireContext()).load(userData.profile).apply(
            RequestOptions().placeholder(R.drawable.user_default)
        ).error(R.drawable.user_default).into(binding.ivProfile)

        binding.tvName.text = userData.fullName

        binding.tvPhoneNumber.text = userData.msisdn

        binding.ivEdit.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        }

        // A googleID that is null, empty or the literal text "null" counts as not linked.
        if (!userData.googleID.isNullOrEmpty() && userData.googleID != "null") {
            binding.tvLinkGoogle.text =
                getString(R.string.profile_button_text_unlink_with_google)
            binding.tvLinkedEmail.visibility = View.VISIBLE
            binding.tvLinkedEmail.text = "(${userData.googleEmail})"
        } else {
            binding.tvLinkGoogle.text = getString(R.string.profile_button_text_link_with_google)
            binding.tvLinkedEmail.visibility = View.GONE
        }

        // Linked accounts sign out of Google first and request the unlink in the completion
        // listener, which fires whether sign-out succeeded or failed. Unlinked accounts launch the
        // Google sign-in screen, handled by resultLauncher.
        binding.cvLinkUnlinkGoogle.setOnClickListener {
            if (!userData.googleID.isNullOrEmpty() && userData.googleID != "null") {
                googleSignInClient.signOut().addOnCompleteListener {
                    viewModel.unlinkWithGoogle()
                }
            } else {
                val signInIntent = googleSignInClient.signInIntent
                resultLauncher.launch(signInIntent)
            }
        }

        //  setup List of Menu
        binding.rvProfileMenu.apply {
            // Tells the RecyclerView that item changes will not change its own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = profileMenuAdapter
        }

        //  Action Button Logout
        binding.btnLogout.setOnClickListener { alertLogout.show() }

        //  Set Values for Menu
        profileMenuAdapter.menu = menu
    }

    private fun initObserver() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start, so states are not handled while stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    if (uiState is ProfileUIState.ShowLoading) {
                        // ShowLoading only shows the dialog; each of the other three handled
                        // states dismisses it, and any other state is ignored.
                        loadingDialog.show()
                    } else if (uiState is ProfileUIState.LinkGoogleSuccess) {
                        loadingDialog.dismiss()
                        linkGoogleSuccessDialog.show()
                        // The label is updated here because onViewCreated sets it only once; the
                        // email shown is userData.googleEmail as read at this moment.
                        binding.tvLinkGoogle.text =
                            getString(R.string.profile_button_text_unlink_with_google)
                        binding.tvLinkedEmail.visibility = View.VISIBLE
                        binding.tvLinkedEmail.text = "(${userData.googleEmail})"
                    } else if (uiState is ProfileUIState.UnlinkGoogleSuccess) {
                        loadingDialog.dismiss()
                        unlinkGoogleSuccessDialog.show()
                        binding.tvLinkGoogle.text = getString(R.string.profile_button_text_link_with_google)
                        binding.tvLinkedEmail.visibility = View.GONE
                    } else if (uiState is ProfileUIState.CommonError) {
                        loadingDialog.dismiss()
                        showSnackBarError(uiState.errorMessage)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the host to disable its transparent mode for the "Profile" screen and sets dark
        // status bar icons while this page is visible.
        transparentListener.onSetTransparent(false, "Profile")
        UiUtils().setStatusBarLight(false, this@ProfileFragment.javaClass.simpleName, requireActivity())

        // Starts the visibility timer that onPause reads.
        analyticsStartTime = System.currentTimeMillis()

        //  a pending forced logout is carried out here
        if (HistoryHelper.mustLogout) {
            // Repeats the dialog's logout steps, but starts onboarding before tracking analytics;
            // finish() only schedules teardown, so the flag reset below still runs.
            userData.clear()
            icodeData.clear()
            removeFirebaseMessage()
            if (GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
                googleSignInClient.signOut()
            }
            viewModel.logoutTuya()
            viewModel.deleteAllDevices()
            viewModel.clearUserActivities()
            startActivity(Intent(requireContext(), OnboardActivity::class.java))
            requireActivity().finish()

            analyticsHelper.apply {
                clearAnalytics()
                trackEventAnalytics(
                    "logout", EventProperties(
                        1
                    )
                )
            }

            // Reset so the forced logout runs only once per request.
            HistoryHelper.mustLogout = false
        }
    }

    override fun onPause() {
        // Duration is derived from analyticsStartTime; a result of 2 or less is not tracked, so
        // brief visits produce no profile_page event.
        val timeDuration = analyticsDurationInSeconds(analyticsStartTime)
        if (timeDuration > 2L) {
            analyticsHelper.trackEventAnalytics(
                "profile_page", EventProperties(
                    1,
                    timeDuration,
                    "OK"
                )
            )
        }
        super.onPause()
    }

    /**
     *
     * Menu Click Listener
     * @param actionId
     * can be used to navigate to another fragment with @param actionId as an int
     * */
    private fun onMenuClick(actionId: Int?) {
        // A null id does nothing. The small companion constants are matched first, and any other
        // value is treated as a navigation id.
        actionId?.let {
            when (it) {
                MENU_GALLERY -> onClickGallery()
                MENU_HELP_CENTER -> onClickHelpCenter()
                EAZY_CAM_RENT_SERVICE -> goToEazyCamRentAndService(cameraData)
                EAZY_TRANSACTION_HISTORY -> goToEazyCamHistoryTransaction()
                SET_PASSWORD -> gotoSetPassword()
                else -> findNavController().navigate(it)
            }
        }
    }

    /**
     *
     * Result Launcher
     * registerForActivityResult
     * */
    private val resultLauncherSetPassword =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK shows the green success snackbar at the top; any other result
                // code is ignored.
                UiUtils().showCustomSnackBar(
                    binding.root,
                    getString(R.string.kata_sandi_berhasil_diatur),
                    Snackbar.LENGTH_SHORT, Gravity.TOP,
                    R.drawable.rounded_5_green,
                    false
                )
            }
        }

    private fun gotoSetPassword() {
        val intent = Intent(requireContext(), SetPasswordActivity::class.java).apply {
            // SetPasswordActivity receives the stored MSISDN under "msisdn" and "profile" under
            // "prevPage"; its result returns through resultLauncherSetPassword.
            putExtra("msisdn", userData.msisdn)
            putExtra("prevPage", "profile")
        }
        resultLauncherSetPassword.launch(intent)
    }

    private fun goToEazyCamHistoryTransaction() {
        val intent = Intent(requireContext(), HistoryTransactionEazyCamActivity::class.java)
        startActivity(intent)
    }

    private fun goToEazyCamRentAndService(deviceData: DeviceData?) {
        val intent = Intent(requireContext(), EazyCamRentAndServiceActivity::class.java)
        // cameraData is passed as-is, so the extra holds null when the fragment received no camera
        // argument.
        intent.putExtra("cameraData", deviceData)
        startActivity(intent)
    }

    /**
     *
     * Open the screens picked from the menu */
    private fun onClickGallery() {
        val intent = Intent(requireContext(), GalleryMenuActivity::class.java)
        startActivity(intent)
    }

    private fun onClickHelpCenter() {
        val intent = Intent(requireContext(), HelpCenterActivity::class.java)
        startActivity(intent)
    }

    internal fun showSnackBarError(message: String) {

        // Long error-tinted snackbar anchored on binding.root, so it can only be shown while the
        // view exists.
        val snackBar = Snackbar.make(
            binding.root, message, Snackbar.LENGTH_LONG
        ).setBackgroundTint(
            ContextCompat.getColor(requireContext(), R.color.colorError)
        )
        snackBar.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle menu click events
        when (item.itemId) {
            // The up item is forwarded to the activity's back handling, and the super result is
            // still returned afterwards.
            android.R.id.home -> requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed(): Boolean {
        // Pops the navigation stack and restores light status bar icons, then returns false to the
        // caller.
        findNavController().popBackStack()
        UiUtils().setStatusBarLight(true, this@ProfileFragment.javaClass.simpleName, requireActivity())

        return false
    }

    companion object {
        /**
         * Small ids that onMenuClick checks before falling back to navigation, keeping these
         * entries apart from resource-based navigation ids.
         */
        const val MENU_GALLERY = 1
        const val MENU_HELP_CENTER = 2
        const val EAZY_CAM_RENT_SERVICE = 3
        const val EAZY_TRANSACTION_HISTORY = 4
        const val SET_PASSWORD = 5
    }
}
