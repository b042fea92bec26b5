/*
 * Binds CountryCodeItem rows to item_country_code, loading an image with Coil and showing the name
 * followed by the code in parentheses with a plus sign.
 */
package com.lorratec.study.adapter

import android.view.View
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemCountryCodeBinding
import com.lorratec.study.vo.CountryCodeItem
import javax.inject.Inject

class CountryCodeAdapter @Inject constructor() : BaseQuickAdapter<CountryCodeItem, CountryCodeAdapter.ViewHolder>(R.layout.item_country_code) {

    override fun convert(holder: ViewHolder, item: CountryCodeItem) {
        val imageView = holder.binding.ivCountry
        // thumb is appended as a path to a fixed image host, so it must be a relative path rather
        // than a full URL.
        val url = "http://images.example/${item.thumb}"
        imageView.load(url)
        // Example: name "France" with code "33" shows "France(+33)".
        holder.binding.tvCode.text = "${item.name}(+${item.code})"
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemCountryCodeBinding = ItemCountryCodeBinding.bind(view)
    }
}
