/*
 * Opens the content picker for an image as soon as the activity is created, then reads a barcode
 * from the chosen image with ZXing's MultiFormatReader. The result callback is registered as a
 * field initializer, before the activity starts. It finishes the activity whatever the outcome,
 * including a cancelled pick.
 */
package com.lorratec.study.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.lorratec.study.ui.activity.BaseActivity
import com.lorratec.study.ui.activity.WebActivity
import com.lorratec.study.utils.DeviceUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * 扫一扫：从相册选一张二维码图片识别，网址用 WebActivity 打开，其他内容复制到剪贴板
 */
@AndroidEntryPoint
class ScanActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ScanActivity::class.java))
        }
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bitmap = uri?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap != null) {
            // One int per pixel with a row stride equal to the width, the layout
            // RGBLuminanceSource takes.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            try {
                val text = MultiFormatReader().decode(
                    BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
                ).text
                // Any text starting with http, https included, opens in WebActivity.
                if (text.startsWith("http")) {
                    WebActivity.startActivity(mContext, text)
                } else {
                    DeviceUtil.copy(mContext, text)
                    toast("已复制：$text")
                }
            } catch (e: NotFoundException) {
                toast("未识别到二维码")
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickImage.launch("image/*")
    }
}
