/*
 * Shows each ImageTextMenu's text in an item_text row. The nested ViewHolder binds ItemTextBinding
 * once when the row is created, so convert only sets the text.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemTextBinding
import com.lorratec.study.vo.ImageTextMenu
import javax.inject.Inject

class TextMenuAdapter @Inject constructor() : BaseQuickAdapter<ImageTextMenu, TextMenuAdapter.ViewHolder>(R.layout.item_text) {

  override fun convert(helper: ViewHolder, item: ImageTextMenu) {
    helper.binding.tv.text = item.text
  }

  class ViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Bound once per holder and reused on every later convert of that row.
     */
    val binding = ItemTextBinding.bind(view)
  }
}
