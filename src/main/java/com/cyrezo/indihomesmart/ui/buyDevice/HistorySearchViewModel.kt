/*
 * Runs SearchUseCase history operations on the IO dispatcher in viewModelScope. getAllLastSearch
 * turns the history stream into HistorySearchUiState events. The insert and delete methods emit no
 * UI state themselves.
 */
package com.cyrezo.indihomesmart.ui.buyDevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.domain.model.Search
import com.cyrezo.indihomesmart.common.domain.usecase.search.SearchUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistorySearchViewModel(private val useCase: SearchUseCase) : ViewModel() {

    /**
     * With no replay, an event is lost if nothing is collecting it, so the screen must subscribe
     * before calling getAllLastSearch.
     */
    private val _historySearchUiState = MutableSharedFlow<HistorySearchUiState>()
    var historySearchUiState: MutableSharedFlow<HistorySearchUiState> = _historySearchUiState

    fun insertLastSearch(query: Search) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.insertLastSearch(query)
        }
    }
    /**
     * Each call starts a new collection that lasts until viewModelScope is cancelled.
     */
    fun getAllLastSearch(){
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getAllLastSearch().collect{ resource ->
            withContext(Dispatchers.Main){
                when(resource){
                    is Resource.Loading -> _historySearchUiState.emit(HistorySearchUiState.ShowLoading)
                    is Resource.Success -> resource.data?.let { HistorySearchUiState.ShowHistorySearch(it) }
                        ?.let { _historySearchUiState.emit(it) }
                    is Resource.Error -> resource.errorMessage?.let { HistorySearchUiState.ShowError(it) }
                        ?.let { _historySearchUiState.emit(it) }
                }
            }
            }
        }
    }
    fun deleteAllSearch(){
        viewModelScope.launch(Dispatchers.IO) {
            useCase.deleteAllSearch()
        }
    }

    fun deleteSearchById(id: Int){
        viewModelScope.launch(Dispatchers.IO) {
            useCase.deleteSearchById(id)
        }
    }

    fun deleteLastItem(){
        viewModelScope.launch(Dispatchers.IO) {
            useCase.deleteLastItem()
        }
    }
}
