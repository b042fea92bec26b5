/*
 * Binds GroupItem rows to item_contacts_list, showing each group's name next to the same bundled
 * group icon for every row.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemContactsListBinding
import com.lorratec.study.vo.GroupItem
import javax.inject.Inject

class GroupsAdapter @Inject constructor() : BaseQuickAdapter<GroupItem, GroupsAdapter.ViewHolder>(
    R.layout.item_contacts_list
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemContactsListBinding = ItemContactsListBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: GroupItem) {
        holder.binding.tvTitle.text = item.name
        // The icon comes from a local mipmap, so no field of the item changes it; Glide still
        // handles loading it into the view.
        Glide.with(holder.itemView)
            .load(R.mipmap.ic_group)
            .into(holder.binding.imageView)

    }

}
