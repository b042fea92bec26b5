/*
 * Empty Hilt-injected ViewModel with no state or behavior.
 */
package com.lorratec.study.vm

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PostcardViewModel @Inject constructor(): ViewModel() {

}
