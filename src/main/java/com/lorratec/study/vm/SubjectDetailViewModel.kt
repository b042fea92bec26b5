/*
 * Loads one subject's detail for the UI: getData collects the repository flow for the given id and
 * republishes each emitted Resource through the read-only resultLiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.SubjectDetail
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SubjectDetailViewModel @Inject constructor(private val commonRepository: CommonRepository) : ViewModel() {
    private val _resultLiveData = MutableLiveData<Resource<SubjectDetail>>()
    val resultLiveData: LiveData<Resource<SubjectDetail>> = _resultLiveData

    fun getData(subjectId: String) {
        viewModelScope.launch {
            commonRepository.getSubjectDetail(subjectId).collect {
                // Runs on viewModelScope's main dispatcher, so assigning value directly is
                // allowed; every emission, loading or final, replaces the previous one.
                _resultLiveData.value = it
            }
        }
    }
}
