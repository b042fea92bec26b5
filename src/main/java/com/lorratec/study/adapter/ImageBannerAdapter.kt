/*
 * Supplies poster pages to a banner. Each page is a PosterView inflated from a layout, sized with
 * the dimensions stored by setLayoutParams and filled from its poster entity. Bound holders are
 * also recorded by position in a public map. A long press asks for confirmation and, after a short
 * delay, saves a bitmap of the page and shows a toast.
 */
package com.lorratec.study.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.utils.ImageUtil
import com.lorratec.study.view.PosterView
import com.lorratec.study.vo.PosterEntity
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(data: List<PosterEntity>) :
    BannerAdapter<PosterEntity, ImageBannerAdapter.ViewHolder>(data) {
    /**
     * Keyed by the position passed to onBindView. A later bind at the same position replaces the
     * entry, and nothing here ever removes entries.
     */
    val viewHolderMap = HashMap<Int, ViewHolder>()

    /**
     * Both stay 0 until setLayoutParams runs, so it must be called before pages are bound for the
     * size to take effect.
     */
    private var bgWidth = 0
    private var bgHeight = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val posterView: PosterView = view as PosterView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_poster, parent, false)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder?, data: PosterEntity?, position: Int, size: Int) {
        holder?.let { pHolder ->
            viewHolderMap[position] = pHolder
            pHolder.posterView.setWidthAndHeight(bgWidth, bgHeight)
            data?.let {
                pHolder.posterView.setData(data)
            }
            pHolder.itemView.setOnLongClickListener { v ->
                val context = pHolder.itemView.context
                AlertDialog.Builder(context).setMessage("保存到本地？")
                    .setPositiveButton("确定") { _, _ ->
                        val view = pHolder.itemView
                        // The capture runs 100 ms after the button press, on the looper of the
                        // click thread, and draws the whole item view.
                        Handler().postDelayed({
                            ImageUtil.savePicture(
                                context!!,
                                view.drawToBitmap(),
                                "${FileUtil.getFileName()}.png"
                            )
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                        }, 100)
                    }
                    .setNegativeButton("取消") { _, _ ->
                    }.show()
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * 多次设置，则保留最后一次设置的值
     */
    fun setLayoutParams(width: Int, height: Int) {
        bgWidth = width
        bgHeight = height
    }
}
