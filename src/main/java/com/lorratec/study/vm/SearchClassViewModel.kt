/*
 * Runs a class or lecturer search for a keyword and publishes the repository's results through
 * LiveData. The stored job is replaced on every call, so only the newest search keeps collecting.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.SearchResponse
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SearchClassViewModel @Inject constructor(private val commonRepository: CommonRepository) : ViewModel() {

    private val _resultLiveData = MutableLiveData<Resource<SearchResponse>>()
    private val resultLiveData: LiveData<Resource<SearchResponse>> = _resultLiveData

    fun getResultLiveData(): LiveData<Resource<SearchResponse>> {
        return resultLiveData
    }

    /**
     * Holds the most recent search coroutine. It is null until the first search and afterwards may
     * point at a finished job, in which case cancel does nothing.
     */
    private var searchJob: Job? = null

    /**
     * A new search cancels the earlier one, so the value always belongs to the latest keyword.
     */
    fun search(keyword: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            commonRepository.searchClassOrLecturer(keyword).collect {
                _resultLiveData.value = it
            }
        }
    }
}
