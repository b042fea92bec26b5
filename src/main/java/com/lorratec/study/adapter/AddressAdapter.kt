/*
 * Binds each AddressItem into an item_address row with name, mobile, one joined address line and a
 * default marker, and makes the delete and edit views clickable as child views. Taps on those two
 * views reach whatever child-click listener the owning screen sets on the adapter.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemAddressBinding
import com.lorratec.study.vo.AddressItem
import javax.inject.Inject

class AddressAdapter @Inject constructor() :
    BaseQuickAdapter<AddressItem, AddressAdapter.ViewHolder>(R.layout.item_address) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemAddressBinding.bind(view);
    }

    override fun convert(helper: ViewHolder, item: AddressItem) {
        helper.binding.apply {
            tvUsername.text = item.name
            tvMobile.text = item.mobile
            // The four parts are joined with no separator, so province "P", city "C", county "K"
            // and address "12 Road" show as "PCK12 Road".
            tvAddress.text = "${item.provinceName}${item.cityName}" +
                    "${item.countyName}${item.address}"
            // Only isDef == 1 shows the marker, and any other value hides it; INVISIBLE keeps its
            // space in the layout.
            tvDefault.visibility = if (item.isDef == 1) View.VISIBLE else View.INVISIBLE

            // Adding the ids and rebinding the listeners on each bind attaches the delete and edit
            // click handlers to this holder's views.
            addChildClickViewIds(tvDel.id, tvEdit.id)
            bindViewClickListener(helper, helper.itemViewType)
        }
    }
}
