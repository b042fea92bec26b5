/*
 * Supplies banner pages as full-size, center-cropped ImageViews built in code with no layout file,
 * and loads each item's thumb into them with Glide. onCreateHolder creates the view and onBindView
 * fills it, so the holder relies on the view being the ImageView made there.
 */
package com.lorratec.study.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorratec.study.vo.BannerItem
import com.youth.banner.adapter.BannerAdapter

class SimpleBannerAdapter(data: List<BannerItem>) : BannerAdapter<BannerItem, SimpleBannerAdapter.ViewHolder>(data) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val imageView = ImageView(parent?.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ViewHolder(imageView)
    }

    override fun onBindView(holder: ViewHolder?, data: BannerItem?, position: Int, size: Int) {
        if (holder != null) {
            Glide.with(holder.itemView).load(data?.thumb).into(holder.iv)
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * The cast holds only for views created by onCreateHolder.
         */
        val iv = view as ImageView
    }
}
