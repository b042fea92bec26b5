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
     * Earlier searches are not cancelled, so whichever flow emits last sets the value, whatever
     * the keyword order.
     */
    fun search(keyword: String) {
        viewModelScope.launch {
            commonRepository.searchClassOrLecturer(keyword).collect {
                _resultLiveData.value = it
            }
        }
    }
}
