/*
 * Lists lecturers as rows showing a name and a portrait loaded through Glide, with the app logo
 * shown as a placeholder while the portrait loads.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemContactsListBinding
import com.lorratec.study.vo.LecturerItem
import javax.inject.Inject

class LecturerAdapter @Inject constructor() :
    BaseQuickAdapter<LecturerItem, LecturerAdapter.ViewHolder>(R.layout.item_contacts_list) {
    override fun convert(holder: ViewHolder, item: LecturerItem) {
        val binding = holder.binding
        Glide.with(holder.itemView).load(item.thumb).placeholder(R.mipmap.ic_logo)
            .into(binding.imageView)
        binding.tvTitle.text = item.name

    }

    /**
     * Built from the contacts-list item layout; the binding is made once per view and reused
     * across rebinds.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemContactsListBinding.bind(view)
    }
}
