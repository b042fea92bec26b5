package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.SortParent
import com.torlavia.base.vo.Resource1
import javax.inject.Inject

class SortViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _requestData = MutableLiveData<RequestData>()

    // Each new request reloads the sort list
    private val responseData = Transformations.switchMap(_requestData){
        commonRepository.loadSortList()
    }

    /**
     * Loading starts only once this has an active observer.
     */
    fun getResponseData(): LiveData<Resource1<List<SortParent>>> {
        return responseData
    }

    /**
     * A fresh RequestData is set on each call; switchMap drops the previous source and observes
     * the new one.
     */
    fun request() {
        _requestData.value = RequestData()
    }

    class RequestData()

}
