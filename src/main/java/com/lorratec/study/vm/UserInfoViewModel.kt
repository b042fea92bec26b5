/*
 * Fetches user info and timeline from UserRepository and publishes each as read-only LiveData.
 * Each fetch launches a coroutine in viewModelScope that collects a repository flow into its own
 * private holder; the two fetches share no state and may run in any order.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.TimeLineItem
import com.lorratec.study.vo.UserInfoForPerson
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class UserInfoViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _userInfoLiveData = MutableLiveData<Resource<UserInfoForPerson>>()
    val userInfoLiveData: LiveData<Resource<UserInfoForPerson>> = _userInfoLiveData

    fun getUserInfo() {
        // Each call starts another collector, so if calls overlap, emissions from both reach the
        // same LiveData.
        viewModelScope.launch {
            userRepository.getUserInfoForPerson().collect {
                _userInfoLiveData.value = it
            }
        }
    }

    private val _timelineLiveData = MutableLiveData<Resource<List<TimeLineItem>>>()
    val timelineLiveData: LiveData<Resource<List<TimeLineItem>>> = _timelineLiveData

    fun getTimeline() {
        viewModelScope.launch {
            userRepository.getTimeLinesByUserId().collect {
                _timelineLiveData.value = it
            }
        }
    }
}
