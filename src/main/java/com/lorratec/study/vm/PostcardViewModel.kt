package com.lorratec.study.vm

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Has no state or behaviour; any instance is equivalent to any other.
 */
class PostcardViewModel @Inject constructor(): ViewModel() {

}
