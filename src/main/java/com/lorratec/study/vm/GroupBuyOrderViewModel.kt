/*
 * Loads the user's group-buy orders from UserRepository into a LiveData for observers, and offers
 * a short toast helper backed by the application context.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.repository.WxRepository
import com.lorratec.study.vo.GroupBuyOrderItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class GroupBuyOrderViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val wxRepository: WxRepository,
    ) : ViewModel() {
    private val _ordersLiveData = MutableLiveData<Resource<List<GroupBuyOrderItem>>>()
    val ordersLiveData: LiveData<Resource<List<GroupBuyOrderItem>>> = _ordersLiveData
    /**
     * Each call starts a new collection; all of them stop when the ViewModel is cleared.
     */
    fun getOrders() {
        viewModelScope.launch {
            userRepository.getGroupBuyOrders().collect {
                _ordersLiveData.value = it
            }
        }
    }
    /**
     * Uses the application context, so the ViewModel keeps no reference to an Activity.
     */
    fun toast(text:String){
        Toast.makeText(HMApplication.context,text,Toast.LENGTH_SHORT).show()
    }
}
