/*
 * ViewModel for a prize turntable that turns repository flows into LiveData for the screen.
 * getTurntable and getTurntableBg load the prize list and the background. start() runs a draw,
 * publishes its result, sets the rotation angle and may show the address form. submitAddress then
 * sends contact details tagged with the res value kept from the last successful draw. The prize
 * list must already be in items before start() runs, or the angle and address steps are skipped.
 */
package com.lorratec.study.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.LotteryResult
import com.lorratec.study.vo.TurntableItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class TurntableViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * resource: 获取奖品列表的结果
     * items: 转盘奖品列表
     * resultLiveData: 抽奖结果
     */
    private val _resource = MutableLiveData<Resource<List<TurntableItem>?>>()
    val resource: LiveData<Resource<List<TurntableItem>?>> = _resource

    private val _items = MutableLiveData<List<TurntableItem>?>()
    val items: LiveData<List<TurntableItem>?> get() = _items

    private val _resultLiveData = MutableLiveData<Resource<LotteryResult>>()
    val resultLiveData: LiveData<Resource<LotteryResult>> get() = _resultLiveData

    private val _angle = MutableLiveData<Float>(0.0f)
    val angle: LiveData<Float> get() = _angle

    private val _layoutAddressVisible = MutableLiveData<Boolean>(false)
    val layoutAddressVisible: LiveData<Boolean> get() = _layoutAddressVisible

    /**
     * Written by start() on each successful draw and read by submitAddress; it is never exposed.
     */
    private val _resId = MutableLiveData<String>("")

    private val _submitAddressResult = MutableLiveData<Resource<Body<Unit>>>()
    val submitAddressResult: LiveData<Resource<Body<Unit>>> get() = _submitAddressResult

    private val _bg = MutableLiveData<Resource<String?>>()
    val bg: LiveData<Resource<String?>> get() = _bg

    fun setLayoutAddressVisible(b: Boolean) {
        _layoutAddressVisible.value = b;
    }

    fun getTurntable() {
        viewModelScope.launch {
            // Every emitted state goes to resource, but items changes only on Success, so a later
            // loading or error state keeps the previous list.
            commonRepository.getTurntableItems().collect {
                _resource.value = it
                if (it is Resource.Success) {
                    _items.value = it.data
                }
            }
        }

    }

    fun getTurntableBg() {
        viewModelScope.launch {
            commonRepository.getTurntableBg().collect {
                _bg.value = it
            }
        }
    }

    fun start() {
        viewModelScope.launch {
            commonRepository.lotteryDraw().collect { resource ->
                _resultLiveData.value = resource
                if (resource is Resource.Success) {
                    val id = resource.data.id
                    _resId.value = resource.data.res

                    // This runs before the address check; both look up the drawn id in items, and
                    // neither does anything if the list is missing or has no matching id.
                    calculateAngle(id)

                    items.value?.let { results ->
                        val index = results.indexOfFirst { TextUtils.equals(id, it.id) } // 找到抽中的奖品
                        if (index != -1) {
                            val item = results[index]
                            // Only a prize whose type equals "3" opens the address layout; nothing
                            // here sets it back to false.
                            if (TextUtils.equals("3", item.type)) {
                                _layoutAddressVisible.value = true
                            }
                        }
                    }

                }
            }
        }
    }

    private fun calculateAngle(checkedId: String) {
        val results = items.value ?: return
        val index = results.indexOfFirst { TextUtils.equals(it.id, checkedId) }
        if (index != -1) {
            val item = results[index]
            // The 5-degree margins keep the pointer off sector edges; the sector must span at
            // least 10 degrees, or the range is empty and random() throws.
            val min = item.minAngle.toInt() + 5
            val max = item.maxAngle.toInt() - 5
            val rotateAngle = (min..max).random()
            // Example: with min 35, max 85 and a pick of 50 from rotation 0, the result is 3600 -
            // 50 = 3550. The next spin from 3550 gives 3550 % 360 = 310, then 6840 - r, which
            // always ends at 360 - r modulo 360.
            val oldRotation = _angle.value ?: 0f
            // Spin ten full turns from a normalized start and stop inside the prize's sector
            _angle.value = 360f * 10 + oldRotation - rotateAngle - (oldRotation % 360)
        }
    }

    fun submitAddress(
        name: String,
        contactMethod: String,
        address: String,
    ) {
        // The initial "" is not null, so this guard passes even before any draw.
        val id = _resId.value ?: return
        viewModelScope.launch {
            commonRepository.submitLotteryAddress(name, contactMethod, address, id)
                .collect {
                    _submitAddressResult.value = it
                }
        }

    }

}
