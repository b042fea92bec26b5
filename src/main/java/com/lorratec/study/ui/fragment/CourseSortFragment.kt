/*
 * Shows a row of category tabs above a list of courses for the chosen category, starting from the
 * id passed to newInstance. Selection flows through the view model: setCheckedId updates its
 * checkId LiveData, and that observer records the id and requests the category. Each successful
 * result rebuilds the tabs and course list in initData. A tab tap feeds the same loop, while a
 * course tap opens VideoPlayerActivity for that course.
 */
package com.lorratec.study.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lorratec.study.adapter.SortChildAdapter
import com.lorratec.study.adapter.VideoClassAdapter
import com.lorratec.study.api.SortBody
import com.lorratec.study.databinding.FragmentCourseSortBinding
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.SortDetailViewModel
import com.lorratec.study.vo.SortEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CourseSortFragment : TAFragmentHasTitle() {

    companion object {
        fun newInstance(id: String): CourseSortFragment {
            val fragment = CourseSortFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentCourseSortBinding


    @Inject
    lateinit var courseAdapter: VideoClassAdapter

    @Inject
    lateinit var sortAdapter: SortChildAdapter

    private val viewModel: SortDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourseSortBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewTabs.adapter = sortAdapter
        sortAdapter.setOnItemClickListener { _, _, position ->
            val item = sortAdapter.getItem(position)
            // Going through the view model triggers the checkId observer and a new request;
            // setCheckId highlights the tapped tab at once without waiting for the response.
            viewModel.setCheckedId(item.id.toString())
            sortAdapter.setCheckId(item.id.toString())
        }

        binding.recyclerViewClass.addItemDecoration(
            LinearSpacingItemDecoration(1, 48, true)
        )
        binding.recyclerViewClass.adapter = courseAdapter
        courseAdapter.setOnItemClickListener { _, _, position ->
            val item = courseAdapter.getItem(position)
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // The course id is passed as a string extra under the key id.
            intent.putExtra("id", item.id.toString())
            startActivity(intent)
        }
        viewModel.courseWithSortLiveData.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                initData(resource.data!!)
            }
        }

        viewModel.checkId.observe(viewLifecycleOwner) {
            viewModel.request(it)
            // Kept so initData can re-highlight the selected tab after setNewData replaces the tab
            // list.
            checkId = it
        }

        // Without an id argument nothing is selected, so no request is made and no tabs appear.
        arguments?.getString("id")?.let {
            checkId = it
            viewModel.setCheckedId(it)
        } ?: return
    }

    var checkId: String = ""

    private fun initData(data: SortBody) {
        val list = mutableListOf<SortEntity>().apply {
            // The leading 全部 (All) tab carries the parent category's id, so choosing it requests
            // the parent. For parent 5 with children 7 and 8, the tabs are 5, 7 and 8.
            add(SortEntity(data.parent.id, "全部", 1))
            if (data.items.isNotEmpty()) {
                for (item in data.items) {
                    add(SortEntity(item.id, item.name, 1))
                }
            }
        }
        sortAdapter.setNewData(list)
        sortAdapter.setCheckId(checkId)
        courseAdapter.setNewData(data.data.toMutableList())
    }

}
