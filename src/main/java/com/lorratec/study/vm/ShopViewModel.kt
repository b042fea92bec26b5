/*
 * Holds the currently checked id for the shop screen and publishes it only when it changes.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShopViewModel @Inject constructor(

) : ViewModel() {
    private val _checkIdLiveData = MutableLiveData<Int>()
    val checkIdLiveData: LiveData<Int> = _checkIdLiveData

    fun setCheckedId(checkId: Int) {
        // Skipping equal ids keeps observers from being notified again. For example, with a value
        // of 3, setting 3 does nothing and setting 5 emits 5.
        if (_checkIdLiveData.value == null || _checkIdLiveData.value != checkId) {
            _checkIdLiveData.value = checkId
        }
    }
}
