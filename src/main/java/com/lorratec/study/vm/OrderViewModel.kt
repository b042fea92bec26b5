/*
 * Loads shop orders and their details and sends confirm-receipt and return requests through the
 * repository, exposing each result as LiveData for the UI. Each public method launches a coroutine
 * in viewModelScope, collects the repository Flow, and writes every emitted Resource into its own
 * private MutableLiveData. Collection stops when the ViewModel is cleared. Repeated calls start
 * parallel collectors on the same LiveData, so whichever emits last wins.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.OrderDetailEntity
import com.lorratec.study.vo.ShopOrder
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class OrderViewModel @Inject constructor(
    private val shopRepository: ShopRepository,
) : ViewModel() {
// MutableLiveData 可变数据，供内部赋值
// LiveData 不可变数据，供外部读取
    private val _orderListLiveData =
        MutableLiveData<Resource<List<ShopOrder>>>()
    val orderListLiveData:LiveData<Resource<List<ShopOrder>>> = _orderListLiveData

    private val _orderDetailLiveData = MutableLiveData<Resource<OrderDetailEntity>>()
    val orderDetailLiveData: LiveData<Resource<OrderDetailEntity>> = _orderDetailLiveData

    private val _orderReceiptResult = MutableLiveData<Resource<Body<*>>>()
    val orderReceiptResult: LiveData<Resource<Body<*>>> = _orderReceiptResult

    private val _orderReturnResult = MutableLiveData<Resource<Body<*>>>()
    val orderReturnResult: LiveData<Resource<Body<*>>> = _orderReturnResult

    /**
     * A null status is passed to the repository unchanged; how it filters the list is decided
     * there.
     */
    fun getOrders(status: Int?) {
        viewModelScope.launch {
            shopRepository.getShopOrderList(status).collect{
                // Assigning value is allowed here because viewModelScope runs on the main thread.
                _orderListLiveData.value = it
            }
        }
    }

    fun getOrderDetail(orderId: String) {
        viewModelScope.launch {
            shopRepository.getOrderDetail(orderId).collect {
                _orderDetailLiveData.value = it
            }
        }
    }

    fun receiptOrder(orderId: String) {
        viewModelScope.launch {
            // The payload is typed Body<*>, so observers can rely only on the Resource state, not
            // on the body's contents.
            shopRepository.receiptOrder(orderId).collect {
                _orderReceiptResult.value = it
            }
        }
    }

    fun returnOrder(orderId: String) {
        viewModelScope.launch {
            shopRepository.returnOrder(orderId).collect {
                _orderReturnResult.value = it
            }
        }
    }
}
