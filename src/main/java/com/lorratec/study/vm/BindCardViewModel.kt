/*
 * Submits a bank card number for binding. bindCard rejects empty input with a toast; otherwise it
 * collects the repository flow in viewModelScope and posts each Resource to resultLiveData for
 * observers.
 */
package com.lorratec.study.vm

import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.torlavia.base.vo.Resource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class BindCardViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _resultLiveData = MutableLiveData<Resource<Body<*>>>()
    val resultLiveData: LiveData<Resource<Body<*>>> = _resultLiveData

    fun bindCard(bankCard: String) {
        // Only the empty string is caught here, so input made of spaces still reaches the
        // repository; returning early leaves resultLiveData unchanged.
        if (bankCard.isEmpty()) {
            Toast.makeText(HMApplication.context, "请输入银行卡号", Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch {
            commonRepository.bindBankCard(bankCard).collect {
                _resultLiveData.value = it
            }
        }
    }

}
