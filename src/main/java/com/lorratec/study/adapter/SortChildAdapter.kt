/*
 * Lists child sort entries and highlights one of them by position; setCheckId moves the highlight
 * to the entry whose id matches and redraws every row.
 */
package com.lorratec.study.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.vo.SortEntity
import javax.inject.Inject

class SortChildAdapter @Inject constructor() : BaseQuickAdapter<SortEntity,BaseViewHolder>(R.layout.item_sort_child) {

    /**
     * Starts at 0, so the first row is highlighted until setCheckId runs; -1 highlights none.
     */
    private var checkedPosition = 0

    override fun convert(helper: BaseViewHolder, item: SortEntity) {
        helper.setText(R.id.tv_name,item.name)
        if (helper.layoutPosition == checkedPosition){
            helper.setBackgroundResource(R.id.tv_name,R.drawable.bg_sort_child_checked)
        }else helper.setBackgroundResource(R.id.tv_name,R.drawable.bg_sort_child_unchecked)
    }

    /**
     * 选中 id 对应的项，找不到时不选中
     */
    fun setCheckId(id:String){
        checkedPosition = -1
        run breaking@{
            // Returning at the first match means duplicate ids select the earliest index, e.g. ids
            // 5, 7, 7 with "7" gives 1.
            data.forEachIndexed { index, sortEntity -> if (TextUtils.equals(sortEntity.id.toString(),id)){
                  checkedPosition = index
                  return@breaking
            }  }
        }
        notifyDataSetChanged()
    }
}
