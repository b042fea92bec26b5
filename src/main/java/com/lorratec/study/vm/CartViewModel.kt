/*
 * Backs a shopping cart screen through ShopRepository. Loading the list and changing checked state
 * both write to cartGoodsLiveData, so observers watch one stream of cart contents. Quantity saves
 * report separately through saveNumLiveData. Each call launches its own coroutine in
 * viewModelScope that copies every emitted Resource into the matching LiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.api.Body
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.CartGoodsItem
import com.torlavia.base.vo.Resource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class CartViewModel @Inject constructor(private val shopRepository: ShopRepository) :
    ViewModel() {

    private val _cartGoodsLiveData = MutableLiveData<Resource<List<CartGoodsItem>>>()
    val cartGoodsLiveData: LiveData<Resource<List<CartGoodsItem>>> = _cartGoodsLiveData

    private val _saveNumLiveData = MutableLiveData<Resource<Body<*>>>()
    val saveNumLiveData: LiveData<Resource<Body<*>>> = _saveNumLiveData

    fun getCartGoodsList() {
        viewModelScope.launch {
            shopRepository.getCartGoodsList().collect {
                _cartGoodsLiveData.value = it
            }
        }
    }

    /**
     * Passes a null cart id to setChecked, so its result also lands in cartGoodsLiveData.
     */
    fun setAllChecked() {
        setChecked(null)
    }

    /**
     * Only the save outcome is published, and the cart list is not reloaded here.
     */
    fun saveGoodsNum(cartId: Int, num: Int) {
        viewModelScope.launch {
            shopRepository.saveCartNum(cartId, num).collect {
                _saveNumLiveData.value = it
            }
        }
    }

    fun setChecked(cartId: Int?) {
        viewModelScope.launch {
            shopRepository.setCartChecked(cartId).collect {
                _cartGoodsLiveData.value = it
            }
        }
    }
}
