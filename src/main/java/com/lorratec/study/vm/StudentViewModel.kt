/*
 * Loads team info from UserRepository and exposes each emitted Resource through the read-only
 * teamInfoLiveData, which observers watch for loading, success or error states.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.TeamInfoResponse
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class StudentViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _teamInfoLiveData = MutableLiveData<Resource<TeamInfoResponse>>()
    val teamInfoLiveData = _teamInfoLiveData as LiveData<Resource<TeamInfoResponse>>

    // 查询团队信息
    fun getTeamInfo() {
        // Each call starts a new collection, so repeated calls run side by side and the latest
        // emission from any of them wins.
        viewModelScope.launch {
            userRepository.getTeamInfo()
                .collect {
                    _teamInfoLiveData.value = it
                }
        }
    }
}
