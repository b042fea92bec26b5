/*
 * Screen for composing a timeline post, either with picked media or as text only, chosen by the
 * integer type in the launching intent. onCreate reads that type, hands any media to
 * SendTimelineViewModel and previews their paths, then wires the save button to sendTimeLine with
 * the typed text. The view model's resultLiveData decides the outcome: on success it returns
 * RESULT_OK and closes, and on error it shows the message. The companion helpers put the type and
 * media under the keys read here.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivitySendTimelineBinding
import com.lorratec.study.vm.SendTimelineViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendTimelineActivity : BaseActivity() {
    private lateinit var binding: ActivitySendTimelineBinding

    private val viewModel by viewModels<SendTimelineViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendTimelineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The type is 0 when the extra is absent. Only 1 (media) and 2 (text) get special handling
        // below, and for any other value the save button sends nothing.
        val type = intent.getIntExtra(TYPE, 0)
        when (type) {
            1 -> {
                val data = intent.getParcelableArrayExtra("data") ?: return

                // Every element is cast to LocalMedia, which matches what the companion's media
                // helper stores under this key. The list reaches the view model before the empty
                // check.
                viewModel.setMedias(data.map { it as LocalMedia })

                if (data.isEmpty()) {
                    finish()
                    return
                }
                // A single media with a duration is a video
                if (data.size == 1) {
                    // Duration is only checked when there is exactly one item. With two or more
                    // items the view model's type is left unchanged, even if some of them are
                    // videos.
                    if ((data[0] as LocalMedia).duration > 0) {
                        viewModel.type = 2
                    }
                }
                binding.imageLayout.setImageUrls(ArrayList(data.map { (it as LocalMedia).realPath }))
            }
            2 -> {
                binding.tvTitle.text = "发表文字"
            }
        }

        // Type 2 keeps the text-post heading set above, and every other type shows the activity's
        // own title.
        if (type != 2) binding.tvTitle.text = title

        binding.tvSave.setOnClickListener {
            val content = binding.etMultipleLine.text.toString()
            when (type) {
                1 -> {
                    when (viewModel.type) {
                        1 -> viewModel.sendTimeLine(content)
                        2 -> viewModel.sendTimeLine(content)
                    }
                }
                2 -> viewModel.sendTimeLine(content)
            }
        }

        viewModel.resultLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("发表成功")
                    // The result is reported back to the screen that started this one with a
                    // request code.
                    setResult(RESULT_OK)
                    finish()
                }
                is Resource.Error -> {
                    toast(it.exception.message)
                }
            }
        }
    }

    companion object {
        private const val TYPE = "type"
        /**
         * The context must be an Activity, because the cast fails otherwise. This variant carries
         * no media, so it fits the text type.
         */
        fun startActivityForResult(context: Context, type: Int, requestCode: Int) {
            val intent = Intent(context, SendTimelineActivity::class.java)
            intent.putExtra(TYPE, type)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        fun startActivityForResult(context: Context, type: Int, medias: List<LocalMedia>, requestCode: Int) {
            val intent = Intent(context, SendTimelineActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra("data", medias.toTypedArray())
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
