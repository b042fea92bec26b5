/*
 * Loads two kinds of notification lists from the repository into separate LiveData streams, chosen
 * by a numeric type, and can ask the repository to clear the badge count. Every request runs in
 * viewModelScope, so collection stops when the ViewModel is cleared.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.MyNotification
import com.lorratec.study.vo.Notification
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
        private val commonRepository: CommonRepository
) : ViewModel() {

    private val _resultLiveData = MutableLiveData<Resource<List<Notification>>>()
    val resultLiveData: LiveData<Resource<List<Notification>>> get() = _resultLiveData

    private val _myNotificationLiveData = MutableLiveData<Resource<List<MyNotification>>>()
    val myNotificationLiveData: LiveData<Resource<List<MyNotification>>> get() = _myNotificationLiveData

    /**
     * Type 1 fills myNotificationLiveData and type 2 fills resultLiveData. Any other value
     * launches a coroutine that does nothing.
     */
    fun request(type: Int) {
        viewModelScope.launch {
            when (type) {
                1 -> commonRepository.loadMyNotifications().collect {_myNotificationLiveData.value=it }
                2 -> commonRepository.loadNotifications().collect {_resultLiveData.value=it }
                else -> Unit
            }
        }
    }

    /**
     * Fire-and-forget: no result is published to observers.
     */
    fun clearBadgeNum() {
        viewModelScope.launch{
            commonRepository.clearBadgeNum()
        }
    }
}
