/*
 * Backs a group detail screen: each action launches a coroutine in viewModelScope that collects a
 * repository Flow and writes every emitted Resource into a private MutableLiveData, exposed
 * read-only. Group detail, renaming, leaving and disbanding go through CommonRepository, and
 * member lists through UserRepository. Calls are independent, and repeating one starts another
 * collection that writes to the same LiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.FriendItem
import com.lorratec.study.vo.GroupItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class GroupDetailViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _membersLiveData = MutableLiveData<Resource<List<FriendItem>>>()
    val membersLiveData: LiveData<Resource<List<FriendItem>>> = _membersLiveData

    private val _members = MutableLiveData<List<FriendItem>>()
    /**
     * Kept apart from membersLiveData; nothing in this class fills it from the fetch, so the
     * getter yields an empty list until a caller assigns one.
     */
    var members: List<FriendItem>
        get() {
            return _members.value ?: emptyList()
        }
        set(value) {
            // Assigning value directly must happen on the main thread, per LiveData rules.
            _members.value = value
        }

    private val _groupDetailLiveData = MutableLiveData<Resource<GroupItem>>()
    val groupDetailLiveData: LiveData<Resource<GroupItem>> = _groupDetailLiveData

    private val _editGroupNameLiveData = MutableLiveData<Resource<Body<*>>>()
    val editGroupNameLiveData: LiveData<Resource<Body<*>>> = _editGroupNameLiveData

    private val _exitResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val exitResultLiveData: LiveData<Resource<Body<*>>> = _exitResultLiveData

    fun getGroupDetail(groupId: String) {
        viewModelScope.launch {
            // Collection runs on viewModelScope's main dispatcher, which allows the direct value
            // assignment, and it is cancelled when the ViewModel is cleared.
            commonRepository.getGroupDetailByGroupId(groupId).collect {
                _groupDetailLiveData.value = it
            }
        }
    }

    fun getGroupMembers(groupId: String) {
        viewModelScope.launch {
            userRepository.getGroupMembersByGroupId(groupId).collect {
                _membersLiveData.value = it
            }
        }
    }

    fun editGroupName(groupId: String, groupName: String) {
        viewModelScope.launch {
            commonRepository.editGroupName(groupId, groupName).collect {
                _editGroupNameLiveData.value = it
            }
        }
    }

    fun exitGroup(groupId: String) {
        viewModelScope.launch {
            commonRepository.exitGroup(groupId).collect {
                _exitResultLiveData.value = it
            }
        }
    }

    // Disbanding reports through the same result stream as leaving the group
    fun disbandGroup(groupId: String) {
        viewModelScope.launch {
            commonRepository.disbandGroup(groupId).collect {
                // Observers of exitResultLiveData cannot tell from the value whether it came from
                // exitGroup or disbandGroup.
                _exitResultLiveData.value = it
            }
        }
    }
}
