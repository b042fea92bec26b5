/*
 * Binds CountyEntity rows to the item_text layout, showing each countyName and shading any row
 * whose countyId matches a stored selection in line_gray while all other rows stay white.
 * setSelectedItem replaces that selection and rebinds the list, so the highlight moves by itself.
 */
package com.lorratec.study.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemTextBinding
import com.lorratec.study.vo.CountyEntity
import javax.inject.Inject

class CountryAdapter @Inject constructor() : BaseQuickAdapter<CountyEntity, CountryAdapter.ViewHolder>(R.layout.item_text) {

    /**
     * Selected countyId; the empty string means nothing is selected, so every row is drawn white.
     */
    private var id: String = ""

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemTextBinding = ItemTextBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: CountyEntity) {
        holder.binding.tv.text = item.countyName
        if (id.isNotEmpty()) {
            if (TextUtils.equals(id, item.countyId)) {
                holder.binding.root.setBackgroundResource(R.color.line_gray)
            } else {
                holder.binding.root.setBackgroundResource(R.color.white)
            }
        } else {
            holder.binding.root.setBackgroundResource(R.color.white)
        }
    }

    fun setSelectedItem(id: String) {
        this.id = id
        // Rebinds every row because the old and new selected positions are not tracked, and both
        // must be redrawn.
        notifyDataSetChanged()
    }

}
