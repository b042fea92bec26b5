/*
 * Fetches the detail of one subject sort and hands it to the UI: getData collects the repository
 * flow for sortId and mirrors each Resource into resultLiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.SubjectSortDetail
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SubjectSortDetailViewModel @Inject constructor(private val commonRepository: CommonRepository) : ViewModel() {
    private val _resultLiveData = MutableLiveData<Resource<SubjectSortDetail>>()
    val resultLiveData: LiveData<Resource<SubjectSortDetail>> = _resultLiveData

    fun getData(sortId: String) {
        // The coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared;
        // repeated getData calls each launch their own collection.
        viewModelScope.launch {
            commonRepository.getSubjectSortDetail(sortId).collect {
                _resultLiveData.value = it
            }
        }
    }
}
