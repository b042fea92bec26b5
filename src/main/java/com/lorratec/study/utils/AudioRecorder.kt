/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a wav file. createDefaultAudio must run
 * first: it reserves the 44-byte header. startRecord's worker thread then appends raw samples
 * after the header. stopRecord releases the recorder and fills in the header from the final file
 * length. pauseRecord only releases and keeps the file, so a later startRecord appends to the same
 * data.
 */
package com.lorratec.study.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 录音（PCM 16bit 单声道），数据直接写入 wav 文件，停止时补写文件头
 */
class AudioRecorder private constructor() {

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val HEADER_SIZE = 44

        fun newInstance(): AudioRecorder = AudioRecorder()
    }

    interface RecordStreamListener {
        fun recordOfByte(data: ByteArray, begin: Int, end: Int)
    }

    private var wavFile: File? = null
    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null

    /**
     * Written on the caller's thread and read by the worker loop; volatile lets the loop see a
     * stop.
     */
    @Volatile
    private var recording = false

    /**
     * 创建录音文件，路径为 FileUtil.getWavFileAbsolutePath(fileName)
     */
    fun createDefaultAudio(fileName: String) {
        val file = File(FileUtil.getWavFileAbsolutePath(fileName))
        // Replaces any existing file of that name with zeroed header space only; the real values
        // are written at stop.
        file.writeBytes(ByteArray(HEADER_SIZE))
        wavFile = file
    }

    @SuppressLint("MissingPermission")
    fun startRecord(listener: RecordStreamListener?) {
        val file = wavFile ?: return
        if (recording) return
        // Never below 2048 bytes, which also replaces a negative error code from getMinBufferSize.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(2048)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        audioRecord = record
        recording = true
        record.startRecording()
        thread = Thread {
            val buffer = ByteArray(bufferSize)
            RandomAccessFile(file, "rw").use { raf ->
                raf.seek(raf.length())
                while (recording) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        raf.write(buffer, 0, read)
                        // The same buffer is refilled by the next read, so the listener must copy
                        // any bytes it keeps; it runs on the recording thread.
                        listener?.recordOfByte(buffer, 0, read)
                    }
                }
            }
        }.apply { start() }
    }

    fun pauseRecord() {
        release()
    }

    fun stopRecord() {
        release()
        val file = wavFile ?: return
        writeWavHeader(file)
        wavFile = null
    }

    private fun release() {
        recording = false
        // Joining first lets the worker's last read and write finish before the AudioRecord is
        // stopped and released.
        thread?.join()
        thread = null
        audioRecord?.run {
            stop()
            release()
        }
        audioRecord = null
    }

    private fun writeWavHeader(file: File) {
        // For example, ten seconds at 32000 bytes per second gives a 320044-byte file, a dataSize
        // of 320000 and a RIFF size of 320036.
        val dataSize = file.length() - HEADER_SIZE
        val byteRate = SAMPLE_RATE * 2
        val header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray())
            putInt((dataSize + 36).toInt())
            put("WAVE".toByteArray())
            put("fmt ".toByteArray())
            putInt(16)
            putShort(1.toShort())
            putShort(1.toShort())
            putInt(SAMPLE_RATE)
            putInt(byteRate)
            putShort(2.toShort())
            putShort(16.toShort())
            put("data".toByteArray())
            putInt(dataSize.toInt())
        }.array()
        RandomAccessFile(file, "rw").use { it.write(header) }
    }
}
