/*
 * Shows a list of goods in a RecyclerView, loaded either by a name search or by a sortId,
 * depending on which factory created the fragment. onCreateView inflates the binding.
 * onActivityCreated then wires the injected adapter, opens the detail screen when a row is
 * clicked, sets an empty view, observes the view model's goods LiveData and finally starts the
 * load. The binding must exist before onActivityCreated uses it. The observer is registered before
 * the request so its state changes can update the empty view's message.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.GoodsListAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.activity.GoodsDetailActivity
import com.lorratec.study.view.EmptyLayout
import com.lorratec.study.vm.GoodsListViewModel
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class ShopGoodsListFragment : Hilt_ShopGoodsListFragment() {

    private lateinit var binding: FragmentListBinding

    @Inject
    lateinit var goodsListAdapter: GoodsListAdapter

    private val viewModel by viewModels<GoodsListViewModel>()

    companion object {
        // Only the sortId key is set, so the later text lookup returns null and loading takes the
        // sortId branch.
        fun newInstance(sortId: Int): ShopGoodsListFragment {
            val bundle = Bundle()
            bundle.putInt("sortId", sortId)
            val fragment = ShopGoodsListFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(text: String): ShopGoodsListFragment {
            val bundle = Bundle()
            bundle.putString("text", text)
            val fragment = ShopGoodsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.adapter = goodsListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)

        goodsListAdapter.setOnItemClickListener { _, _, position ->
            val item = goodsListAdapter.getItem(position)
            GoodsDetailActivity.startActivity(mContext, item.goodsId)
        }

        val emptyLayout = EmptyLayout(mContext)
        emptyLayout.setMessage("暂无商品")

        goodsListAdapter.setEmptyView(emptyLayout)

        // Success restores the default empty message, because an earlier Loading or Error may have
        // replaced it. Error falls back to a fixed message when the exception has none.
        viewModel.goodsListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    emptyLayout.setMessage("暂无商品")
                    val data = it.data.toMutableList()
                    goodsListAdapter.setNewData(data)
                }
                is Resource.Loading -> {
                    emptyLayout.setMessage("正在搜索...")
                }
                is Resource.Error -> {
                    emptyLayout.setMessage(it.exception.message ?: "搜索失败")
                }
            }
        }

        // Search by name when a text was passed, otherwise load by category id
        val text = arguments?.getString("text")
        if (!text.isNullOrEmpty()) {
            viewModel.getGoodsListByName(text)
        } else {
            // When arguments exist but hold no sortId, getInt yields 0. When arguments are null,
            // sortId is null and is passed on as null.
            val sortId = arguments?.getInt("sortId")
            viewModel.getGoodsListBySortId(sortId)
        }
    }
}
