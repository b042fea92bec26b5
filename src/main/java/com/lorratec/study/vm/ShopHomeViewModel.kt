/*
 * Backs a shop home screen with four LiveData streams: banners, sort categories, a goods list and
 * a flag for which goods list is selected. Each loader launches in viewModelScope and copies every
 * Resource its repository flow emits into the matching LiveData. The recommended and bean loaders
 * write to one shared goods LiveData, so whichever flow emits last wins.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.GoodsItem
import com.lorratec.study.vo.SortItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class ShopHomeViewModel @Inject constructor(private val shopRepository: ShopRepository) : ViewModel() {

    private val _bannersLiveData = MutableLiveData<Resource<List<Banner>>>()
    val bannersLiveData: LiveData<Resource<List<Banner>>>
        get() = _bannersLiveData

    private val _sortsLiveData = MutableLiveData<Resource<List<SortItem>>>()
    val sortsLiveData: LiveData<Resource<List<SortItem>>>
        get() = _sortsLiveData

    /**
     * Shared by getCommendGoods and getBeanGoods. Calling both without waiting lets their
     * emissions interleave in this one stream.
     */
    private val _goodsLiveData = MutableLiveData<Resource<List<GoodsItem>>>()
    val goodsLiveData: LiveData<Resource<List<GoodsItem>>>
        get() = _goodsLiveData

    /**
     * Defaults to true. setCommendGoods only records the choice, so the caller must also call the
     * matching loader.
     */
    private val _isCommendGoodsLiveData = MutableLiveData<Boolean>(true)
    val isCommendGoodsLiveData: LiveData<Boolean>
        get() = _isCommendGoodsLiveData

    fun getBanners() {
        viewModelScope.launch {
            shopRepository.getBanners().collect {
                _bannersLiveData.value = it
            }
        }
    }

    fun getSorts() {
        viewModelScope.launch {
            shopRepository.getHomeSorts().collect {
                _sortsLiveData.value = it
            }
        }
    }

    fun getCommendGoods() {
        viewModelScope.launch {
            shopRepository.getCommendGoodsList().collect {
                _goodsLiveData.value = it
            }
        }
    }

    /**
     * Writes to the same goods LiveData as getCommendGoods, replacing the recommended list.
     */
    fun getBeanGoods() {
        viewModelScope.launch {
            shopRepository.getBeanGoodsList().collect {
                _goodsLiveData.value = it
            }
        }
    }

    fun setCommendGoods(isCommendGoods: Boolean) {
        _isCommendGoodsLiveData.value = isCommendGoods
    }

}
