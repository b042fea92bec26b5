/*
 * Fetches the course data for one sort id through CommonRepository and tracks which id is checked.
 * request collects loadSortDetails2 into courseWithSortLiveData, while setCheckedId publishes a
 * new id only when it differs from the current one.
 */
package com.lorratec.study.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.SortBody
import com.lorratec.study.repository.CommonRepository
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SortDetailViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _checkedId = MutableLiveData<String>()
    val checkId: LiveData<String> = _checkedId

    private val _courseWithSortLiveData = MutableLiveData<Resource<SortBody>>()
    val courseWithSortLiveData = _courseWithSortLiveData

    fun request(id: String){
        viewModelScope.launch {
            // Every Resource the flow emits replaces the previous value. Collection runs on the
            // main dispatcher inside viewModelScope.
            commonRepository.loadSortDetails2(id).collect {
                _courseWithSortLiveData.value = it
            }
        }
    }

    fun setCheckedId(id: String) {
        // TextUtils.equals treats two nulls as equal and null versus a string as different. The
        // first id is therefore always published, and repeating "12" after "12" emits nothing.
        if (!TextUtils.equals(_checkedId.value, id)) {
            _checkedId.value = id
        }
    }

}
