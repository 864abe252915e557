package com.cyrezo.indihomesmart.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData
import com.cyrezo.indihomesmart.common.data.source.remote.response.CommonResponse
import com.cyrezo.indihomesmart.common.domain.model.MessageDataModel
import com.cyrezo.indihomesmart.common.domain.model.NotificationPageItemType
import com.cyrezo.indihomesmart.common.domain.usecase.message.MessageUseCase
import com.cyrezo.indihomesmart.common.domain.usecase.user.UserUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Unread flags of the two notification tabs.
 */
data class MessageBadgeState(
    val hasUnreadDeviceMessage: Boolean = false,
    val hasUnreadMessage: Boolean = false,
)

/**
 * Backs the notification screen: the paged device alarms and messages with their date filters,
 * and the read and delete actions on them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationViewModel(
    private val messageUseCase: MessageUseCase,
    private val userUseCase: UserUseCase,
    val userData: UserData,
) : ViewModel() {

    /**
     * Pager page shown: 0 is the device page, 1 the message page.
     */
    var selectedPage = 0

    /**
     * Date filters as yyyy-MM-dd, null for no bound. They are read each time a list loads again.
     */
    var messageStartDate: String? = null
    var messageEndDate: String? = null
    var deviceMessageStartDate: String? = null
    var deviceMessageEndDate: String? = null

    private val messageReload = MutableStateFlow(0)
    private val deviceMessageReload = MutableStateFlow(0)

    /**
     * Every collection starts a new pager with the current filter, and so does every reload.
     */
    val messages: Flow<PagingData<MessageDataModel>> = messageReload.flatMapLatest {
        messageUseCase.getMessages(messageStartDate, messageEndDate)
    }

    val deviceMessages: Flow<PagingData<MessageDataModel>> = deviceMessageReload.flatMapLatest {
        messageUseCase.getDeviceMessage(deviceMessageStartDate, deviceMessageEndDate)
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _unauthorized = MutableStateFlow(false)
    val unauthorized: StateFlow<Boolean> = _unauthorized

    /**
     * True after a read or delete request failed; reload clears it.
     */
    private val _errorRetry = MutableStateFlow(false)
    val errorRetry: StateFlow<Boolean> = _errorRetry

    private val _messageBadgeState = MutableStateFlow(MessageBadgeState())
    val messageBadgeState: StateFlow<MessageBadgeState> = _messageBadgeState

    init {
        checkUnReadDeviceMessage()
        checkUnReadMessage()
    }

    fun readMessage(type: NotificationPageItemType, message: MessageDataModel) {
        updateMessages(type, listOf(message.id), reloadList = false)
    }

    /**
     * The list holds every loaded item; only the checked ones are marked read.
     */
    fun readAllMessage(type: NotificationPageItemType, messages: List<MessageDataModel>) {
        val ids = messages.filter { it.checked }.map { it.id }
        if (ids.isNotEmpty()) updateMessages(type, ids, reloadList = true)
    }

    /**
     * The list holds every loaded item; only the checked ones are deleted.
     */
    fun deleteMessage(type: NotificationPageItemType, messages: List<MessageDataModel>) {
        val ids = messages.filter { it.checked }.map { it.id }
        if (ids.isEmpty()) return
        viewModelScope.launch {
            userUseCase.deleteMessages(type, ids).collect { handleResult(type, it, reloadList = true) }
        }
    }

    fun checkUnReadMessage() {
        viewModelScope.launch {
            userUseCase.isHasUnReadMessage().collect { unread ->
                _messageBadgeState.update { it.copy(hasUnreadMessage = unread) }
            }
        }
    }

    fun checkUnReadDeviceMessage() {
        viewModelScope.launch {
            userUseCase.isHasUnReadDeviceMessage().collect { unread ->
                _messageBadgeState.update { it.copy(hasUnreadDeviceMessage = unread) }
            }
        }
    }

    /**
     * Clears the error and loads both lists and both unread flags again.
     */
    fun reload() {
        _errorRetry.value = false
        messageReload.value++
        deviceMessageReload.value++
        checkUnReadDeviceMessage()
        checkUnReadMessage()
    }

    private fun updateMessages(type: NotificationPageItemType, ids: List<String>, reloadList: Boolean) {
        viewModelScope.launch {
            userUseCase.updateMessages(type, ids, true).collect { handleResult(type, it, reloadList) }
        }
    }

    private fun handleResult(type: NotificationPageItemType, result: Resource<CommonResponse>, reloadList: Boolean) {
        when (result) {
            is Resource.Loading -> _isLoading.value = true
            is Resource.Success -> {
                _isLoading.value = false
                if (reloadList) {
                    when (type) {
                        NotificationPageItemType.DEVICE -> deviceMessageReload.value++
                        NotificationPageItemType.MESSAGE -> messageReload.value++
                    }
                }
                if (type == NotificationPageItemType.DEVICE) checkUnReadDeviceMessage() else checkUnReadMessage()
            }
            is Resource.Error -> {
                _isLoading.value = false
                if (result.errorCode == 401) _unauthorized.value = true else _errorRetry.value = true
            }
        }
    }
}
