/*
 * Shows sign-in log entries, each row with a fixed status text and the entry's addtime value.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemSignInBinding
import com.lorratec.study.vo.SignLog
import javax.inject.Inject

class SignInAdapter @Inject constructor() : BaseQuickAdapter<SignLog,SignInAdapter.ViewHolder>(R.layout.item_sign_in) {
    override fun convert(helper: ViewHolder, item: SignLog) {
        helper.binding.apply {
            // The status text is a constant, so every logged entry shows the same label whatever
            // its contents.
            tvStatus.text = "成功"
            tvTime.text = item.addtime
        }
    }

    class ViewHolder(view: View):BaseViewHolder(view){
        val binding: ItemSignInBinding = ItemSignInBinding.bind(view)
    }
}
