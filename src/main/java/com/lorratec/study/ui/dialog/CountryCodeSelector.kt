/*
 * List dialog that shows the country code entries passed in the arguments under "data". A tap
 * reports the row's position to the base class listener, then dismisses the dialog. onResume sizes
 * the window each time the fragment resumes. onViewCreated wires the adapter, hides the title and
 * loads the items.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.CountryCodeAdapter
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.CountryCodeItem
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CountryCodeSelector : BaseListDialogFragment() {

    @Inject
    lateinit var mAdapter: CountryCodeAdapter

    override fun onResume() {
        super.onResume()
        // The window is full screen width and half screen height; for example, a 1080x2340 screen
        // gives a 1080x1170 window.
        dialog?.window?.setLayout(
            DeviceUtil.getScreenWidth(context),
            DeviceUtil.getScreenHeight(context) / 2
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = mAdapter
        }
        binding.tvTitle.visibility = View.GONE
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            listener?.onItemClick(position)
            // Dismissing this way avoids an exception if the tap is handled after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

        val items = arguments?.getSerializable("data") as ArrayList<CountryCodeItem>?
        if (items.isNullOrEmpty()) {
            return
        }
        mAdapter.setNewData(items)
    }
}
