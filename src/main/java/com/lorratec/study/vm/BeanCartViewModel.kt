/*
 * Keeps a goods quantity for a cart screen; it starts at 1 and never drops below 1.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BeanCartViewModel @Inject constructor() : ViewModel() {
    private val _goodsNumLiveData = MutableLiveData<Int>(1)
    val goodsNumLiveData: LiveData<Int>
        get() = _goodsNumLiveData

    fun addNum() {
        _goodsNumLiveData.value = (_goodsNumLiveData.value ?: 1) + 1
    }

    fun subtractNum() {
        // At 1, subtracting gives 0, which coerceAtLeast lifts back to 1; a null value counts as
        // 1.
        _goodsNumLiveData.value = ((_goodsNumLiveData.value ?: 1) - 1).coerceAtLeast(1)
    }
}
