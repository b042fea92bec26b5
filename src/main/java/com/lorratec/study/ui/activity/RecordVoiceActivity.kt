/*
 * Records voice audio through a small state machine held in RecordVoiceViewModel. The record
 * button reads the view model's observable recordState and calls start, pause or restart on it.
 * This activity observes that state and, for each value, drives AudioRecorder and a Handler timer
 * that shows elapsed time. START goes through a permission check before recording begins. The
 * finish button and a locally picked audio file both lead to RecordingUploadActivity, and an OK
 * result from that screen closes this one.
 */
package com.lorratec.study.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityRecordVoiceBinding
import com.lorratec.study.utils.AudioRecorder
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vm.RecordVoiceViewModel
import com.lorratec.study.vm.RecordVoiceViewModel.RecordState
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class RecordVoiceActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {


    companion object {

        /**
         * Request codes let onActivityResult tell the upload screen's result apart from the audio
         * picker's result.
         */
        const val REQUEST_RECORDING_SAVE = 0x03E9
        const val REQUEST_CHOOSE_FILE = 0x03EA

        /**
         * 启动【录音】 Activity
         *
         * @param context
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, RecordVoiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityRecordVoiceBinding
    private var recorder: MediaRecorder? = null

    private var startTime: Long = 0
    /**
     * Each timer tick adds this step to startTime, so after 10 ticks startTime holds 1000, which
     * TextUtil.convertSecToTimeString then formats.
     */
    private val delayMillis: Long = 100
    /**
     * A Handler built without a looper binds to the thread that constructs the activity, which is
     * the main thread, so the timer may update views directly.
     */
    private val handler = Handler()
    /**
     * The runnable reschedules itself, so it only stops through removeCallbacks. Pausing keeps
     * startTime, and only stopRecording resets it.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            startTime += delayMillis
            binding.tvTimer.text = TextUtil.convertSecToTimeString(startTime)
            handler.postDelayed(this, delayMillis)
        }
    }

    private val viewModel by viewModels<RecordVoiceViewModel>()

    //录音
    private val audioRecorder = AudioRecorder.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecordVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //适配头部
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        //暗色模式
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener { finish() }


        binding.tvRecord.setOnClickListener {
            // A null state means nothing has been recorded yet. STOP does nothing, so once
            // recording has stopped the button has no effect.
            when (viewModel.recordState.value) {
                null -> {
                    //开始录制
                    viewModel.start()
                }
                RecordState.START, RecordState.RESUME -> {
                    //暂停录制
                    viewModel.pause()
                }
                RecordState.PAUSE -> {
                    //继续录制
                    viewModel.restart()
                }
                RecordState.STOP -> {
                }
            }
        }
        // Opens the system content picker for any audio type. The chosen Uri comes back under
        // REQUEST_CHOOSE_FILE.
        binding.tvLocal.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "audio/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, REQUEST_CHOOSE_FILE)
        }
        // The view model is stopped before the path is read. A null or empty path shows a toast
        // and keeps this screen open instead of going to upload.
        binding.tvFinish.setOnClickListener {
            viewModel.stop()
            val filePath = viewModel.getSavedFilePath()
            if (filePath.isNullOrEmpty()) {
                toast("文件不存在")
                return@setOnClickListener
            }
            RecordingUploadActivity.startActivityForResult(this, filePath, REQUEST_RECORDING_SAVE)
        }
        // START only calls requestPermission, and startRecording itself sets the START button
        // texts and visibility. This way recording and its UI begin only once both permissions are
        // held.
        viewModel.recordState.observe(this) {
            when (it) {
                RecordState.START -> {
                    requestPermission()
                }
                RecordState.PAUSE -> {
                    pauseRecording()
                    binding.tvRecord.text = "继续"
                    binding.tvFinish.visibility = View.VISIBLE
                    binding.tvListen.visibility = View.VISIBLE
                }
                RecordState.RESUME -> {
                    resumeRecording()
                    binding.tvRecord.text = "暂停"
                    binding.tvFinish.visibility = View.VISIBLE
                    binding.tvListen.visibility = View.GONE
                }
                RecordState.STOP -> {
                    stopRecording()
                    binding.tvFinish.visibility = View.GONE
                    binding.tvListen.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }
    }

    /**
     * 开始录制
     */
    private fun startRecording() {
        //创建录音文件
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // The file name has one-second resolution, so two starts within the same second produce
        // the same name.
        val fileName = format.format(Date())
        val wavFileAbsolutePath = FileUtil.getWavFileAbsolutePath(fileName)
        // The path is kept in the view model so the finish button can read it later.
        viewModel.saveFilePath(wavFileAbsolutePath)
        Log.d("TAG", "startRecording: $wavFileAbsolutePath")
        // 创建录音
        audioRecorder.createDefaultAudio(fileName)

        // Chunks streamed to this listener are ignored.
        audioRecorder.startRecord(object : AudioRecorder.RecordStreamListener {
            override fun recordOfByte(data: ByteArray, begin: Int, end: Int) {
            }
        })
        binding.tvRecord.text = "暂停"
        binding.tvFinish.visibility = View.VISIBLE
        binding.tvListen.visibility = View.GONE
        // post runs the runnable on the next loop pass, and that run already adds one step, so the
        // first value shown is 100 rather than zero.
        handler.post(runnable)
    }

    /**
     * 停止录制
     */
    private fun stopRecording() {
        audioRecorder.stopRecord()
        handler.removeCallbacks(runnable)
        // Resetting to zero makes the next recording's timer start from the beginning.
        startTime = 0
    }

    /**
     * 继续录制
     */
    private fun resumeRecording() {
        // Recording restarts without calling createDefaultAudio again, so no new file name or
        // saved path is made on resume.
        audioRecorder.startRecord(object : AudioRecorder.RecordStreamListener {
            override fun recordOfByte(data: ByteArray, begin: Int, end: Int) {
            }
        })
        handler.post(runnable)

    }

    /**
     * 暂停录制
     */
    private fun pauseRecording() {
        // The timer stops, but startTime is kept, so after resume the display continues from the
        // paused value.
        audioRecorder.pauseRecord()
        handler.removeCallbacks(runnable)
    }

    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        // The recorder is stopped only while a recording is running or paused. A null state means
        // nothing was opened, and STOP means stopRecording already ran.
        val state = viewModel.recordState.value
        if (state == RecordState.START || state == RecordState.RESUME || state == RecordState.PAUSE) {
            audioRecorder.stopRecord()
        }
        super.onDestroy()
    }

    /**
     * 获取音频保存目录: files/voice，不存在时创建
     *
     * @return 存放音频的文件夹地址
     */
    private fun getVoiceDir(): String {
        val dirPath: String = mContext.filesDir.absolutePath + "/voice"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dirPath
    }

    /**
     * 上传页返回后关闭 || 选择本地音频后跳转上传页
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled, so cancelling either the picker or the upload screen leaves
        // this activity open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_RECORDING_SAVE) {
                finish()
            }
            if (requestCode == REQUEST_CHOOSE_FILE) {
                toast("选择完成")
                // If the picker returned no data or no Uri, nothing follows beyond the toast
                // already shown.
                data?.data?.let {
                    val audioFilePath = FileUtil.getFilePathByUri(mContext, it)
                    Log.d("audioFilePath", "onActivityResult: $audioFilePath")
                    if (audioFilePath.isNullOrEmpty()) {
                        toast("文件获取失败")
                        return
                    }
                    RecordingUploadActivity.startActivityForResult(
                        this,
                        audioFilePath,
                        REQUEST_RECORDING_SAVE
                    )
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * EasyPermissions calls this method again once every permission asked for under 1002 has been
     * granted, so startRecording runs after the grant.
     */
    @AfterPermissionGranted(1002)
    fun requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            //开始录制
            startRecording()
        } else {
            // 申请权限
            EasyPermissions.requestPermissions(
                this,
                "录音需要录音和存储权限",
                1002, *permissions
            )
        }
    }

    /**
     * Forwarding the result lets EasyPermissions call the granted and denied callbacks and rerun
     * the annotated method.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Both permissions must be held before recording starts.
     */
    val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Left empty because the AfterPermissionGranted method already continues the flow.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the settings dialog. An ordinary denial shows nothing
        // further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:${perms} ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("录音需要录音和存储权限")
                .build().show();
        }
    }
}
