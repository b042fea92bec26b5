/*
 * Displays subject items as image-only rows, loading each item's thumb into the bound ImageView
 * with Glide; no text or click handling is set here.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemSubjectBinding
import com.lorratec.study.vo.Subject
import javax.inject.Inject

class SubjectAdapter @Inject constructor() :
    BaseQuickAdapter<Subject, SubjectAdapter.ViewHolder>(R.layout.item_subject) {

    /**
     * As an inner class, each holder keeps a reference to its adapter, and it binds the view once
     * per holder.
     */
    inner class ViewHolder(view: View) :
        BaseViewHolder(view) {
        val binding: ItemSubjectBinding = ItemSubjectBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: Subject) {
        helper.binding.apply {
            Glide.with(helper.itemView).load(item.thumb).into(iv)

        }
    }
}
