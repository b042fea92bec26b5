/*
 * Hilt-provided ViewModel that holds no state and defines no methods.
 */
package com.lorratec.study.vm

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class BoughtClassViewModel @Inject constructor() : ViewModel()
