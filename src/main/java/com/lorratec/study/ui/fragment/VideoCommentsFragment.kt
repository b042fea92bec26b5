/*
 * Lists a video's comments from the activity-scoped VideoViewModel and handles likes. Each list
 * from commentsLiveData replaces the adapter's data. Tapping tv_like sends that comment's id to
 * likeComment. A Success on likeCommentResultLiveData then calls refreshComments. Wiring runs in
 * onActivityCreated, after the binding exists.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.VideoCommentsAdapter
import com.lorratec.study.databinding.FragmentVideoCommentsBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vm.VideoViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoCommentsFragment : BaseFragment() {
    private lateinit var binding: FragmentVideoCommentsBinding
    private val viewModel: VideoViewModel by activityViewModels()
    @Inject
    lateinit var mAdapter: VideoCommentsAdapter

    companion object {
        fun newInstance() = VideoCommentsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = mAdapter
        val lineItemDecoration =
            LineItemDecoration(context, DeviceUtil.dip2px(mContext, 68f), 0)
        // Here the decoration gets a 68f value passed through DeviceUtil.dip2px, plus a second
        // argument of 0.
        binding.recyclerView.addItemDecoration(lineItemDecoration)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.data[position]
            when (view.id) {
                R.id.tv_like -> viewModel.likeComment(item.id)
                else -> {
                }
            }
        }
        viewModel.commentsLiveData.observe(viewLifecycleOwner) {
            // A null value is skipped, which leaves the previous list on screen.
            if (it == null) return@observe
            mAdapter.setNewData(it.toMutableList())
        }
        viewModel.likeCommentResultLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // A refresh is requested only when a like succeeds. Loading and error results
                    // do nothing.
                    viewModel.refreshComments()
                }
                is Resource.Error -> {
                }
            }
        }
    }
}
