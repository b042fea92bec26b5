/*
 * Feeds poster entries to a banner carousel in which each page is a PosterView that draws one
 * PosterEntity. Pages are inflated to fill the banner. A long press asks whether to save the page,
 * and on confirm the page is rendered to a bitmap after a short delay and written out as a PNG
 * named from FileUtil.fileName.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.databinding.ItemPosterBinding
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.utils.ImageUtil
import com.lorratec.study.view.PosterView
import com.lorratec.study.vo.PosterEntity
import com.youth.banner.adapter.BannerAdapter

class PosterAdapter(
    private val context: Context, list: List<PosterEntity>
) : BannerAdapter<PosterEntity, PosterAdapter.ViewHolder>(list) {
    private var bgWidth = 0
    private var bgHeight = 0

    fun setLayoutParams(width: Int, height: Int) {
        bgWidth = width
        bgHeight = height
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast requires the root of the inflated poster layout to be a PosterView; otherwise
         * creating a holder throws ClassCastException.
         */
        val posterView = view as PosterView
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPosterBinding.inflate(
                LayoutInflater.from(context), null, false
            ).root.apply {
                // Inflating with a null parent drops the root's layout params from the XML, so
                // MATCH_PARENT is set here to let each page fill the banner.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
    }

    override fun onBindView(holder: ViewHolder?, data: PosterEntity?, position: Int, size: Int) {
        if (holder == null) return
        // When data is null the PosterView keeps whatever it was last bound to, while the
        // long-press listener below is still attached.
        data?.run { holder.posterView.setData(this) }

        // The listener is set again on every bind and captures the current holder; returning true
        // consumes the long press.
        holder.posterView.setOnLongClickListener {
            AlertDialog.Builder(context).setMessage("保存到本地？")
                .setPositiveButton("确定") { _, _ ->
                    Handler().postDelayed({
                        // drawToBitmap captures the item view at its current size and throws if
                        // the view has not been laid out.
                        ImageUtil.savePicture(context, holder.itemView.drawToBitmap(), "${FileUtil.fileName}.png")
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                    }, 100)

                }.setNegativeButton("取消") { _, _ -> }.show()
            true
        }
    }
}
