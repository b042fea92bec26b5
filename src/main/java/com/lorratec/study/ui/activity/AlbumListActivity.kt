/*
 * Shows the user's albums in a vertical list loaded through AlbumViewModel, opening a detail
 * screen for a tapped album and a create screen from the toolbar menu. onCreate wires the views,
 * subscribes to albumsLiveData and then calls getAlbums. Only Resource.Success results replace the
 * adapter data; other states leave the current list as it is. When the create screen returns under
 * REQUEST_CREATE_ALBUM, the albums are fetched again.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.AlbumAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.AlbumViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumListActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityListBinding

    @Inject
    lateinit var mAdapter: AlbumAdapter

    private val viewModel by viewModels<AlbumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "我的专辑"
        binding.tvMenu.apply {
            text = "新建专辑"
            setOnClickListener {
                // Started for a result so that onActivityResult can reload the list once the
                // create screen closes.
                AlbumCreateActivity.startActivityForResult(this@AlbumListActivity, REQUEST_CREATE_ALBUM)
            }
        }
        binding.recyclerView.apply {
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 8f), false))
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val id = mAdapter.getItem(position).id
            AlbumDetailActivity.startActivity(mContext, id)
        }
        viewModel.albumsLiveData.observe(this) {
            // Loading and error states are ignored. toMutableList hands the adapter a new mutable
            // list rather than the view model's list.
            if (it is Resource.Success) {
                mAdapter.setNewData(it.data.toMutableList())
            }
        }
        viewModel.getAlbums()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the list reloads even when the create screen was
        // cancelled.
        if (requestCode == REQUEST_CREATE_ALBUM) {
            viewModel.getAlbums()
        }
    }

    companion object {

        /**
         * Shared by the menu click and onActivityResult, so both must use this same value.
         */
        const val REQUEST_CREATE_ALBUM = 1003

        fun startActivity(context: Context) {
            val intent = Intent(context, AlbumListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
