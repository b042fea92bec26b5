/*
 * Shows a pull-to-refresh list of notifications. Once the view is ready, and again on each pull,
 * the view model is asked for data with argument 1. Each successful result from
 * myNotificationLiveData replaces the injected adapter's list, and tapping a row opens
 * MyNotificationDetailActivity with that row's id. onCreateView must run before onActivityCreated
 * because the latter reads the binding it creates.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.MyNotificationsAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.activity.MyNotificationDetailActivity
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.NotificationsViewModel
import com.torlavia.base.vo.Resource
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class MyNotificationFragment : Hilt_MyNotificationFragment() {
    /**
     * Set in onCreateView; as a lateinit property it throws if read before that.
     */
    private lateinit var binding: FragmentListBinding

    /**
     * Obtained through viewModels, so it is scoped to this fragment and outlives the views it
     * feeds.
     */
    private val viewModel by viewModels<NotificationsViewModel>()

    @Inject
    lateinit var mAdapter: MyNotificationsAdapter

    companion object {
        fun getInstance(): MyNotificationFragment {
            return MyNotificationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val itemDecoration = LinearSpacingItemDecoration(
            1,
            48,
            true
        )
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = mAdapter
            recyclerView.addItemDecoration(itemDecoration)
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener {
                viewModel.request(1)
            }
        }

        // The position comes from the adapter's own callback, so getItem returns the item bound to
        // the tapped row.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)

            MyNotificationDetailActivity.startActivity(
                mContext,
                item.id,
            )
        }

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // recreated view does not get duplicate callbacks. Loading results change nothing on
        // screen.
        viewModel.myNotificationLiveData.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // The whole list is swapped for the new data rather than appended to.
                    mAdapter.setNewData(result.data.toMutableList())
                    // Only a pull-started refresh needs finishing; the first load below runs
                    // without the header refreshing, so this check skips it.
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh(true)
                    }
                }
                is Resource.Error -> {
                    // Passing false marks the refresh as failed; the list keeps whatever data it
                    // last showed.
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                }
            }
        })
        // First load, using the same argument the pull listener sends.
        viewModel.request(1)
    }
}
