/*
 * Crops the image at the intent's data Uri to a circle-square JPEG no larger than 300 by 300
 * pixels and returns the saved file's path. Loading starts in onCreate. Save runs the crop and
 * then the write to a new file in the image cache directory, both on the IO dispatcher. The file's
 * path goes back in the "path" extra with RESULT_OK.
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.lorratec.study.databinding.ActivityCropBinding
import com.lorratec.study.utils.FileUtil
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.torlavia.base.BaseActivity
import com.torlavia.base.utils.StatusBarUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropActivity : BaseActivity() {

    lateinit var binding: ActivityCropBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, false)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.cropImageView.apply {
            setCompressFormat(Bitmap.CompressFormat.JPEG)
            setOutputMaxSize(300, 300)
            setGuideShowMode(CropImageView.ShowMode.NOT_SHOW)
            setCropMode(CropImageView.CropMode.CIRCLE_SQUARE)
        }
        // With no Uri, nothing is loaded and the save button is given no listener.
        val uri = intent?.data ?: return

        binding.cropImageView.load(uri)
            .execute(object : LoadCallback {
                // Load results are ignored, so a failed load shows nothing; the error only comes
                // up on save, as the crop toast.
                override fun onSuccess() = Unit
                override fun onError(e: Throwable) = Unit
            })

        binding.tvSave.setOnClickListener {
            lifecycleScope.launch {
                try {
                    // Each blockingGet waits on the IO thread for its Single to finish, so the
                    // steps run in order. Any error from crop, file creation or save lands in the
                    // catch below.
                    val cropped = withContext(Dispatchers.IO) { binding.cropImageView.crop(uri).executeAsSingle().blockingGet() }
                    val file = withContext(Dispatchers.IO) { getTempFile() }
                    val saved = withContext(Dispatchers.IO) { binding.cropImageView.save(cropped).executeAsSingle(Uri.fromFile(file)).blockingGet() }
                    // A null result keeps the screen open and shows a toast instead of returning a
                    // result.
                    if (saved!=null){
                        val intent = Intent()
                        intent.putExtra("path", file.path)
                        setResult(RESULT_OK, intent)
                        finish()
                    }else{
                        toast("保存失败")
                    }
                } catch (e: Exception) {
                    toast("图片不支持裁剪")
                }
            }
        }
    }

    /**
     * Makes the cache directory if it is missing, then names the file from FileUtil.getFileName()
     * with ".jpg". An IOException from createNewFile is ignored, and the File is returned either
     * way.
     */
    fun getTempFile(): File {
        val dirPath = FileUtil.getImageCacheDir(mContext).path
        val file = File(dirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        val path = dirPath + "/" + FileUtil.getFileName() + ".jpg"
        val pic = File(path)
        Log.d("TAG", "getTempFile: ${pic.absolutePath}")
        try {
            pic.createNewFile()
        } catch (e: IOException) {
        }
        return pic
    }
}
