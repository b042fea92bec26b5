/*
 * Lists two share targets in a four-column grid, passes the tapped item's menu id to the listener
 * and then closes. The listener is read only when a row is tapped, so it can be set after show.
 * show is overridden so the fragment is added to a manager at most once.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.ShareAdapter
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 素材分享：微信好友 / 朋友圈。点击后把菜单 id 交给监听者并关闭。监听者可在 show 之后再设。
 */
@AndroidEntryPoint
class MaterialShareDialog : BaseListDialogFragment() {

    @Inject
    lateinit var shareAdapter: ShareAdapter

    private var shareListener: OnShareItemClickListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        binding.recyclerView.adapter = shareAdapter
        // The ids 0 and 1 set here are the values shareItemClick receives.
        shareAdapter.setNewData(
            arrayListOf(
                ImageTextMenu(0, "微信好友", R.mipmap.ic_share_friend),
                ImageTextMenu(1, "朋友圈", R.mipmap.ic_share_timeline),
            )
        )
        shareAdapter.setOnItemClickListener { _, _, position ->
            shareListener?.shareItemClick(shareAdapter.getItem(position).id)
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The callers reuse one instance, so a second tap while it is showing adds nothing.
        if (!manager.fragments.contains(this)) {
            // showNow commits synchronously, so the fragment is already in manager.fragments when
            // the next show call checks; an asynchronous show would let two quick calls both pass
            // the check.
            showNow(manager, tag)
        }
    }

    fun setOnShareItemClickListener(l: OnShareItemClickListener) {
        shareListener = l
    }

    interface OnShareItemClickListener {
        fun shareItemClick(id: Int)
    }
}
