/*
 * Loads the app configuration: getAppConfig collects the common repository's flow in
 * viewModelScope and copies every emitted Resource into appConfigLiveData, so observers see each
 * state the flow reports.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.AppConfigEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class WebViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _appConfigLiveData = MutableLiveData<Resource<AppConfigEntity>>()
    val appConfigLiveData: LiveData<Resource<AppConfigEntity>> = _appConfigLiveData

    /**
     * Each call starts a new collection, so repeated calls can interleave their writes to the same
     * LiveData.
     */
    fun getAppConfig() {
        viewModelScope.launch {
            commonRepository.getAppConfig().collect {
                _appConfigLiveData.value = it
            }
        }
    }
}
