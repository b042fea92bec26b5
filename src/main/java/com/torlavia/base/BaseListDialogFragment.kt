/*
 * Holds the list dialog's binding and an optional item-click listener for subclasses. Subclasses
 * fill the list and are expected to report clicks through listener.
 */
package com.torlavia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorratec.study.databinding.DialogListBinding

/**
 * 标题加列表的对话框，子类给 binding.recyclerView 设置适配器，点击时回调 listener
 */
abstract class BaseListDialogFragment : BaseDialogFragment() {

    /**
     * This is set in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: DialogListBinding

    /**
     * It may be null when no listener was set, so callers must use null-safe calls.
     */
    protected var listener: OnItemClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
