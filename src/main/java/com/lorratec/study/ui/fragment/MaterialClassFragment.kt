/*
 * Shows a vertical, scrollable list of classes fetched through MaterialViewModel and opens the
 * video player for a tapped row. onCreateView only inflates the binding, and onActivityCreated
 * does the wiring in order: it attaches the injected adapter to the RecyclerView, observes
 * classesLiveData, sets the click handler and finally requests the data. The adapter's contents
 * are the only list state, and they are replaced wholesale on each successful load.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.VideoClassAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.MaterialViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MaterialClassFragment : BaseFragment() {
    private lateinit var binding: FragmentListBinding
    private val viewModel by viewModels<MaterialViewModel>()

    @Inject
    lateinit var mAdapter: VideoClassAdapter

    @Inject
    lateinit var spUtil: SPUtil

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.apply {
            adapter = (mAdapter)
            layoutManager = LinearLayoutManager(mContext)

            addItemDecoration(
                LinearSpacingItemDecoration(
                    1,
                    48, true
                )
            )
        }

        // Only a Success result replaces the rows; any other Resource state leaves whatever the
        // adapter already shows. The data is converted with toMutableList, so setNewData receives
        // a mutable list.
        viewModel.classesLiveData.observe(viewLifecycleOwner, { resource ->
            if (resource is Resource.Success) {
                mAdapter.setNewData(resource.data.toMutableList())
            }
        })

        // The position i is resolved through the adapter, so it must match the list last passed to
        // setNewData.
        mAdapter.setOnItemClickListener { _, _, i ->
            val item = mAdapter.getItem(i)
            // The item's id is converted to a string, and null is passed as the third argument.
            VideoPlayerActivity.startActivity(mContext, item.id.toString(), null)
        }

        // The request is made after the observer is attached, and its result reaches the list only
        // through classesLiveData.
        viewModel.getClasses()
    }
}
