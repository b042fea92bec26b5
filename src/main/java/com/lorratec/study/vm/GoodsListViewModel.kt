/*
 * Feeds a goods list screen by collecting ShopRepository flows inside viewModelScope and copying
 * each emitted Resource into one LiveData that the UI observes. Data flows from the repository,
 * through the collector, to observers.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.GoodsItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * Both lookups share one LiveData, so observers see whichever query emitted last. A new name search
 * cancels the previous name search; other earlier collections are not cancelled.
 */
@HiltViewModel
class GoodsListViewModel @Inject constructor(private val shopRepository: ShopRepository) : ViewModel() {
    /**
     * Assigned through value rather than postValue, which works because viewModelScope launches on
     * the main dispatcher.
     */
    private val _goodsListLiveData = MutableLiveData<Resource<List<GoodsItem>>>()
    val goodsListLiveData: LiveData<Resource<List<GoodsItem>>> = _goodsListLiveData
    private var searchByNameJob: Job? = null
    /**
     * A null sortId is passed to the repository unchanged, and each call adds another live
     * collector.
     */
    fun getGoodsListBySortId(sortId: Int?) {
        viewModelScope.launch {
            shopRepository.getShopGoodsListBySortId(sortId).collect {
                _goodsListLiveData.value = it
            }
        }
    }

    fun getGoodsListByName(name: String) {
        // Cancelling first stops a slower, older name query from overwriting the results of the
        // newer one.
        searchByNameJob?.cancel()
        searchByNameJob = viewModelScope.launch {
            shopRepository.getShopGoodsListByName(name).collect {
                _goodsListLiveData.value = it
            }
        }
    }

}
