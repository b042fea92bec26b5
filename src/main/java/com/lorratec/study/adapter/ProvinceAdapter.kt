/*
 * Lists provinces as text rows and highlights the one whose id matches a stored selection.
 * setSelectedItem stores the id and redraws the list, and convert compares each row's id with it
 * to pick a gray or white background.
 */
package com.lorratec.study.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemTextBinding
import com.lorratec.study.vo.ProvinceEntity
import javax.inject.Inject

class ProvinceAdapter @Inject constructor() :
    BaseQuickAdapter<ProvinceEntity, ProvinceAdapter.ViewHolder>(R.layout.item_text, null) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemTextBinding.bind(view)
    }

    /**
     * An empty id means no selection, so every row is white.
     */
    private var provinceId: String = ""

    override fun convert(helper: ViewHolder, item: ProvinceEntity) {
        helper.binding.apply {
            tv.text = item.provinceName
            if (provinceId.isNotEmpty()) {
                // TextUtils.equals accepts a null provinceId on the item, which simply counts as
                // no match.
                if (TextUtils.equals(provinceId, item.provinceId)) {
                    root.setBackgroundResource(R.color.line_gray)
                } else {
                    // Every branch sets a background, because a recycled row may still carry the
                    // gray from an item it showed earlier.
                    root.setBackgroundResource(R.color.white)
                }
            } else {
                root.setBackgroundResource(R.color.white)
            }
        }
    }

    fun setSelectedItem(provinceId: String) {
        this.provinceId = provinceId
        // Every row is rebound, so both the old and the new selected rows are repainted; selecting
        // "12" after "11" turns "11" white and "12" gray.
        notifyDataSetChanged()
    }
}
