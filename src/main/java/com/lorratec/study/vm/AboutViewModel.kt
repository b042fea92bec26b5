/*
 * Loads the app configuration through CommonRepository and republishes each Resource it emits as
 * observable LiveData. Separately, it holds one AppConfigEntity handed in by the caller. Nothing
 * loads until getAppConfig is called, and config stays null until setConfig runs.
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
class AboutViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _configLiveData = MutableLiveData<Resource<AppConfigEntity>>()

    val configLiveData: LiveData<Resource<AppConfigEntity>>
        get() = _configLiveData

    private val _config = MutableLiveData<AppConfigEntity>()
    val config: AppConfigEntity?
        get() = _config.value

    fun setConfig(config: AppConfigEntity) {
        _config.value = config
    }

    fun getAppConfig() {
        viewModelScope.launch {
            // Each emitted Resource replaces the previous value. The collector runs in
            // viewModelScope, so it is cancelled when the ViewModel is cleared.
            commonRepository.getAppConfig().collect {
                _configLiveData.value = it
            }
        }
    }
}
