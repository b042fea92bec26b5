/*
 * Shows a list dialog offering two fixed payment choices and hands the tapped one to a listener
 * supplied by the caller. Callers go through showDialog, which stores the listener on a new
 * instance before showing it. onActivityCreated then connects the recycler view to the injected
 * adapter, fills it with the two items and closes the dialog after a tap. The listener is kept
 * only in a field and is never saved to the arguments.
 */
package com.lorratec.study.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.PayMethodSelectorAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vm.AlbumViewModel
import com.lorratec.study.vo.PayMethodItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseListDialogFragment::class)
class PayMethodSelector : Hilt_PayMethodSelector() {
    private val viewModel: AlbumViewModel by viewModels()

    @Inject
    lateinit var mAdapter: PayMethodSelectorAdapter

    private var selectedListener: OnPayMethodSelectedListener? = null

    @Inject
    lateinit var loadingDialog: LoadingDialog
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = mAdapter
        }
        binding.tvTitle.text = "选择支付方式"
        binding.tvTitle.visibility = View.VISIBLE
        // Each item holds an id, a label and an icon. The ids 2 and 3 reach the listener inside
        // the item, so changing them changes what callers receive.
        val list = arrayListOf(
            PayMethodItem(2, "微信", R.mipmap.ic_wechat_pay),
            PayMethodItem(3, "支付宝", R.mipmap.ic_alipay)
        )
        mAdapter.setNewData(list)
        // getItem's result is passed on as it is, which is why the listener takes a nullable item.
        // dismissAllowingStateLoss lets a tap that arrives after the host has saved its state
        // close the dialog without throwing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            selectedListener?.onPayMethodSelected(item)
            dismissAllowingStateLoss()
        }
    }

    fun setOnPaySelectedListener(listener: OnPayMethodSelectedListener) {
        selectedListener = listener
    }

    /**
     * Callback for the chosen row. A null argument means the adapter returned no item for the
     * tapped position.
     */
    interface OnPayMethodSelectedListener {
        fun onPayMethodSelected(method: PayMethodItem?)
    }

    companion object {
        private const val DATA = "data"

        /**
         * Creates a fresh selector, attaches the listener before showing it, and shows it under a
         * fixed tag.
         */
        fun showDialog(manager: FragmentManager, listener: OnPayMethodSelectedListener) {
            val selector = PayMethodSelector()

            selector.setOnPaySelectedListener(listener)
            selector.show(manager, "payMethodSelector")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.getAlbums()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
