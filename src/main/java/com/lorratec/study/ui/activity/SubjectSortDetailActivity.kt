/*
 * Shows the courses of one course category as a list. The launcher puts the category name and id
 * into the intent, and onCreate reads them to set the title and ask the view model to load that
 * category. The view model's result LiveData then fills the adapter, but only on success; other
 * results are ignored. Tapping a class-type row opens the video player with that row's id.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorratec.study.adapter.SubjectSortDetailAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.vm.SubjectSortDetailViewModel
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 课程分类详情
 */
@AndroidEntryPoint(BaseActivity::class)
class SubjectSortDetailActivity : Hilt_SubjectSortDetailActivity() {

    /**
     * View Binding
     */
    private lateinit var binding: ActivityListBinding

    /**
     * Adapter
     */
    @Inject
    lateinit var mAdapter: SubjectSortDetailAdapter

    /**
     * ViewModel
     */
    private val viewModel: SubjectSortDetailViewModel by viewModels()

    companion object {
        /**
         * 启动当前页面
         *
         * @param mContext Context
         * @param name 课程分类名称
         * @param id 课程分类 ID
         */
        fun startActivity(mContext: Context, name: String, id: String) {
            // The extra keys "name" and "id" must match the keys read back in onCreate.
            val intent = Intent(mContext, SubjectSortDetailActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
        // Rows of any other item type do nothing on tap.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // item type 1 is a video course
            if (item.itemType == SubjectSortDetailAdapter.TYPE_CLASS) {
                // The cast assumes every row of this type is a VideoClass; any other object here
                // would throw ClassCastException.
                val videoClass = item as VideoClass
                VideoPlayerActivity.startActivity(mContext, videoClass.id.toString(), null)
            }
        }

        // A missing extra becomes an empty string, so the title is blank and getData is still
        // called.
        intent?.let {
            val name = it.getStringExtra("name") ?: ""
            val id = it.getStringExtra("id") ?: ""
            binding.tvTitle.text = name
            viewModel.getData(id)
        }

        // Registering after getData loses nothing, because LiveData hands its latest value to a
        // new observer once the activity is started.
        viewModel.resultLiveData.observe(this) {
            if (it is Resource.Success) {
                val subjectSortDetail = it.data
                // The items are copied into a MultiItemEntity list because the adapter takes that
                // element type, and setNewData replaces all rows shown before.
                val data = arrayListOf<MultiItemEntity>()
                data.addAll(subjectSortDetail.list)
                mAdapter.setNewData(data)
            }
        }
    }
}
