/*
 * The view model behind the main activity. On creation it tags Firebase crash and analytics
 * reports with a user id, then in one coroutine fetches the device token, logs into the Tuya SDK,
 * decides whether to send the user to onboarding and records a login analytics event. Screen
 * navigation goes through LiveData flags: the view sets each one with a navigateTo... call and
 * clears it with the matching onNavigated... call. onResume and onPause control the feedback and
 * NPS prompts and the iCode availability signal through the shared flags isActivityResumed,
 * isICodeAlreadyLogin and isICodeConnected. autoLogout clears local stores at once and tears down
 * the Tuya session in a coroutine.
 */
package com.cyrezo.indihomesmart.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.ktx.Firebase
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.icode.domain.usecase.ICodeLoginUseCase
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.domain.model.AttributesHomeBannerDomain
import com.cyrezo.indihomesmart.common.domain.model.DeviceData
import com.cyrezo.indihomesmart.common.domain.model.DeviceFilterData
import com.cyrezo.indihomesmart.common.domain.usecase.device.DeviceUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import com.cyrezo.indihomesmart.common.utils.AnalyticsHelper
import com.cyrezo.indihomesmart.common.utils.EventProperties
import com.cyrezo.indihomesmart.common.utils.extensions.analyticsDurationInSeconds
import com.cyrezo.indihomesmart.device_tuya.data.source.remote.TuyaSDKResponse
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.device.TuyaDeviceUseCase
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.home.TuyaHomeUseCase
import com.cyrezo.indihomesmart.device_tuya.domain.usecase.user.TuyaUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivityViewModel(
    private val deviceUseCase: DeviceUseCase,
    internal val user: UserData,
    private val iCodeData: ICodeData,
    private val tuyaUserUseCase: TuyaUserUseCase,
    internal val tuyaHomeUseCase: TuyaHomeUseCase,
    internal val tuyaDeviceUseCase: TuyaDeviceUseCase,
    private val userUseCases: UserUseCase,
    private val googleClient: GoogleSignInClient,
    private val iCodeLoginUseCase: ICodeLoginUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : ViewModel() {


    /**
     * Navigation flags use a set-then-reset pattern: the navigate call posts true and the observer
     * must call the matching onNavigated method to post false; otherwise a re-observed LiveData
     * replays true and navigates again.
     */
    private val _navigateToProfile = MutableLiveData(false)
    val navigateToProfile: LiveData<Boolean> get() = _navigateToProfile

    private val _navigateToNotification = MutableLiveData(false)
    val navigateToNotification: LiveData<Boolean> get() = _navigateToNotification

    private val _navigateToOnBoard = MutableLiveData(false)
    val navigateToOnBoard: LiveData<Boolean> get() = _navigateToOnBoard

    /**
     * -1 means no navigation is pending. navigateToBuyDevice() posts 0 and navigateToBuyDevice(7)
     * posts 7, so 0 still triggers navigation without a specific id; onNavigatedToBuyDevice posts
     * -1 again.
     */
    private val _navigateToBuyDevice = MutableLiveData(-1)
    val navigateToBuyDevice: LiveData<Int> get() = _navigateToBuyDevice

    private val _navigateToAddDevice = MutableLiveData(false)
    val navigateToAddDevice: LiveData<Boolean> get() = _navigateToAddDevice

    private val _navigateToEazyCam = MutableLiveData(false)
    val navigateToEazyCam: LiveData<Boolean> get() = _navigateToEazyCam

    private val _selectedDeviceFilter = MutableLiveData<DeviceFilterData>()
    val selectedDeviceFilter: LiveData<DeviceFilterData> get() = _selectedDeviceFilter

    /**
     * Has no initial value, so observers get nothing until onResume or a successful iCode login
     * posts one.
     */
    private val _iCodeConnectAvailability = MutableLiveData<Boolean>()
    val iCodeConnectAvailability: LiveData<Boolean> get() = _iCodeConnectAvailability

    private val _shouldCheckRemoteConfig = MutableLiveData(false)
    val shouldCheckRemoteConfig: LiveData<Boolean> get() = _shouldCheckRemoteConfig

    private val _shouldShowUserFeedbackDialog = MutableLiveData(false)
    val shouldShowUserFeedbackDialog: LiveData<Boolean> get() = _shouldShowUserFeedbackDialog

    private val _shouldShowNPSDialog = MutableLiveData(false)
    val shouldShowNPSDialog: LiveData<Boolean> get() = _shouldShowNPSDialog

    /**
     * Holds the rating of the last feedback sent successfully; 0 means there is no success message
     * to show.
     */
    private val _showSuccessSendFeedback = MutableLiveData(0)
    val showSuccessSendFeedback: LiveData<Int> get() = _showSuccessSendFeedback

    private val _showSuccessSendNPS = MutableLiveData(false)
    val showSuccessSendNPS: LiveData<Boolean> get() = _showSuccessSendNPS

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    /**
     * An empty string means no error; a failure with a null message also posts an empty string.
     */
    private val _error = MutableLiveData("")
    val error: LiveData<String> get() = _error

    private val _appTourNavigation = MutableLiveData(false)
    val appTourNavigation: LiveData<Boolean> get() = _appTourNavigation

    private val _messageBadgeState = MutableLiveData(false)
    private val _deviceMessageBadgeState = MutableLiveData(false)
    /**
     * Each source change recomputes the OR of both current values, not just the changed one, and
     * an unset source counts as false. Example: message true and device false gives true; once
     * both are false it gives false. Sources only feed it while it has an active observer.
     */
    val hasUnreadMessage = MediatorLiveData<Boolean>().apply {
        addSource(_messageBadgeState) {
            value = (_messageBadgeState.value == true) || (_deviceMessageBadgeState.value == true)
        }
        addSource(_deviceMessageBadgeState) {
            value = (_messageBadgeState.value == true) || (_deviceMessageBadgeState.value == true)
        }
    }

    /**
     * isICodeAlreadyLogin becomes true after a successful iCode login and is never reset here;
     * isICodeConnected, set by onConnectICode, stops onResume from posting availability;
     * isActivityResumed follows onResume and onPause.
     */
    private var isICodeAlreadyLogin = false
    private var isICodeConnected = false
    private var isActivityResumed = false

    var bannerData: List<AttributesHomeBannerDomain> = emptyList()
    var disabledCloudCameraData: DeviceData? = null

    /**
     * Starts as Loading. Upstream collection stops 5 seconds after the last subscriber leaves, so
     * a brief gap such as a configuration change does not restart getCameras(true).
     */
    val result: StateFlow<Resource<List<DeviceData>>> = deviceUseCase.getCameras(true)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.Loading())

    /**
     * Captured at construction and used as the start time for the durations in both analytics
     * events.
     */
    private val activityStartTime: Long = System.currentTimeMillis()

    /**
     * Runs once per instance: the Firebase user id is set synchronously before the token coroutine
     * is launched.
     */
    init {
        initFirebaseUserId()
        getUserTuyaToken()
    }


    fun isUserLoggedIn() = userUseCases.isUserLoggedIn()

    fun onNavigatedToAutomation() {
        _appTourNavigation.value = true
    }

    /**
     * collect suspends until the token flow completes, so the redirect, the analytics event and
     * the remote-config flag only run after it ends. Logged-out users skip straight to the
     * redirect. Each Success with data starts a separate loginTuya coroutine.
     */
    private fun getUserTuyaToken() {
        viewModelScope.launch {

            if (isUserLoggedIn()) {
                userUseCases.getUserDeviceToken().buffer().collect { result ->
                    when (result) {
                        is Resource.Loading -> {
                        }
                        is Resource.Error -> {
                            Timber.d("error -> ${result.errorMessage}")
                        }
                        is Resource.Success -> {
                            result.data?.let { deviceToken ->
                                loginTuya(
                                    deviceToken.tuyaToken.username,
                                    deviceToken.tuyaToken.password
                                )
                            }
                        }
                    }
                }
            }

            redirectUnLoggedInUser()

            // The first property is 1 when logged in and 0 otherwise; the second is the number of
            // seconds since activityStartTime.
            analyticsHelper.trackEventAnalytics(
                "active_user_login",
                EventProperties(
                    if (isUserLoggedIn()) 1 else 0,
                    analyticsDurationInSeconds(activityStartTime),
                    "OK"
                )
            )

            // Login state is read again here after the token fetch rather than reused from the
            // earlier check.
            if (isUserLoggedIn()) {
                _shouldCheckRemoteConfig.postValue(true)
                FirebaseInAppMessaging.getInstance().triggerEvent("main_activity_is_ready")
            }

        }
    }

    /**
     * Launches its own coroutine, so the caller does not wait for the login. On success, a
     * listener is registered for every device in the current home by serial; a null home or device
     * list registers nothing, and errors are ignored.
     */
    internal fun loginTuya(username: String, password: String) {
        viewModelScope.launch {

            tuyaUserUseCase.login(username, password).collect { result ->
                when (result) {
                    is TuyaSDKResponse.Success -> {
                        tuyaHomeUseCase.getHome()?.deviceList?.forEach { device ->
                            tuyaDeviceUseCase.registerDeviceListener(device.deviceSerial)
                        }
                    }
                    is TuyaSDKResponse.Error -> {

                    }
                }
            }

        }
    }

    /**
     * Posts true when not logged in and false otherwise, so calling it again after a login clears
     * a pending redirect.
     */
    fun redirectUnLoggedInUser() {
        _navigateToOnBoard.postValue(!userUseCases.isUserLoggedIn())
    }

    /**
     * Takes the first usable identifier in this order: public id, msisdn, currentNdMain, sharedId,
     * then "guest". Example: a null public id, a blank msisdn and a currentNdMain of "x" give "x".
     */
    private fun initFirebaseUserId() {
        val userId = when {
            !user.userPublicId.isNullOrBlank() -> user.userPublicId!!
            user.msisdn.isNotBlank() -> user.msisdn
            !user.currentNdMain.isNullOrBlank() -> user.currentNdMain!!
            user.sharedId != null -> user.sharedId.toString()
            else -> "guest"
        }

        Firebase.crashlytics.setUserId(userId)
        Firebase.analytics.setUserId(userId)
    }

    /**
     * Logs the total time from construction to clearing before handing off to the base class.
     */
    override fun onCleared() {
        analyticsHelper.trackEventAnalytics(
            "application_time_consumption",
            EventProperties(
                1,
                analyticsDurationInSeconds(activityStartTime)
            )
        )
        super.onCleared()
    }

    /**
     * The token is sent together with user.msisdn; only failures are logged, and loading and
     * success are ignored.
     */
    fun sendFCMToken(token: String) {
        viewModelScope.launch {

            userUseCases.sendFcmToken(user.msisdn, token).collect { result ->
                when (result) {
                    is Resource.Loading -> {

                    }

                    is Resource.Success -> {

                    }

                    is Resource.Error -> {
                        Timber.e("error send fcm")
                    }
                }
            }

        }
    }

    fun navigateToProfile() {
        _navigateToProfile.postValue(true)
    }

    fun onNavigatedToProfile() {
        _navigateToProfile.postValue(false)
    }

    fun navigateToNotification() {
        _navigateToNotification.postValue(true)
    }

    fun onNavigatedToNotification() {
        // Saves the current time as last seen, so later checkAllUnReadMessage calls pass the newer
        // timestamp. The save runs in its own coroutine and may finish after the flag reset.
        setLastSeenNotification()
        _navigateToNotification.postValue(false)
    }

    fun navigateToBuyDevice(id: Int? = null) {
        _navigateToBuyDevice.postValue(id ?: 0)
    }

    fun onNavigatedToBuyDevice() {
        _navigateToBuyDevice.postValue(-1)
    }

    fun navigateToEazyCam() {
        _navigateToEazyCam.postValue(true)
    }

    fun onNavigatedToEazyCam() {
        _navigateToEazyCam.postValue(false)
    }

    fun navigateToAddDevice() {
        _navigateToAddDevice.postValue(true)
    }

    /**
     * Counterpart of navigateToAddDevice; the observer calls it after navigating.
     */
    fun oNavigatedToAddDevice() {
        _navigateToAddDevice.postValue(false)
    }

    /**
     * postValue delivers only the latest value when several calls come close together.
     */
    fun onChangeDashboardDeviceFilter(filter: DeviceFilterData) {
        _selectedDeviceFilter.postValue(filter)
    }

    /**
     * Loading and errors are ignored, so a failed login leaves isICodeAlreadyLogin unchanged. On
     * success the result reaches iCodeConnectAvailability at once only while the activity is
     * resumed; otherwise the next onResume posts it.
     */
    fun loginICodeAccount() {
        viewModelScope.launch {
            Timber.d("ICODE == loginICodeAccount")
            iCodeLoginUseCase.login().collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        // no-op
                    }
                    is Resource.Success -> {
                        isICodeAlreadyLogin = true

                        // update value when activity is resumed only
                        if (isActivityResumed) {
                            _iCodeConnectAvailability.postValue(isICodeAlreadyLogin)
                        }
                    }
                    is Resource.Error -> {
                        // no-op
                    }
                }
            }
        }
    }

    private fun checkWowMomentUserFeedbackRating() {
        // Cleared synchronously before the IO check starts, so a result from an earlier check does
        // not stay showing while the new one runs; .value means this must run on the main thread.
        _shouldShowUserFeedbackDialog.value = false

        viewModelScope.launch(Dispatchers.IO) {
            userUseCases.checkWowMomentUserFeedbackRating().collect {
                _shouldShowUserFeedbackDialog.postValue(it)
            }
        }
    }

    private fun checkWowMomentNPS() {
        _shouldShowNPSDialog.value = false

        viewModelScope.launch(Dispatchers.IO) {
            userUseCases.checkWowMomentUserNPS().collect {
                _shouldShowNPSDialog.postValue(it)
            }
        }
    }

    fun sendFeedback(rating: Int, comment: String?) {
        // _loading is true while the request runs and false on either outcome. On success the
        // rating is posted for the success message and isSendRatingShown is persisted with
        // user.save(). sendNPSRating shares _loading and _error with this method.
        viewModelScope.launch(Dispatchers.IO) {
            userUseCases.sendFeedback(rating, comment).collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        _loading.postValue(true)
                    }

                    is Resource.Success -> {
                        _loading.postValue(false)
                        _showSuccessSendFeedback.postValue(rating)
                        user.isSendRatingShown = true
                        user.save()
                    }

                    is Resource.Error -> {
                        _loading.postValue(false)
                        _error.postValue(result.errorMessage ?: "")
                    }
                }
            }
        }
    }

    fun sendNPSRating(rating: Int, comment: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            userUseCases.sendNPSRating(rating, comment).collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        _loading.postValue(true)
                    }

                    is Resource.Success -> {
                        _loading.postValue(false)
                        _showSuccessSendNPS.postValue(true)
                        user.isSendNPSRatingShown = true
                        user.save()
                    }

                    is Resource.Error -> {
                        _loading.postValue(false)
                        _error.postValue(result.errorMessage ?: "")
                    }
                }
            }
        }
    }

    /**
     * Clears both success signals together, whichever one was shown; uses .value, so it must be
     * called on the main thread.
     */
    fun onDismissSuccessSendFeedback() {
        _showSuccessSendFeedback.value = 0
        _showSuccessSendNPS.value = false
    }

    /**
     * The resumed flag is set first, so an iCode login that succeeds after this point posts
     * directly. Both prompt checks run again on every resume. Once onConnectICode has been called,
     * availability is no longer posted here.
     */
    fun onResume() {
        isActivityResumed = true

        checkWowMomentUserFeedbackRating()
        checkWowMomentNPS()
        if (isICodeConnected) return
        _iCodeConnectAvailability.postValue(isICodeAlreadyLogin)
    }

    /**
     * Marks the activity as not resumed and hides both prompts synchronously.
     */
    fun onPause() {
        isActivityResumed = false
        _shouldShowUserFeedbackDialog.value = false
        _shouldShowNPSDialog.value = false
    }

    fun onConnectICode() {
        isICodeConnected = true
    }

    /**
     * User and iCode data are cleared synchronously, and Google sign-out happens only when an
     * account is passed. In the coroutine, the Tuya logout flow is collected to completion first;
     * then devices are deleted, user activities cleared and the Tuya home uninitialized, in that
     * order.
     */
    fun autoLogout(account: GoogleSignInAccount?) {
        user.clear()
        iCodeData.clear()

        // clear google account sign in
        account?.let {
            googleClient.signOut()
        }

        viewModelScope.launch {
            tuyaUserUseCase.logout().collect { }

            deviceUseCase.deleteAllDevices()
            userUseCases.clearUserActivities()
            tuyaHomeUseCase.unInitialized()
        }
    }

    /**
     * The last-seen time is read once and one current time is shared by both checks. Each check
     * collects its flow to completion, so the device check waits until the message flow ends.
     */
    fun checkAllUnReadMessage() {
        viewModelScope.launch {
            val lastSeenNotification = user.getLastSeenNotification()
            val currentTimeStamp = System.currentTimeMillis()
            // check unread message
            checkUnReadMessage(lastSeenNotification, currentTimeStamp)
            // check unread device message
            checkUnReadDeviceMessage(lastSeenNotification, currentTimeStamp)
        }
    }

    private suspend fun checkUnReadMessage(lastSeenTimeStamp: Long?, currentTimeStamp: Long?) {
        // Setting .value directly works because viewModelScope runs on the main dispatcher.
        userUseCases.isHasUnReadMessage(lastSeenTimeStamp, currentTimeStamp).collect { unRead ->
            _messageBadgeState.value = unRead
        }
    }

    private suspend fun checkUnReadDeviceMessage(lastSeenTimeStamp: Long?, currentTimeStamp: Long?) {
        userUseCases.isHasUnReadDeviceMessage(lastSeenTimeStamp, currentTimeStamp).collect { unRead ->
            _deviceMessageBadgeState.value = unRead
        }
    }

    private fun setLastSeenNotification() {
        viewModelScope.launch {
            user.saveLastSeenNotification(System.currentTimeMillis())
        }
    }

}
