/*
 * Backs the splash screen. It loads the app config from CommonRepository into appConfigLiveData,
 * keeps a flag for whether the main activity should be shown, and offers a suspend lookup of the
 * stored user. The flag lives in the ViewModel, so it survives configuration changes. It is read
 * synchronously rather than observed.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.db.entity.User
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.AppConfigEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    private val _appConfigLiveData = MutableLiveData<Resource<AppConfigEntity>>()
    val appConfigLiveData: LiveData<Resource<AppConfigEntity>> = _appConfigLiveData

    private val _isShowMainActivityLiveData = MutableLiveData<Boolean>()
    fun setShowMainActivity(isShow:Boolean){
        _isShowMainActivityLiveData.value = isShow
    }
    /**
     * This returns null until setShowMainActivity has been called.
     */
    fun isShowMainActivity():Boolean?{
        return _isShowMainActivityLiveData.value
    }
    fun getAppConfig() {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it is cancelled when the splash ViewModel is
            // cleared.
            commonRepository.getAppConfig().collect {
                _appConfigLiveData.value = it
            }
        }
    }

    /**
     * This must be called from a coroutine. It returns whatever getUser2 yields, null included.
     */
    suspend fun getUser(): User? {
        return userRepository.getUser2()
    }


}
