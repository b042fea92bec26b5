/*
 * Loads withdrawable money and withdrawal records from UserRepository into two independent
 * LiveData streams. Each loader collects its repository flow in viewModelScope and posts every
 * Resource it emits, so observers see each state the flow sends.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.WithdrawMoneyEntity
import com.lorratec.study.vo.WithdrawRecordItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class FinanceCenterViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    private val _moneyLiveData = MutableLiveData<Resource<WithdrawMoneyEntity>>()
    val moneyLiveData: LiveData<Resource<WithdrawMoneyEntity>> = _moneyLiveData

    private val _recordsLiveData = MutableLiveData<Resource<List<WithdrawRecordItem>>>()
    val recordsLiveData: LiveData<Resource<List<WithdrawRecordItem>>> = _recordsLiveData


    /**
     * Can be called again to refresh. The new emissions overwrite moneyLiveData, and collection
     * stops when the ViewModel is cleared.
     */
    fun getWithdrawMoney() {
        viewModelScope.launch {
            userRepository.getWithdrawMoney().collect {
                _moneyLiveData.value = it
            }

        }
    }

    fun getWithdrawRecords() {
        viewModelScope.launch {
            userRepository.getWithdrawRecords().collect {
                _recordsLiveData.value = it
            }

        }
    }
}
