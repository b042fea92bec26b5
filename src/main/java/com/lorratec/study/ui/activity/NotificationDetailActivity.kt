/*
 * Shows the detail of one notification. The screen is opened with an integer id extra and asks the
 * view model for that id. It then renders the result: the title goes in the title view, a header
 * row holds the description and thumbnail, and the detail's list goes into the injected image
 * adapter.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.lorratec.study.adapter.ImageAdapter
import com.lorratec.study.databinding.ActivityNotificationDetailBinding
import com.lorratec.study.databinding.LayoutNotificationDetailHeaderBinding
import com.lorratec.study.vm.NotificationDetailViewModel
import com.lorratec.study.vo.NotificationDetail
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationDetailActivity : BaseActivity() {
    companion object {
        /**
         * The id is passed under the "id" key, which initData reads back, so any other launcher
         * must use the same key.
         */
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, NotificationDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityNotificationDetailBinding
    private val viewModel by viewModels<NotificationDetailViewModel>()

    @Inject
    lateinit var mAdapter: ImageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The adapter is attached before initData starts observing, so the header and data set by
        // the observer land on the list already on screen.
        binding.recyclerView.adapter = mAdapter

        initData()
    }

    private fun initData() {
        // The observer is registered before getDetail runs, so the request's result reaches it.
        // Only Success and ApiError are handled, and any other Resource state is ignored.
        viewModel.detailLiveData.observe(this) {
            if (it is Resource.Success) {
                it.data.data.apply {
                    binding.tvTitle.text = title

                    val aBinding = LayoutNotificationDetailHeaderBinding.inflate(
                        LayoutInflater.from(
                            mContext
                        )
                    )
                    aBinding.tvDesc.text = desc
                    Glide.with(this@NotificationDetailActivity).load(thumb).into(aBinding.ivThumb)

                    // Clearing first keeps exactly one header when the LiveData emits again, for
                    // example when the last value is re-delivered to a recreated activity.
                    mAdapter.removeAllHeaderView()
                    mAdapter.addHeaderView(aBinding.root)
                }
                mAdapter.setNewData((it.data.list).toMutableList())
            } else if (it is Resource.ApiError) {
                toast(it.message)
            }
        }

        // A missing extra yields -1, and that value is still passed to getDetail unchanged.
        val id = intent.getIntExtra("id", -1)
        viewModel.getDetail(id)
    }
}
