/*
 * Shows a list of SortItem entries under a centered title header and reports the tapped position
 * to the listener inherited from BaseListDialogFragment. The items arrive through the arguments
 * bundle filled by showDialog, so they are read again if the fragment is recreated. The listener,
 * by contrast, is set on the instance after show.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.AlbumSortAdapter
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.SortItem
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumSortSelector : BaseListDialogFragment() {
    @Inject
    lateinit var mAdapter: AlbumSortAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = mAdapter
        }
        // The title header is built in code with 16dp padding on every side and 20sp text, and is
        // inserted at header index 0 in vertical orientation.
        TextView(mContext).apply {
            text = "选择分类"
            val padding = DeviceUtil.dip2px(mContext, 16F)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            gravity = Gravity.CENTER
            setPaddingRelative(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(mContext, R.color.text_black_active))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
            mAdapter.setHeaderView(this, 0, LinearLayout.VERTICAL)
        }
        // Only the adapter position reaches the listener, and the dialog closes after each tap.
        mAdapter.setOnItemClickListener { _, _, position ->
            listener?.onItemClick(position)
            dialog?.cancel()
        }
        // The cast yields null when no list was stored; in that case the adapter keeps whatever
        // data it already had.
        val data =
            arguments?.getSerializable(DATA) as ArrayList<SortItem>?
        if (data != null) {
            mAdapter.setNewData(data)
        }
    }

    companion object {
        private const val DATA = "data"
        fun showDialog(
            manager: FragmentManager,
            data: ArrayList<SortItem>,
            listener: (BaseListDialogFragment.OnItemClickListener)
        ) {
            // The list is put into arguments before show so the fragment can read it in
            // onActivityCreated.
            val dialog = AlbumSortSelector().apply {
                arguments = Bundle().apply {
                    putSerializable(DATA, data)
                }
            }
            dialog.show(manager, "albumSortSelector")
            dialog.setOnItemClickListener(listener)
        }
    }
}
