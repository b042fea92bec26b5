/*
 * Holds the pay-password inputs and current step for a multi-step screen, then sends them to
 * CommonRepository. The screen stores old and new passwords through the setters and checks a
 * confirmation with isEquals. It then calls submit, which posts every Resource the repository flow
 * emits to resultLiveData.
 */
package com.lorratec.study.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class EditPayPwdViewModel @Inject constructor(private val commonRepository: CommonRepository) :
    ViewModel() {
    /**
     * The step is only stored here. Moving from one step to the next is up to whoever calls
     * setStep.
     */
    enum class Step {
        INPUT_OLD_PWD, INPUT_NEW_PWD, INPUT_CONFIRM_PWD
    }

    private val _oldPwdLiveData = MutableLiveData<String>()
    private val _newPwdLiveData = MutableLiveData<String>()
    private val _confirmPwdLiveData = MutableLiveData<String>()
    private val _stepLiveData = MutableLiveData<Step>()
    val stepLiveData: LiveData<Step> = _stepLiveData


    private val _resultLiveData = MutableLiveData<Resource<Body<*>>>()
    val resultLiveData: LiveData<Resource<Body<*>>> = _resultLiveData

    fun setOldPwd(pwd: String) {
        _oldPwdLiveData.value = pwd
    }

    fun setNewPwd(pwd: String) {
        _newPwdLiveData.value = pwd
    }


    fun setStep(step: Step) {
        _stepLiveData.value = step
    }

    fun getStep(): Step? = _stepLiveData.value

    /**
     * Compares against the stored new password. If none has been set yet, a non-null confirmation
     * never matches.
     */
    fun isEquals(confirmPwd: String): Boolean =
        TextUtils.equals(_newPwdLiveData.value, confirmPwd)

    /**
     * With hasPayPwd true, both old and new passwords must be set, and editPayPwd is used.
     * Otherwise setPayPwd takes the new one alone. A missing value ends the call with nothing
     * posted.
     */
    fun submit(hasPayPwd: Boolean) {
        val newPwd = _newPwdLiveData.value ?: return
        if (hasPayPwd) {
            val oldPwd = _oldPwdLiveData.value ?: return
            viewModelScope.launch {
                commonRepository.editPayPwd(oldPwd, newPwd).collect {
                    _resultLiveData.value = it
                }
            }
        } else {
            viewModelScope.launch {
                commonRepository.setPayPwd(newPwd).collect {
                    _resultLiveData.value = it
                }
            }

        }
    }
}
