/*
 * Lets the user pick album tags from a four-column grid and returns the picks to the screen that
 * opened it. Tapping a non-parent entry toggles its checked flag in place on the adapter's own
 * items. A tap is refused when it would make a third checked entry with the same parentId. Save
 * gathers every checked entry into an ArrayList extra named "data" with RESULT_OK, or shows a
 * toast and stays open when none are checked. Tags arrive through AlbumViewModel.tagsLiveData
 * after getTags, and only Resource.Success replaces the list.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.AlbumTagAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.SortSpacingItemDecoration
import com.lorratec.study.vm.AlbumViewModel
import com.lorratec.study.vo.AlbumTagEntity
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumTagActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding

    @Inject
    lateinit var mAdapter: AlbumTagAdapter

    private val viewModel by viewModels<AlbumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "选择标签"
        binding.tvMenu.apply {
            text = "保存"
            setBackgroundResource(R.drawable.bg_btn_blue)
            setTextColor(ContextCompat.getColor(mContext, R.color.white))
            setOnClickListener {
                val data = ArrayList<AlbumTagEntity>()
                // Checked entries are collected in adapter order, across all parent groups.
                data.addAll(mAdapter.data.filter { it.checked })
                // An empty selection blocks saving, so the caller never receives RESULT_OK with an
                // empty list.
                if (data.isEmpty()) {
                    toast("请选择标签")
                    return@setOnClickListener
                }
                val intent = Intent()
                intent.putExtra("data", data)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        binding.recyclerView.apply {
            setBackgroundResource(R.color.white)
            val padding = DeviceUtil.dip2px(mContext, 16f)
            setPaddingRelative(padding, 0, padding, 0)
            // Entries of view type 0 span all four columns and others take one. For example, a
            // type-0 entry followed by six others lays out as one full-width row, then a row of
            // four, then a row of two.
            val lm = GridLayoutManager(mContext, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (mAdapter.getItemViewType(position) == 0) 4 else 1
                    }
                }
            }
            layoutManager = lm
            // The first argument matches the grid's span count of 4.
            addItemDecoration(SortSpacingItemDecoration(4, DeviceUtil.dip2px(mContext, 8f), true))
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val tag = mAdapter.getItem(position)
            // TYPE_PARENT entries cannot be checked, so taps on them do nothing.
            if (tag.itemType == AlbumTagEntity.TYPE_PARENT) {
                return@setOnItemClickListener
            }
            if (!tag.checked) {
                // At most two checked tags per parent group
                val filter = mAdapter.data.filter {
                    it.parentId == tag.parentId && it.checked
                }
                // With two entries of this parentId already checked, filter.size is 2 and the
                // third is rejected. Unchecking is never limited.
                if (filter.size >= 2) {
                    toast("最多选择两枚标签")
                    return@setOnItemClickListener
                }
                tag.checked = true
            } else {
                tag.checked = false
            }
            // The checked flag is changed on the item object itself, so the whole list is redrawn
            // to show it.
            mAdapter.notifyDataSetChanged()
        }
        // Only Success replaces the data; loading and error states keep the current grid and its
        // checks.
        viewModel.tagsLiveData.observe(this) {
            if (it is Resource.Success) {
                mAdapter.setNewData(it.data.toMutableList())
            }
        }
        viewModel.getTags()
    }

    companion object {

        /**
         * The chosen tags reach the caller's onActivityResult under the given requestCode.
         */
        fun startActivityForResult(context: Context, requestCode: Int) {
            val intent = Intent(context, AlbumTagActivity::class.java)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
