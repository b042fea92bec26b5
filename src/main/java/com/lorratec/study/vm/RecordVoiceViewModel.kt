/*
 * Publishes recording commands as an observable state and remembers the saved recording's file
 * path. Each method only sets a value on the main thread; nothing checks the order of transitions,
 * so for example `stop` can follow `start` directly.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorratec.study.repository.CommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RecordVoiceViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    enum class RecordState {
        START, PAUSE, RESUME, STOP
    }

    private val _recordState = MutableLiveData<RecordState>()
    val recordState: LiveData<RecordState> = _recordState

    fun start() {
        _recordState.value = RecordState.START
    }

    fun pause() {
        _recordState.value = RecordState.PAUSE
    }

    /**
     * Publishes `RESUME`, not `START`.
     */
    fun restart() {
        _recordState.value = RecordState.RESUME
    }

    fun stop() {
        _recordState.value = RecordState.STOP
    }

    private val _filePathLiveData = MutableLiveData<String>()

    /**
     * Null until `saveFilePath` has been called.
     */
    fun getSavedFilePath(): String? {
        return _filePathLiveData.value
    }

    fun saveFilePath(filePath: String) {
        _filePathLiveData.value = filePath
    }


}
