/*
 * Fetches the friend list from the user repository and exposes it as LiveData. getFriends launches
 * a coroutine in viewModelScope and forwards every Resource the flow emits, so observers may see
 * several states from one call.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.FriendItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class ContactsViewModel  @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _friendsLiveData = MutableLiveData<Resource<List<FriendItem>>>()
    val friendLiveData: LiveData<Resource<List<FriendItem>>> = _friendsLiveData

    fun getFriends() {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main thread.
            userRepository.getFriendsByUid().collect {
                _friendsLiveData.value = it
            }
        }
    }

}
