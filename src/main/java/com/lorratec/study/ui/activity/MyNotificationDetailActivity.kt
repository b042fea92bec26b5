/*
 * Shows one feedback entry, with its content and the reply to it. The caller passes an Int id as
 * an intent extra. onCreate inflates the layout and wires the toolbar's back button. initData then
 * observes the view model's detail LiveData before asking it to load that id. On success the title
 * and a two-line content/reply text are filled in, an API error becomes a toast, and any other
 * Resource state changes nothing.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityFeedBackDetailBinding
import com.lorratec.study.vm.MyNotificationDetailViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Description //意见反馈详情
 */
@AndroidEntryPoint
class MyNotificationDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedBackDetailBinding
    private val viewModel: MyNotificationDetailViewModel by viewModels()

    companion object {
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, MyNotificationDetailActivity::class.java)
            // The "id" key must match the one initData reads with getIntExtra.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        initData()
    }

    private fun initData() {
        // The observer is registered before getDetail runs, so the result is delivered while this
        // activity is at least started.
        viewModel.detailLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    binding.tvTitle.text = "意见反馈"
                    binding.tvContent.text = "反馈内容：${data.content}\n回复：${data.reply}"
                }
                is Resource.ApiError -> toast(it.message)
            }
        }
        // -1 when no extra was passed; it goes to getDetail unchanged.
        val id = intent.getIntExtra("id", -1)
        viewModel.getDetail(id)
    }


}
