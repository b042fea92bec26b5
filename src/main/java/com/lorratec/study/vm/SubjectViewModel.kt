/*
 * Loads the subject list on demand: each request call sets a new RequestData, which switchMap
 * turns into a fresh repository LiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.Subject
import com.torlavia.base.vo.Resource1
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SubjectViewModel @Inject constructor(private val commonRepository: CommonRepository) : ViewModel() {

    private val _requestData = MutableLiveData<RequestData>()

    /**
     * Each new trigger drops the previous source, so only the latest load reaches observers;
     * nothing loads until responseData is observed.
     */
    val responseData: LiveData<Resource1<List<Subject>>> = _requestData.switchMap {
        commonRepository.loadSubjectList()
    }

    fun request() {
        _requestData.value = RequestData()
    }


    class RequestData
}
