/*
 * Drives an order screen: confirmOrder fetches a ConfirmBeanOrder for the goods and quantity, and
 * setSelectedAddress records the delivery address. createBeanOrder then submits the order with
 * that address's id and a payment password. Each repository flow is collected on viewModelScope,
 * and its Resources are posted to their own LiveData. createBeanOrder needs an address to be set
 * first; otherwise it toasts and sends nothing.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.AddressItem
import com.lorratec.study.vo.ConfirmBeanOrder
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class BeanOrderCreateViewModel @Inject constructor(
    private val shopRepository: ShopRepository
) : ViewModel() {
    private val _addressLiveData = MutableLiveData<AddressItem>()
    private val _confirmOrderLiveData = MutableLiveData<Resource<ConfirmBeanOrder>>()
    private val _createOrderLiveData = MutableLiveData<Resource<Body<*>>>()
    private val _hasPayPwdLiveData = MutableLiveData<Boolean>()


    val addressLiveData: LiveData<AddressItem>
        get() = _addressLiveData

    val confirmOrderLiveData: LiveData<Resource<ConfirmBeanOrder>>
        get() = _confirmOrderLiveData

    val createOrderLiveData: LiveData<Resource<Body<*>>>
        get() = _createOrderLiveData

    /**
     * The LiveData here serves only as storage; assigning null is ignored, so once set the value
     * can be changed but not cleared.
     */
    var hasPayPwd: Boolean?
        get() = _hasPayPwdLiveData.value
        set(value) {
            value?.let { _hasPayPwdLiveData.value = value }
        }

    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    fun setSelectedAddress(address: AddressItem?) {
        // Null is ignored, so the previously selected address is kept.
        address?.let { _addressLiveData.value = address }
    }

    fun confirmOrder(goodsId: Int, goodsNum: Int) {
        viewModelScope.launch {
            shopRepository.confirmBeanOrder(goodsId, goodsNum).collect {
                _confirmOrderLiveData.value = it
            }
        }
    }

    fun createBeanOrder(goodsId: Int, goodsNum: Int, paypwd: String) {
        val address = addressLiveData.value ?: let {
            toast("请选择收货地址")
            return
        }
        viewModelScope.launch {
            // The address id is sent in its string form; for example, a numeric id of 12 becomes
            // "12".
            shopRepository.createBeanOrder(goodsId, goodsNum, address.id.toString(), paypwd)
                .collect {
                    _createOrderLiveData.value = it
                }
        }
    }
}
