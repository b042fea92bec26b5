/*
 * Lets the user submit a recording, given by file path, either as a draft or as a final
 * submission, with a title and an album. On start it checks the file, then wires the buttons to
 * the view model's upload call. It observes two LiveData streams: upload state drives the loading
 * dialog and closes the screen with RESULT_OK on success, while the checked album drives the album
 * label. The title comes back from InputActivity through onActivityResult, and the album arrives
 * through the AlbumSelector listener callbacks, which store it in the view model.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityUploadRecordBinding
import com.lorratec.study.ui.dialog.AlbumSelector
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.RecordingUploadViewModel
import com.lorratec.study.vo.AlbumItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class RecordingUploadActivity : BaseActivity(), AlbumSelector.OnAlbumSelectedListener {

    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so every view
     * exists before listeners are attached.
     */
    private val binding: ActivityUploadRecordBinding by lazy {
        ActivityUploadRecordBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: RecordingUploadViewModel by viewModels()


    companion object {

        const val REQUEST_ALBUM_TITLE = 1001
        const val REQUEST_CREATE_ALBUM = 1003

        // Callers must put a path to an existing file under the filePath extra, because onCreate
        // finishes on a null, empty or missing path. The caller's requestCode receives RESULT_OK
        // only after a successful upload.
        fun startActivityForResult(activity: Activity, filePath: String, requestCode: Int) {
            val intent = Intent(activity, RecordingUploadActivity::class.java)
            intent.putExtra("filePath", filePath)
            activity.startActivityForResult(intent, requestCode)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener { finish() }


        val filePath = intent.getStringExtra("filePath")
        // Returning early means no listeners or observers are wired up for a file that cannot be
        // uploaded.
        if (filePath.isNullOrEmpty()) {
            toast("文件获取失败,请重试")
            finish()
            return
        }
        val file = File(filePath!!)
        if (!file.exists()) {
            toast("录音文件不存在")
            finish()
            return
        }

        // Both buttons read the title at click time, so a title edited through InputActivity is
        // included. They differ only in the boolean they pass.
        binding.tvDraft.setOnClickListener {
            viewModel.uploadFile(
                file,
                binding.tvAlbumTitle.text.toString(),
                true,
                0L
            )
        }
        binding.tvSubmit.setOnClickListener {
            viewModel.uploadFile(file, binding.tvAlbumTitle.text.toString(), false, 0L)
        }

        binding.tvAlbumTitle.setOnClickListener {
            InputActivity.startActivityForResult(
                mContext,
                true,
                "编辑节目名称",
                binding.tvAlbumTitle.text.toString(),
                REQUEST_ALBUM_TITLE
            )
        }

        binding.tvAlbum.setOnClickListener {
            AlbumSelector.showDialog(supportFragmentManager, this)
        }

        // On Error the dialog is hidden and the screen stays open, so the user can press either
        // button again.
        viewModel.getUploadFileLiveData().observe(this) {
            when (it) {
                is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }

                is Resource.Success -> {
                    loadingDialog.cancel()
                    toast("提交成功")
                    setResult(RESULT_OK)
                    finish()
                }

                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast("提交失败")
                }

            }
        }

        viewModel.getCheckedAlbumLiveData().observe(this) {
            binding.tvAlbum.text = it.title
        }

    }

    /**
     * A null content extra clears the title field. All results, including REQUEST_CREATE_ALBUM,
     * are also passed to every attached fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_ALBUM_TITLE) {
            val content = data?.getStringExtra("content")
            binding.tvAlbumTitle.setText(content)
        }
        // Pass the result on to attached fragments as well
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The album is stored in the view model so that the observer in onCreate updates the label and
     * the choice survives configuration changes.
     */
    override fun onAlbumSelected(album: AlbumItem) {
        viewModel.setCheckedAlbum(album)
    }

    override fun createNewAlbum() {
        AlbumCreateActivity.startActivityForResult(this, REQUEST_CREATE_ALBUM)
    }

}
