/*
 * Loads one notification's detail from the repository and exposes each emitted Resource through
 * read-only LiveData. getDetail collects the repository flow in viewModelScope and writes every
 * emission into the private mutable holder.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.NotificationDetail
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationDetailViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _detailLiveData = MutableLiveData<Resource<NotificationDetail>>()
    val detailLiveData: LiveData<Resource<NotificationDetail>> get() = _detailLiveData

    /**
     * Each call starts a separate collection that is not tied to earlier calls, so repeated calls
     * can all write to the same LiveData.
     */
    fun getDetail(id: Int){
        viewModelScope.launch{
            commonRepository.loadNotificationDetail(id)
                .collect {
                    _detailLiveData.value = it
                }
        }
    }
}
