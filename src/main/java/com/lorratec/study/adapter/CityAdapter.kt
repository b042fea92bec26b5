/*
 * Lists CityEntity names in item_text rows and highlights one city chosen by id. setSelectedItem
 * stores the id and redraws every row, and convert compares each row's cityId with that id.
 */
package com.lorratec.study.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemTextBinding
import com.lorratec.study.vo.CityEntity
import javax.inject.Inject

class CityAdapter @Inject constructor() :
    BaseQuickAdapter<CityEntity, CityAdapter.ViewHolder>(R.layout.item_text) {

    /**
     * 选中的id
     */
    private var id = ""

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemTextBinding = ItemTextBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: CityEntity) {
        helper.binding.apply {
            tv.text = item.cityName

            // An empty id means no selection, so every row is white; otherwise only the row whose
            // cityId equals id gets line_gray. For example, id "3" highlights the city whose
            // cityId is "3".
            if (id.isNotEmpty()) {
                if (TextUtils.equals(id, item.cityId)) {
                    root.setBackgroundResource(R.color.line_gray)
                } else {
                    root.setBackgroundResource(R.color.white)
                }
            } else {
                root.setBackgroundResource(R.color.white)
            }
        }
    }

    /**
     * The position of the previously highlighted row is not kept, so the whole list is rebound;
     * passing "" clears the highlight.
     */
    fun setSelectedItem(id: String) {
        this.id = id
        notifyDataSetChanged()
    }
}
