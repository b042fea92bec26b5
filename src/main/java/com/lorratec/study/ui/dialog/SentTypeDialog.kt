/*
 * Shows a three-column grid of three fixed send options, ids 0 to 2: camera, album and text.
 * Tapping one passes its ImageTextMenu to the listener and dismisses the dialog. showDialog is the
 * only way in, because the listener setter is private.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.SentTypeAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment

class SentTypeDialog : BaseListDialogFragment() {
    private var mListener: OnTypeSelectedListener? = null
    private val adapter: SentTypeAdapter by lazy {
        SentTypeAdapter(R.layout.item_sent_type)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        binding.recyclerView.addItemDecoration(LineItemDecoration(mContext))
        binding.recyclerView.adapter = adapter
        // The listener is nullable, so a tap on a recreated dialog only dismisses it.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            mListener?.onTypeSelected(item)
            dismiss()
        }
        adapter.setNewData(
            arrayListOf(
                ImageTextMenu(0, "拍摄", R.mipmap.ic_camera),
                ImageTextMenu(1, "从相册选择", R.mipmap.ic_thumb),
                ImageTextMenu(2, "文字", R.mipmap.ic_text),
            )
        )
    }

    private fun setTypeSelectedListener(listener: OnTypeSelectedListener) {
        mListener = listener
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(menu: ImageTextMenu)
    }

    companion object {
        fun showDialog(
            manager: FragmentManager,
            listener: OnTypeSelectedListener
        ) {
            val sentTypeDialog = SentTypeDialog()
            sentTypeDialog.show(manager, "sentType")
            // Setting the listener after show() works because show() commits asynchronously, so
            // the grid and its click handler exist only after this line has run.
            sentTypeDialog.setTypeSelectedListener(listener)
        }
    }
}
