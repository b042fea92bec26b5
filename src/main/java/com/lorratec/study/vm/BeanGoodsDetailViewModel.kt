/*
 * Loads one goods item's details from the shop repository and exposes each emitted Resource
 * through goodsDetailLiveData.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.GoodsDetail
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class BeanGoodsDetailViewModel @Inject constructor(
    private val shopRepository: ShopRepository
) : ViewModel() {
    private val _goodsDetailLiveData = MutableLiveData<Resource<GoodsDetail>>()

    /**
     * Each call launches a new collection without cancelling an earlier one, so repeated calls all
     * post into the same LiveData.
     */
    fun getGoodsDetail(goodsId: Int) {
        viewModelScope.launch {
            shopRepository.getBeanGoodsDetail(goodsId).collect {
                _goodsDetailLiveData.value = it
            }
        }
    }

    val goodsDetailLiveData: LiveData<Resource<GoodsDetail>>
        get() = _goodsDetailLiveData

    /**
     * Uses the application context from HMApplication, so the toast does not depend on an
     * Activity.
     */
    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
