/*
 * Reloads the sort list whenever request is called, by feeding a new marker object into a
 * switchMap.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.SortParent
import com.torlavia.base.vo.Resource1
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SortViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _requestData = MutableLiveData<RequestData>()

    // Each new request reloads the sort list
    private val responseData = _requestData.switchMap {
        commonRepository.loadSortList()
    }

    fun getResponseData(): LiveData<Resource1<List<SortParent>>> {
        return responseData
    }

    fun request() {
        _requestData.value = RequestData()
    }

    /**
     * This class has no fields; its instances only serve as triggers, and each request sets a new
     * one.
     */
    class RequestData()

}
