/*
 * Holds a list of groups for observers: getGroups starts a coroutine that collects the
 * repository's flow of Resource-wrapped lists and publishes each emission through a read-only
 * LiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.GroupItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class GroupListViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    private val _groupsLiveData = MutableLiveData<Resource<List<GroupItem>>>()
    val groupsLiveData: LiveData<Resource<List<GroupItem>>> = _groupsLiveData

    fun getGroups() {
        viewModelScope.launch {
            userRepository.getGroupsByUid().collect {
                // viewModelScope runs on the main dispatcher, so setting value directly is
                // allowed; each emission replaces the previous one.
                _groupsLiveData.value = it
            }
        }
    }
}
