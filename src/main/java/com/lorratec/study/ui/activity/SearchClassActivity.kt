/*
 * Searches classes and lecturers from the keyboard's search action and shows both in one list. The
 * query goes to SearchClassViewModel. initData observes the result LiveData and, on success,
 * merges studyList and then lecturerList into one list, setting itemType on each item. That type
 * lets the adapter lay out two kinds of row and lets the click listener open either the video
 * player or the lecturer detail page. Only Success results change the list.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.databinding.ActivitySearchClassBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.adapter.SearchAdapter
import com.lorratec.study.vm.SearchClassViewModel
import com.lorratec.study.vo.SearchResponse
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchClassActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchClassBinding

    @Inject
    lateinit var mAdapter: SearchAdapter
    private val viewModel: SearchClassViewModel by viewModels()

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SearchClassActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.layoutSearch)
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // Returning true consumes every editor action, but only the search action sends a query.
        binding.etSearch.setOnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed first, so a query of only spaces reaches the view model with
                // nothing in it.
                val key = binding.etSearch.text.toString().trim()
                viewModel.search(key)
            }
            return@setOnEditorActionListener true
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 8f),true))
            adapter = mAdapter
        }
        // The branch follows the itemType set in initData; an item that matches neither constant
        // opens nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // item type 0: video, 1: lecturer
            when (item.itemType) {
                SearchAdapter.TYPE_CLASS -> {
                    // The video screen takes the id as a string, while the lecturer screen takes
                    // it unchanged.
                    VideoPlayerActivity.startActivity(mContext, item.id.toString())
                }
                SearchAdapter.TYPE_LECTURER -> {
                    LecturerDetailActivity.startActivity(mContext, item.id)
                }
            }
        }
        initData()
    }

    private fun initData() {
        viewModel.getResultLiveData().observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Videos come first, then lecturers: for example, 3 videos and 2 lecturers put
                    // videos at positions 0–2 and lecturers at 3–4.
                    val data = ArrayList<SearchResponse.SearchItem>()
                    val videos = it.data.studyList
                    val lecturers = it.data.lecturerList
                    // map returns the same item objects after setting itemType on each, so the
                    // items in the response itself are changed, not copies.
                    val videoList = videos.map { video ->
                        video.itemType = 0
                        video
                    }
                    data.addAll(videoList)
                    val lecturersList = lecturers.map { lecturer ->
                        lecturer.itemType = 1
                        lecturer
                    }
                    data.addAll(lecturersList)
                    // Replaces the previous results entirely; a new search never appends to the
                    // old list.
                    mAdapter.setNewData(data)
                }
            }
        }
    }
}
