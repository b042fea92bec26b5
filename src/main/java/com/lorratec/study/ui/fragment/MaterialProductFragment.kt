/*
 * Shows the product video list and lets the user like an item by id. When the like result is a
 * success the whole list is fetched again, so the list shows the like. Only successful list
 * results replace the adapter data; errors leave the current list in place. Playing videos are
 * released when the fragment pauses.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cn.jzvd.Jzvd
import com.lorratec.study.R
import com.lorratec.study.adapter.MaterialProductAdapter
import com.lorratec.study.databinding.FragmentMaterialVideoListBinding
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.vm.MaterialViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 产品介绍：视频列表，可点赞。
 */
@AndroidEntryPoint
class MaterialProductFragment : BaseFragment() {
    private lateinit var binding: FragmentMaterialVideoListBinding
    private val viewModel: MaterialViewModel by viewModels()

    @Inject
    lateinit var spUtil: SPUtil

    @Inject
    lateinit var adapter: MaterialProductAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMaterialVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Reuses MaterialVideoFragment's detach listener, so rows leaving this list get the same
        // handling as rows in that list.
        binding.recyclerView.addOnChildAttachStateChangeListener(MaterialVideoFragment.releaseOnDetach)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_like) {
                viewModel.likeProduct(adapter.getItem(position).id)
            }
        }
        viewModel.productsLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                adapter.setNewData(it.data.toMutableList())
            }
        }
        viewModel.likeResult.observe(viewLifecycleOwner) {
            // Only the second element of the pair, the Resource, is checked; a failed like changes
            // nothing on screen.
            if (it.second is Resource.Success) {
                viewModel.getProducts()
            }
        }
        viewModel.getProducts()
    }

    override fun onPause() {
        super.onPause()
        // Stops any video that is still playing whenever the fragment pauses.
        Jzvd.releaseAllVideos()
    }
}
