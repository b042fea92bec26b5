/*
 * Lists the lessons of the shared playlist and lets the user switch between them. After the view
 * is inflated, onActivityCreated adds a line decoration, attaches the injected adapter and
 * observes the activity-scoped VideoViewModel's playlist. Each emission replaces the adapter's
 * whole list. A row tap sends its position to changeLesson, so adapter positions must line up with
 * playlist indices.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lorratec.study.adapter.VideoLessonsAdapter
import com.lorratec.study.databinding.FragmentVideoLessonsBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vm.VideoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class VideoLessonsFragment : Hilt_VideoLessonsFragment() {

    private lateinit var binding: FragmentVideoLessonsBinding

    @Inject
    lateinit var mAdapter: VideoLessonsAdapter

    private val viewModel: VideoViewModel by activityViewModels()

    companion object {
        fun newInstance() = VideoLessonsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoLessonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val decoration = LineItemDecoration(
            context, DeviceUtil.dip2px(mContext, 80f), 0
        )
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = mAdapter
        // The whole list is swapped and then notifyDataSetChanged rebinds every row, so any
        // playlist change, however small, redraws all items.
        viewModel.playlist.observe(viewLifecycleOwner, {
            mAdapter.setNewData(it.toMutableList())
            mAdapter.notifyDataSetChanged()
        })
        // The position passed on indexes the list copied from the playlist in the same order, so
        // position 2 selects the third playlist entry.
        mAdapter.setOnItemClickListener { _, _, position ->
            viewModel.changeLesson(position)
        }
    }

}
