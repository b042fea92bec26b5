/*
 * Loads the new-friend list and changes the status of one request, each through the user
 * repository. The two operations write separate LiveData, so a screen can observe the list and the
 * outcome of a status change independently. Updating does not reload the list, so getNewFriends
 * must be called again to see the change.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.NewFriend
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class NewFriendsViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _newFriendsLiveData =
        MutableLiveData<Resource<List<NewFriend.NewFriendItem>>>()
    val newFriendLiveData: LiveData<Resource<List<NewFriend.NewFriendItem>>> get() = _newFriendsLiveData

    private val _updateResult = MutableLiveData<Resource<Body<*>>>()
    val updateResult: LiveData<Resource<Body<*>>> get() = _updateResult

    fun getNewFriends() {
        viewModelScope.launch {
            userRepository.getNewFriends().collect {
                _newFriendsLiveData.value = it
            }
        }
    }

    fun updateFriendStatus(requestId: Int, status: Int) {
        viewModelScope.launch {
            // requestId and status are passed through unchanged, and every Resource the flow
            // emits, including intermediate ones, replaces updateResult's value.
            userRepository.updateFriendStatus(requestId, status).collect {
                _updateResult.value = it
            }
        }
    }

}
