/*
 * Shows one subject: a banner image header above a flat list that mixes section titles with the
 * videos under each title. The subject's name and id arrive as intent extras written by
 * startActivity. The id is passed to the view model's getData. When resultLiveData reports
 * success, the nested sections are flattened into one list for the multi-type adapter, and the
 * banner image is loaded. Tapping a title's "more" view opens the sort detail screen, and tapping
 * a video row opens the player.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorratec.study.R
import com.lorratec.study.adapter.SubjectDetailAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vm.SubjectDetailViewModel
import com.lorratec.study.vo.SubjectTitle
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 专题详情
 */
@AndroidEntryPoint
class SubjectDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityListBinding

    @Inject
    lateinit var mAdapter: SubjectDetailAdapter
    private val viewModel: SubjectDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter
        // The banner is built in code at full screen width and half that height, so a 1080 px wide
        // screen gives a 1080 x 540 header. The 48 px padding on every side leaves a white border
        // around the cropped image.
        val ivBanner = ImageView(mContext)
        ivBanner.scaleType = ImageView.ScaleType.CENTER_CROP
        ivBanner.setPaddingRelative(48, 48, 48, 48)
        val screenWidth = DeviceUtil.getScreenWidth(mContext)
        ivBanner.layoutParams = ViewGroup.LayoutParams(screenWidth, screenWidth / 2)
        ivBanner.setBackgroundResource(R.color.white)
        mAdapter.addHeaderView(ivBanner, 0, LinearLayout.VERTICAL)
        // Only a click on the tv_more view of a title row is handled. The cast below depends on
        // the itemType check.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // item type 0 is a section title
            if (item.itemType == SubjectDetailAdapter.TYPE_TITLE && view.id == R.id.tv_more) {
                val title = item as SubjectTitle
                SubjectSortDetailActivity.startActivity(
                    mContext,
                    title.title,
                    title.id.toString()
                )
            }
        }
        // Rows whose type is not the video type, such as section titles, ignore plain row clicks.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // item type 1 is a video
            if (item.itemType == SubjectDetailAdapter.TYPE_CLASS) {
                val videoClass = item as VideoClass
                VideoPlayerActivity.startActivity(mContext, videoClass.id.toString(), null)
            }
        }
        // A missing extra becomes an empty string, so getData is still called, with "" when no id
        // was passed.
        intent?.let {
            val name = it.getStringExtra("name") ?: ""
            val id = it.getStringExtra("id") ?: ""
            binding.tvTitle.text = name
            viewModel.getData(id)
        }
        viewModel.resultLiveData.observe(this) { resource ->
            if (resource is Resource.Success) {
                val list = resource.data.list
                val datas = mutableListOf<MultiItemEntity>()
                // Each section adds its title entry followed by all of its videos. For example,
                // section A with two videos and section B with one video give five entries: A,
                // video, video, B, video.
                list.forEach { parent ->
                    datas.add(SubjectTitle(parent.id, parent.name))
                    datas.addAll(parent.list)
                }
                mAdapter.setNewData(datas)
                // The banner is reloaded into the header view on every successful result.
                Glide.with(mContext).load(resource.data.data.images).into(ivBanner)
            }
        }
    }

    companion object {
        /**
         * The "name" and "id" keys written here must match the keys read back in onCreate.
         */
        fun startActivity(mContext: Context, name: String, id: String) {
            val intent = Intent(mContext, SubjectDetailActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }


}
