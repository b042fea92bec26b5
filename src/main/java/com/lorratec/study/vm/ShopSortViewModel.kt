/*
 * Loads the shop's sort list from ShopRepository and holds a child list chosen by the UI, exposing
 * both read-only. Each value that getSortList's flow emits goes into sortListLiveData, while
 * setChildSort stores a list the caller passes in.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.vo.ShopSortItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class ShopSortViewModel @Inject constructor(
    private val shopRepository: ShopRepository
) : ViewModel() {

    private val _sortListLiveData = MutableLiveData<Resource<List<ShopSortItem>>>()
    val sortListLiveData: LiveData<Resource<List<ShopSortItem>>> = _sortListLiveData

    private val _childSortLiveData = MutableLiveData<List<ShopSortItem>>()
    val childSortLiveData: LiveData<List<ShopSortItem>> = _childSortLiveData

    fun getSortList() {
        viewModelScope.launch {
            // This runs in viewModelScope on the main dispatcher, so assigning value directly is
            // allowed. The collection is cancelled when the ViewModel is cleared.
            shopRepository.getShopSortList().collect {
                _sortListLiveData.value = it
            }
        }
    }

    fun setChildSort(child: List<ShopSortItem>) {
        _childSortLiveData.value = child
    }
}
