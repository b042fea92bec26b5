/*
 * Binds subject entries by putting the subject name in the title and loading the thumbnail with
 * Glide, tied to the item view so the request follows its host's lifecycle.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemHomeSubjectBinding
import com.lorratec.study.vo.Subject
import javax.inject.Inject

class HomeSubjectAdapter @Inject constructor() :
    BaseQuickAdapter<Subject, HomeSubjectAdapter.ViewHolder>(R.layout.item_home_subject) {
    override fun convert(holder: ViewHolder, item: Subject) {
        val binding = holder.binding
        binding.tvSubjectTitle.text = item.name
        Glide.with(holder.itemView).load(item.thumb).into(binding.iv)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter; the binding is created once
     * per view and reused on every rebind.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemHomeSubjectBinding.bind(view)
    }
}
