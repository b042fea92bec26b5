/*
 * Sends a user suggestion: submit rejects empty content with a short toast, otherwise collects the
 * repository's submit flow and forwards each Resource wrapping the response Body to
 * resultLiveData.
 */
package com.lorratec.study.vm

import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SuggestViewModel @Inject constructor(private val commonRepository: CommonRepository) : ViewModel() {
    private val _resultLiveData = MutableLiveData<Resource<Body<*>>>()
    val resultLiveData: LiveData<Resource<Body<*>>> = _resultLiveData

    /**
     * Shows through HMApplication.context, so the ViewModel needs no Activity reference to warn
     * the user.
     */
    private fun toast(text: String) = Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()

    fun submit(content: String, contractMethod: String, contract: String) {
        // Only a zero-length string is refused; whitespace-only content passes, and contractMethod
        // and contract are not checked at all.
        if (content.isEmpty()) {
            toast("请写下您的建议")
            return
        }
        viewModelScope.launch {
            commonRepository.submitSuggestion(content, contractMethod, contract).collect {
                _resultLiveData.value = it
            }
        }
    }
}
