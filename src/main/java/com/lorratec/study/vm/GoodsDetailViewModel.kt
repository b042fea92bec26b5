/*
 * Holds the state of a goods detail screen: the loaded detail, the spec list, the chosen spec, the
 * chosen quantity and the add-to-cart result. getGoodsDetail and addGoodsToCart collect
 * ShopRepository flows in viewModelScope and push each emitted Resource into LiveData. The setters
 * must be called before addGoodsToCart, which reads the chosen spec and quantity at call time.
 * Spec and quantity changes are not sent anywhere until then.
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
import com.lorratec.study.vo.GoodsDetail
import com.lorratec.study.vo.GoodsSpec
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class GoodsDetailViewModel @Inject constructor(private val shopRepository: ShopRepository) :
    ViewModel() {

    private val _goodsDetailLiveData = MutableLiveData<Resource<GoodsDetail>>()
    val goodsDetailLiveData: LiveData<Resource<GoodsDetail>> get() = _goodsDetailLiveData

    /**
     * The spec list has no public LiveData, so the UI reads it only through getSpecs, which
     * returns null before setSpecs is called.
     */
    private val _specsLiveData = MutableLiveData<List<GoodsSpec>>()

    /**
     * Starts at 1, so adding to the cart without ever calling setNum sends a quantity of 1.
     */
    private val _numLiveData = MutableLiveData(1)
    val numLiveData: LiveData<Int> get() = _numLiveData

    private val _checkedSpecLiveData = MutableLiveData<GoodsSpec>()
    val checkedSpecLiveData: LiveData<GoodsSpec> get() = _checkedSpecLiveData

    private val _addGoodsLiveData = MutableLiveData<Resource<Body<*>>>()
    val addGoodsLiveData: LiveData<Resource<Body<*>>> get() = _addGoodsLiveData

    /**
     * 设置商品规格列表
     */
    fun setSpecs(data: List<GoodsSpec>) {
        _specsLiveData.value = data
    }

    /**
     * 获取商品规格列表
     */
    fun getSpecs(): List<GoodsSpec>? {
        return _specsLiveData.value
    }

    /**
     * 选中的商品规格
     */
    fun setCheckedSpec(spec: GoodsSpec) {
        _checkedSpecLiveData.value = spec
    }

    /**
     * 选中数量
     */
    fun setNum(num: Int) {
        _numLiveData.value = num
    }

    fun getGoodsDetail(goodsId: Int) {
        viewModelScope.launch {
            shopRepository.getGoodsDetail(goodsId).collect {
                _goodsDetailLiveData.value = it
            }
        }
    }

    fun addGoodsToCart() {
        // If no spec has been chosen, or the chosen spec has a null id, a toast is shown and no
        // request is made. In that case addGoodsLiveData keeps its previous value.
        val specId = _checkedSpecLiveData.value?.id
        if (specId == null) {
            toast("请选择商品规格")
            return
        }

        // The value is read before launching, so a setNum call made while the request runs does
        // not change the quantity sent.
        val num = _numLiveData.value ?: 1
        viewModelScope.launch {
            shopRepository.addGoodsToCart(specId, num).collect {
                _addGoodsLiveData.value = it
            }
        }
    }

    fun toast(text: String) {
        // Uses the application context, so it can be called without an Activity reference.
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }

}
